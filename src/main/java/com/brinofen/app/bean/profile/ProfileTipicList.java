/*
 * Holds the topic list parsed from the JSON key "list", which has no SerializedName, so the field
 * name must match. ProfileTopicBase nests this class as its data.
 */
package com.brinofen.app.bean.profile;

import java.io.Serializable;
import java.util.List;

/**
 * 话题列表实体类
 *
 */
public class ProfileTipicList implements Serializable
{

    private static final long serialVersionUID = 5636486788564324548L;
    
    private List<TopicListData> list;

    public List<TopicListData> getList()
    {
        return list;
    }

    public void setList(List<TopicListData> list)
    {
        this.list = list;
    }

    @Override
    public String toString()
    {
        return "ProfileTipicList [list=" + list + "]";
    }
    
    
    
    
}

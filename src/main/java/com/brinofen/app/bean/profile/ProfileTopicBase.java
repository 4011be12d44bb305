/*
 * Topic response wrapper whose "data" object becomes a ProfileTipicList, so topics are reached
 * through getData().getList(), where either step can be null.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;

/**
 * 话题数据实体类
 *
 */
public class ProfileTopicBase extends BaseBean
{

    private static final long serialVersionUID = 317338543177550950L;
    
    private ProfileTipicList data;

    public ProfileTipicList getData()
    {
        return data;
    }

    public void setData(ProfileTipicList data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "ProfileTopicBase [data=" + data + "]";
    }
    
    

}

/*
 * Fan list that Gson fills from the "data" key, with helpers for paging. addAll moves another
 * page's entries into this list, and size, clear and isEmpty treat a null list as empty.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表模型
 *
 */
public class FansListInfo extends BaseBean
{
    private static final long serialVersionUID = -9065518919118920110L;

    @SerializedName(value = "data")
    private List<FansInfo> fansInfos;

    public List<FansInfo> getFansInfos()
    {
        return fansInfos;
    }

    public void setFansInfos(List<FansInfo> fansInfos)
    {
        this.fansInfos = fansInfos;
    }

    @Override
    public String toString()
    {
        return "FansListInfo [fansInfos=" + fansInfos + "]";
    }

    /**
     * Appends the other page's fans, creating the list on first use, then empties the source
     * through its clear(). Example: merging a 20-item page leaves this list 20 longer and the
     * source at size 0. A null argument or null list does nothing.
     */
    public void addAll(FansListInfo fansListInfo)
    {
        if (null != fansListInfo && null != fansListInfo.getFansInfos())
        {
            if (null == fansInfos)
            {
                fansInfos = new ArrayList<FansInfo>();
            }

            fansInfos.addAll(fansListInfo.getFansInfos());

            fansListInfo.clear();
        }
    }

    public int size()
    {
        return null == fansInfos ? 0 : fansInfos.size();
    }

    public void clear()
    {
        if (null != fansInfos)
        {
            fansInfos.clear();
        }
    }

    public boolean isEmpty()
    {
        return null == fansInfos || size() == 0;
    }
}

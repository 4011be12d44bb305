/*
 * Growth entries that Gson fills from the "data" key, with size and clean handling a null list and
 * addAll merging further pages.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProfileGrowInfo extends BaseBean
{
    private static final long serialVersionUID = -433089497559656149L;

    @SerializedName(value = "data")
    private List<GrowListInfo> mGrowListInfo;

    public List<GrowListInfo> getmGrowListInfo()
    {
        return mGrowListInfo;
    }

    public void setmGrowListInfo(List<GrowListInfo> mGrowListInfo)
    {
        this.mGrowListInfo = mGrowListInfo;
    }

    @Override
    public String toString()
    {
        return "ProfileGrowInfo [mGrowListInfo=" + mGrowListInfo + "]";
    }

    public int size()
    {
        return null == mGrowListInfo ? 0 : mGrowListInfo.size();
    }

    public void clean()
    {
        if (null != mGrowListInfo)
        {
            mGrowListInfo.clear();
        }
    }

    /**
     * Appends the argument's entries, creating the list on first use. Unlike the fan and event
     * lists, it leaves the source list intact, so both objects then hold the same GrowListInfo
     * instances.
     */
    public void addAll(ProfileGrowInfo profileGrowInfo)
    {
        if (null != profileGrowInfo && null != profileGrowInfo.getmGrowListInfo())
        {
            if (null == mGrowListInfo)
            {
                mGrowListInfo = new ArrayList<GrowListInfo>();
            }

            mGrowListInfo.addAll(profileGrowInfo.getmGrowListInfo());
        }
    }
}

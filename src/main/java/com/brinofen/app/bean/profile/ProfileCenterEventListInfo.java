/*
 * Profile tab events that Gson fills from the "data" key. size and clear treat a null list as
 * empty, and addAll merges one page of results into an accumulating list.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心的切换卡（晒货，养成，喜欢）的集合
 *
 */
public class ProfileCenterEventListInfo extends BaseBean
{

    private static final long serialVersionUID = -3915665106819793969L;

    @SerializedName(value = "data")
    private List<ProfileCenterEventInfo> mEventList;

    public List<ProfileCenterEventInfo> getEventList()
    {
        return mEventList;
    }

    public void setEventList(List<ProfileCenterEventInfo> mEventList)
    {
        this.mEventList = mEventList;
    }

    @Override
    public String toString()
    {
        return "ProfileCenterEventInfo [mEventList=" + mEventList + "]";
    }

    public int size()
    {
        return null == mEventList ? 0 : mEventList.size();
    }
    
    public void clear()
    {
        if (null != mEventList)
        {
            mEventList.clear();
        }
    }
    
    /**
     * Appends the argument's events, creating this list if it was never set. A null argument or
     * null list leaves both objects untouched.
     */
    public void addAll(ProfileCenterEventListInfo profileCenterEventListInfo)
    {
        if (null != profileCenterEventListInfo && null != profileCenterEventListInfo.getEventList())
        {
            if (null == mEventList)
            {
                mEventList = new ArrayList<ProfileCenterEventInfo>();
            }
            
            mEventList.addAll(profileCenterEventListInfo.getEventList());
            // The source list is emptied after the copy, so merging a 10-item page leaves the
            // source at size 0 and it can't be reused to show that page.
            profileCenterEventListInfo.getEventList().clear();
        }
    }

}

/*
 * Wrapper for the settings page's profile data, with Gson filling a ProfileUserDataInfo from the
 * "data" key. It has the same shape as ProfileUserInfo, so either class can parse the same JSON.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 设置页面的个人中心的数据
 *
 */
public class ProfileCenterUserInfo extends BaseBean
{
    private static final long serialVersionUID = -2304691271865527777L;

    @SerializedName(value = "data")
    private ProfileUserDataInfo mProfileUserDataInfo;

    public ProfileUserDataInfo getmProfileUserDataInfo()
    {
        return mProfileUserDataInfo;
    }

    public void setmProfileUserDataInfo(ProfileUserDataInfo mProfileUserDataInfo)
    {
        this.mProfileUserDataInfo = mProfileUserDataInfo;
    }

    @Override
    public String toString()
    {
        return "ProfileCenterUserInfo [mProfileUserDataInfo=" + mProfileUserDataInfo + "]";
    }
}

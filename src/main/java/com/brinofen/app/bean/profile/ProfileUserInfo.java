/*
 * Wrapper that maps the JSON "data" object into a ProfileUserDataInfo, matching
 * ProfileCenterUserInfo field for field. Its getter, setter and toString expose only that nested
 * object, and other response fields come from BaseBean.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ProfileUserInfo extends BaseBean
{
    private static final long serialVersionUID = -3451007098926593112L;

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
        return "ProfileUserInfo [mProfileUserDataInfo=" + mProfileUserDataInfo + "]";
    }
}

/*
 * Wrapper for the profile page's personal data: Gson maps the JSON "data" object into a
 * ProfileInfo, and the getter, setter and toString only expose or print that one nested value.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 个人中心页面的个人信息数据
 *
 */
public class ProfileCenterInfo extends BaseBean
{
    private static final long serialVersionUID = -3561540518035991788L;

    @SerializedName(value = "data")
    private ProfileInfo mProfileInfo;

    public ProfileInfo getmProfileInfo()
    {
        return mProfileInfo;
    }

    public void setmProfileInfo(ProfileInfo mProfileInfo)
    {
        this.mProfileInfo = mProfileInfo;
    }

    @Override
    public String toString()
    {
        return "ProfileCenterInfo [mProfileInfo=" + mProfileInfo + "]";
    }
}

/*
 * Wrapper that maps the JSON "data" object into a ProfileGrassDatasInfo. Because that class has no
 * fields, the parsed object only shows whether data was present.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ProfileGrasssInfo extends BaseBean
{
    private static final long serialVersionUID = -6332577816736524009L;

    /**
     * Null when the response has no "data" key.
     */
    @SerializedName(value = "data")
    private ProfileGrassDatasInfo mProfileGrassDatasInfo;

    public ProfileGrassDatasInfo getmProfileGrassDatasInfo()
    {
        return mProfileGrassDatasInfo;
    }

    public void setmProfileGrassDatasInfo(ProfileGrassDatasInfo mProfileGrassDatasInfo)
    {
        this.mProfileGrassDatasInfo = mProfileGrassDatasInfo;
    }

    @Override
    public String toString()
    {
        return "ProfileGrassInfo [mProfileGrassDatasInfo=" + mProfileGrassDatasInfo + "]";
    }
    


}

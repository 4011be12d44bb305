/*
 * Wraps version details: Gson binds the JSON "data" object to versionDataInfo through
 * SerializedName, since the field name differs from the key, and toString shows only this payload.
 */
package com.brinofen.app.bean.help.app;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * app 版本信息 实体类
 */
public class VersionInfo extends BaseBean {
    
    private static final long serialVersionUID = 4937425758545058484L;

    @SerializedName("data")
    private VersionDataInfo versionDataInfo;

    public VersionDataInfo getVersionDataInfo() {
        return versionDataInfo;
    }

    public void setVersionDataInfo(VersionDataInfo versionDataInfo) {
        this.versionDataInfo = versionDataInfo;
    }

    @Override
    public String toString() {
        return "VersionInfo [versionDataInfo=" + versionDataInfo + "]";
    }
}

/*
 * Outer response of the phone-upload call: the BaseBean fields plus a data object, mapped by field
 * name into UploadPhoneInfo, which holds the registered and unregistered contact lists.
 */
package com.brinofen.app.bean.profile;

import com.brinofen.app.bean.BaseBean;

/**
 * phoneUpload接口分装数据实体类 --继承自BaseBean的实体类
 *
 */
public class UploadPhoneData extends BaseBean
{

    private static final long serialVersionUID = 1L;
    
    private UploadPhoneInfo data;

    public UploadPhoneInfo getData()
    {
        return data;
    }

    public void setData(UploadPhoneInfo data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "UploadPhoneData [data=" + data + "]";
    }

}

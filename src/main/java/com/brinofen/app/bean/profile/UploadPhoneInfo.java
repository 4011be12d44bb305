/*
 * Payload of the phone-upload response. It splits contacts into register and not_register lists of
 * RegisterInfo and adds a default avatar and a type string. No field is annotated, so Gson matches
 * each one by its exact name.
 */
package com.brinofen.app.bean.profile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * phoneUpload接口分装数据实体类 --已经注册已经未注册的下层集合的实体类
 *
 */
public class UploadPhoneInfo implements Serializable
{

    private static final long serialVersionUID = 1L;
    
    /**
     * Declared as ArrayList rather than List, so the setters accept only ArrayList instances. A
     * missing key leaves the list null, so check before iterating.
     */
    private ArrayList<RegisterInfo> register;
    private ArrayList<RegisterInfo> not_register;
    private String default_avatar;//默认头像
    
    
    
    private String type;

    public void setRegister(ArrayList<RegisterInfo> register)
    {
        this.register = register;
    }

    public ArrayList<RegisterInfo> getRegister()
    {
        return register;
    }

    public void setNot_register(ArrayList<RegisterInfo> not_register)
    {
        this.not_register = not_register;
    }
    public ArrayList<RegisterInfo> getNot_register()
    {
        return not_register;
    }

    public void setDefault_avatar(String default_avatar)
    {
        this.default_avatar = default_avatar;
    }

    public String getDefault_avatar()
    {
        return default_avatar;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    @Override
    public String toString()
    {
        return "UploadPhoneInfo [register=" + register + ", not_register=" + not_register + ", default_avatar=" + default_avatar
                        + ", type=" + type + "]";
    }
    
}

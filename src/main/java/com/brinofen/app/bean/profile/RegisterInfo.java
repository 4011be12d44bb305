/*
 * One contact entry from the phone-upload response, used in both the register and not_register
 * lists of UploadPhoneInfo. The String fields have no annotations, so Gson maps each from a JSON
 * key of the same name. ischeck is a separate boolean toggled through its accessors.
 */
package com.brinofen.app.bean.profile;

/**
 * phoneUpload接口分装数据实体类 --已经注册用户的实体类
 *
 */
public class RegisterInfo
{

    private static final long serialVersionUID = -3451007098926593112L;
    private String uniq;
    private String nickname;

    private String logo;
    private String user_id;
    /**
     * Kept as a String, so callers compare text values rather than a boolean.
     */
    private String is_idol; // (粉丝 ，偶像)
    private String phone;
    private String name;
    /**
     * Starts false for every new instance and stays false unless the JSON has an ischeck key or
     * the setter is called.
     */
    private boolean ischeck = false;

    

    public boolean getIscheck()
    {
        return ischeck;
    }

    public void setIscheck(boolean ischeck)
    {
        this.ischeck = ischeck;
    }

  
    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    public String getUser_id()
    {
        return user_id;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setUniq(String uniq)
    {
        this.uniq = uniq;
    }

    public String getUniq()
    {
        return uniq;
    }

    public void setIs_idol(String is_idol)
    {
        this.is_idol = is_idol;
    }

    public String getIs_idol()
    {
        return is_idol;
    }

}

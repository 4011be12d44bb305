/*
 * Holds one album record: its id, name, description, cover picture, owner id, fan count, nickname,
 * avatar, share count and a list of CoverContentInfo covers. Each field has a plain setter and
 * getter with no validation, and every field is a reference type, so each starts as null until
 * set.
 */
package com.brinofen.app.bean.koubei;

import com.brinofen.app.bean.display.CoverContentInfo;

import java.io.Serializable;
import java.util.List;

public class AlbumInfo implements Serializable {

    private static final long serialVersionUID = -7603941605741638527L;

    /**
     * 相册id
     */
    private String fa_id;

    /**
     * 相册名称
     */
    private String fa_name;

    /**
     * 相册描述
     */
    private String fa_brief;

    /**
     * 相册封面图
     */
    private String fa_pic;

    /**
     * 相册主人id
     */
    private String fa_user_id;

    /**
     * 相册粉丝数
     */
    private String fans_num;

    /**
     * 用户昵称
     */
    private String nickname;

    /**
     * 用户头像
     */
    private String logo;

    /**
     * 分享封面图片
     */
    private List<CoverContentInfo> cover_content;

    /**
     * 分享数目
     */
    private String share_count;

    public void setFa_id(String fa_id) {
        this.fa_id = fa_id;
    }

    public String getFa_id() {
        return fa_id;
    }

    public void setFa_name(String fa_name) {
        this.fa_name = fa_name;
    }

    public String getFa_name() {
        return fa_name;
    }

    public void setFa_brief(String fa_brief) {
        this.fa_brief = fa_brief;
    }

    public String getFa_brief() {
        return fa_brief;
    }

    public void setFa_pic(String fa_pic) {
        this.fa_pic = fa_pic;
    }

    public String getFa_pic() {
        return fa_pic;
    }

    public void setFa_user_id(String fa_user_id) {
        this.fa_user_id = fa_user_id;
    }

    public String getFa_user_id() {
        return fa_user_id;
    }

    /**
     * fans_num holds a count as text, so sorting or arithmetic on it needs parsing by the caller,
     * and a null or non-numeric value cannot be parsed.
     */
    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * The list reference is stored as passed, so later changes to the caller's list show through
     * getCover_content.
     */
    public void setCover_content(List<CoverContentInfo> cover_content) {
        this.cover_content = cover_content;
    }

    public List<CoverContentInfo> getCover_content() {
        return cover_content;
    }

    /**
     * share_count, like fans_num, is a count kept as text.
     */
    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public String getShare_count() {
        return share_count;
    }

}

/*
 * One row of the DRAFT table as DraftDao reads and writes it. It holds a nullable Long key and six
 * strings: the whole draft as JSON in draftJsonData, plus separate columns for the draft and user
 * ids, category, title and cover path.
 */
package com.brinofen.app.db.bean;

import java.io.Serializable;

/**
 * 草稿箱表（DRAFT）中的一行：draftJsonData 为整篇草稿（DraftInfo）的 json
 * Entity mapped to table "DRAFT" (greenDAO).
 */
public class Draft implements Serializable {

    private static final long serialVersionUID = -4137213412870519468L;

    /** 行ID */
    private Long id;
    /** 草稿的ID */
    private String draftId;
    /** 用户的ID */
    private String userId;
    /**
     * Stored in the CATEGORY column; like every String here it may be null, and DraftDao then
     * writes SQL NULL.
     */
    private String category;
    /** 动态的标题 */
    private String title;
    /** 封面图片 */
    private String coverPath;
    /** 草稿内容 */
    private String draftJsonData;

    /**
     * DraftDao.readEntity calls this no-argument constructor and then fills every field through
     * the setters.
     */
    public Draft() {
    }

    /**
     * A Long rather than a long, so null can mean not inserted yet; DraftDao fills it with the row
     * id after an insert.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getDraftJsonData() {
        return draftJsonData;
    }

    public void setDraftJsonData(String draftJsonData) {
        this.draftJsonData = draftJsonData;
    }

}

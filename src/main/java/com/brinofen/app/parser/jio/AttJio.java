/*
 * Plain data holder for an attachment record, with every field kept as a string. It can nest a
 * list of child records of the same type.
 */
package com.brinofen.app.parser.jio;

import java.util.List;

/**
 * 附件（图片等）
 */
public class AttJio extends BasicJio {

	/**
	 * Java serialization uses this fixed value instead of one computed from the class shape, so
	 * adding fields does not by itself change it.
	 */
	private static final long serialVersionUID = 3769601673444492812L;

	private String id;
	private String aid;
	private String gid;
	private String cid;
	private String fid;
	private String mid;
	private String type;
	private String fileType;
	private String title;
	private String value;
	private String attStatus;
	/**
	 * Times are kept as raw strings and not parsed here.
	 */
	private String addtime;
	private String updatetime;
	/**
	 * Child records of the same type; null until set.
	 */
	private List<AttJio> list;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getAttStatus() {
		return attStatus;
	}

	public void setAttStatus(String attStatus) {
		this.attStatus = attStatus;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public List<AttJio> getList() {
		return list;
	}

	/**
	 * Stores the given list by reference, so later changes to that list show through getList.
	 */
	public void setList(List<AttJio> list) {
		this.list = list;
	}
}

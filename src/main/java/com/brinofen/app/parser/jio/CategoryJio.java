/*
 * Holds one category node that can nest further categories through subList, so a whole category
 * tree fits in one object graph. It extends BasicJio, so every node also carries the response
 * status fields. Apart from checkedIndex, every value is stored as a string, so numeric fields
 * such as level or sort must be parsed by the caller before any arithmetic or numeric ordering.
 */
package com.brinofen.app.parser.jio;

import java.util.List;

/**
 * 分类，subList 为子分类
 */
public class CategoryJio extends BasicJio {

	private static final long serialVersionUID = 5418857523210488963L;

	/**
	 * The ids, sort keys, status and timestamps are all strings. Compare them as text, or parse
	 * them first: as strings, "10" sorts before "9".
	 */
	private String id;
	private String pid;
	private String name;
	private String title;
	private String img;
	private String color;
	private String level;
	private String sort;
	private String groupStatus;
	private String addtime;
	private String updatetime;
	/** 选中的子分类下标 */
	private int checkedIndex;
	/**
	 * Each child is a full CategoryJio and can have its own subList, so the tree can be any depth.
	 * The list is null, not empty, when no children were set.
	 */
	private List<CategoryJio> subList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(String groupStatus) {
		this.groupStatus = groupStatus;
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

	public int getCheckedIndex() {
		return checkedIndex;
	}

	public void setCheckedIndex(int checkedIndex) {
		this.checkedIndex = checkedIndex;
	}

	/**
	 * Returns the stored list reference itself, so adding or removing entries through it changes
	 * this category's children.
	 */
	public List<CategoryJio> getSubList() {
		return subList;
	}

	public void setSubList(List<CategoryJio> subList) {
		this.subList = subList;
	}
}

/*
 * Declares the search-history operations on keyword strings: writes that report success as a
 * boolean, and reads that return recent or matching keywords as lists.
 */
package com.brinofen.app.db.service;

import java.util.List;

public interface SearchService {

	/**
	 * 插入关键词
	 */
	public boolean insertItem(String content);
	
	/**
	 * 更新条目
	 */
	public boolean updateItem(String content);
	
	/**
	 * 查询历史
	 */
	public List<String> queryHistory();
	
	/**
	 * 模糊查询
	 */
	public List<String> queryForKeyword(String keyword);
	
	/**
	 * 清除缓存
	 */
	public boolean cleanCache();
	
	/**
	 * 判断是否存在
	 */
	public boolean hasKWords(String content);
	
	/**
	 * 删除条目
	 */
	public boolean deleteItem(String content);
	
}

/*
 * A serializable bean for one version record, which Gson maps using the field names as JSON keys.
 */
package com.brinofen.app.bean.help.app;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionDataInfo implements Serializable {

	private static final long serialVersionUID = 5814557455107722856L;

	/** 版本号 */
	private String version;
	/** 下载地址 */
	private String url;
	/** 更新内容 */
	private String change;
	/** 是否强制更新 */
	private int force;
	/** 平台 */
	private int platform;

	/**
	 * The version stays a string, so comparing versions needs parsing segment by segment, because
	 * as strings "1.10" sorts before "1.9".
	 */
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getChange() {
		return change;
	}

	public void setChange(String change) {
		this.change = change;
	}

	/**
	 * force is an int and reads 0 when the JSON leaves it out.
	 */
	public int getForce() {
		return force;
	}

	public void setForce(int force) {
		this.force = force;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}
}

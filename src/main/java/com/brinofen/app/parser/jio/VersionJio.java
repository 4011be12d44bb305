/*
 * Holds one app version record: id, version text, change notes, a force flag, platform, status and
 * add time, on top of the BasicJio status. All of its own fields are strings.
 */
package com.brinofen.app.parser.jio;

/**
 * 版本信息
 */
public class VersionJio extends BasicJio {

	private static final long serialVersionUID = 4893797167287704030L;

	private String id;
	/**
	 * version is text. Comparing two versions as strings puts "1.10" before "1.9", so split the
	 * text into numeric parts before deciding which is newer.
	 */
	private String version;
	private String change;
	/**
	 * force is a string flag. Check it by its text value, since no boolean conversion is done
	 * here.
	 */
	private String force;
	private String platform;
	private String versionStatus;
	private String addtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getChange() {
		return change;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public String getForce() {
		return force;
	}

	public void setForce(String force) {
		this.force = force;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getVersionStatus() {
		return versionStatus;
	}

	public void setVersionStatus(String versionStatus) {
		this.versionStatus = versionStatus;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}

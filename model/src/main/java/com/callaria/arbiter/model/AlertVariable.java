/*
 * Value that a custom variable takes for an alert at a site, copyable through clone.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;

/**
 * 告警环境变量
 */
public class AlertVariable implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/** 变量标识 */
	private String code;

	/** 变量值 */
	private String value;

	/** 站点 */
	private String siteCode;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	/**
	 * Creates a fresh instance and copies the code, value and site code through setters, so no
	 * CloneNotSupportedException handling is needed.
	 */
	public AlertVariable clone() {
		AlertVariable var = new AlertVariable();
		var.setCode(code);
		var.setValue(value);
		var.setSiteCode(siteCode);
		return var;
	}
}

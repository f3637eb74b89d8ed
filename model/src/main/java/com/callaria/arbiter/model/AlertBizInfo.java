/*
 * Serializable value of one business variable at a site; clone returns an independent copy.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;

/**
 * 告警业务变量
 */
public class AlertBizInfo implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/** 业务变量标识 */
	private String bizCode;

	/** 业务变量值 */
	private String bizValue;

	/** 站点 */
	private String siteCode;

	public String getBizCode() {
		return bizCode;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	public String getBizValue() {
		return bizValue;
	}

	public void setBizValue(String bizValue) {
		this.bizValue = bizValue;
	}

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	/**
	 * Builds the copy through setters instead of super.clone, so no CloneNotSupportedException can
	 * arise. The three fields are immutable Strings, so sharing them keeps the copy independent.
	 */
	public AlertBizInfo clone() {
		AlertBizInfo biz = new AlertBizInfo();
		biz.setBizCode(bizCode);
		biz.setBizValue(bizValue);
		biz.setSiteCode(siteCode);
		return biz;
	}
}

/*
 * Configured action with an int id, a name, the code of the actor that runs it, an optional alert
 * type that limits it, and its parameters as a single String that is not parsed here.
 */
package com.callaria.arbiter.model.action;

import java.io.Serializable;

/**
 * 执行动作
 */
public class ActionEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** ID */
	private int id;

	/** 名称 */
	private String name;

	/** 执行体编号 */
	private String actActive;

	/** 告警类型，为空时适用于所有告警 */
	private String alertTypeCode;

	/** 执行参数 */
	private String param;

	/**
	 * The id is 0 until it is set.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getActActive() {
		return actActive;
	}

	public void setActActive(String actActive) {
		this.actActive = actActive;
	}

	public String getAlertTypeCode() {
		return alertTypeCode;
	}

	public void setAlertTypeCode(String alertTypeCode) {
		this.alertTypeCode = alertTypeCode;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}
}

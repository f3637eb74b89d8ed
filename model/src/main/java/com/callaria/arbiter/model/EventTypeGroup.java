/*
 * Serializable code-and-name bean for a group of event types, keyed by the code that
 * getEventTypeByGroup is called with.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;

/**
 * 事件类型分组
 */
public class EventTypeGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 分组标识 */
	private String code;

	/** 分组名称 */
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

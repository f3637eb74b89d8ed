/*
 * Serializable code-and-value pair for one custom variable on an event. Unlike AlertVariable, it
 * has no site code and no clone.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;

/**
 * 事件变量
 */
public class EventVariable implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 变量标识 */
	private String code;

	/** 变量值 */
	private String value;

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
}

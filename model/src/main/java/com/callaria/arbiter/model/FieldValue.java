/*
 * Serializable pair that holds one field's value as a String, whatever type the matching Field
 * declares.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;

/**
 * 字段值
 */
public class FieldValue implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 字段标识 */
	private String code;

	/** 字段值 */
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

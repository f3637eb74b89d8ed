/*
 * Serializable definition of a business variable by code and name, of the kind listed in
 * AlertType's business variables.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;

/**
 * 业务变量
 */
public class BizVariable implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 唯一标识 */
	private String code;

	/** 名称 */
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

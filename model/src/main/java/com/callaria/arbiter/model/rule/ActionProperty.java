/*
 * Serializable name-and-value pair, both Strings, that an analysis rule carries as one of its
 * properties.
 */
package com.callaria.arbiter.model.rule;

import java.io.Serializable;

/**
 * 分析规则的属性
 */
public class ActionProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 属性名 */
	private String name;

	/** 属性值 */
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

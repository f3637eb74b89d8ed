/*
 * Describes one built-in alert or event field by code and name, with a ValueTypeConstant string as
 * its type. ModelAndRuleTest expects INT for alert severity, DATE for lastOccurtime and STRING for
 * entity.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;

/**
 * 内置字段
 */
public class Field implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 唯一标识 */
	private String code;

	/** 名称 */
	private String name;

	/** 数据类型，参考 ValueTypeConstant */
	private String valueType;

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

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}
}

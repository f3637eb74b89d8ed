/*
 * Event type bean with a code, a name and a list of custom variables. Unlike AlertType, it does
 * not extend AlertIndicator and has no business variables. The setter keeps the caller's list
 * object.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;
import java.util.List;

/**
 * 事件类型
 */
public class EventType implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 唯一标识 */
	private String code;

	/** 名称 */
	private String name;

	/** 自定义变量 */
	private List<Variable> variables;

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

	public List<Variable> getVariables() {
		return variables;
	}

	public void setVariables(List<Variable> variables) {
		this.variables = variables;
	}
}

/*
 * Bean that names a filter rule by code and holds the event type, variable code and value that the
 * filter compares. It does no matching itself; ModelAndRuleTest reads one such rule, drop.test,
 * from the default policy.
 */
package com.callaria.arbiter.model.rule;

import java.io.Serializable;

/**
 * 过滤规则：变量值相等时丢弃事件
 */
public class FilterRule implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 规则编号 */
	private String code;

	/** 事件类型 */
	private String eventTypeCode;

	/** 过滤字段 */
	private String variableCode;

	/** 过滤值 */
	private String value;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getEventTypeCode() {
		return eventTypeCode;
	}

	public void setEventTypeCode(String eventTypeCode) {
		this.eventTypeCode = eventTypeCode;
	}

	public String getVariableCode() {
		return variableCode;
	}

	public void setVariableCode(String variableCode) {
		this.variableCode = variableCode;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

/*
 * Transform rule bean that links an event type code to an alert type code with an int severity. An
 * import creates both types when they are unknown.
 */
package com.callaria.arbiter.model.rule;

import java.io.Serializable;

/**
 * 转告警规则：将事件转为告警
 */
public class TransformRule implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 规则编号 */
	private String code;

	/** 事件类型 */
	private String eventTypeCode;

	/** 告警类型 */
	private String alertTypeCode;

	/** 告警等级 */
	private int severity;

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

	public String getAlertTypeCode() {
		return alertTypeCode;
	}

	public void setAlertTypeCode(String alertTypeCode) {
		this.alertTypeCode = alertTypeCode;
	}

	/**
	 * The severity is 0 when the rule never sets it.
	 */
	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}
}

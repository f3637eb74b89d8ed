/*
 * Formatter rule bean holding a code, an optional agent and match condition, the event type to
 * produce, and the names of the message variables that supply the entity, its address and the
 * description. It does no matching itself; ModelAndRuleTest expects three such rules in the
 * default policy.
 */
package com.callaria.arbiter.model.rule;

import java.io.Serializable;

/**
 * 格式化规则：将消息转为事件
 */
public class FormatterRule implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 规则编号 */
	private String code;

	/** 消息代理，为空时匹配所有代理 */
	private String agent;

	/** 匹配的消息变量，为空时不做匹配 */
	private String matchVariable;

	/** 匹配值 */
	private String matchValue;

	/** 事件类型 */
	private String eventTypeCode;

	/** 告警源所在的变量 */
	private String entityVariable;

	/** 告警源地址所在的变量 */
	private String addrVariable;

	/** 描述所在的变量 */
	private String descriptionVariable;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	/**
	 * matchVariable and matchValue work as a pair: matchValue only matters when matchVariable is
	 * set.
	 */
	public String getMatchVariable() {
		return matchVariable;
	}

	public void setMatchVariable(String matchVariable) {
		this.matchVariable = matchVariable;
	}

	public String getMatchValue() {
		return matchValue;
	}

	public void setMatchValue(String matchValue) {
		this.matchValue = matchValue;
	}

	public String getEventTypeCode() {
		return eventTypeCode;
	}

	public void setEventTypeCode(String eventTypeCode) {
		this.eventTypeCode = eventTypeCode;
	}

	/**
	 * The entity, address and description fields hold variable names, not values; the actual
	 * values come from whatever the message carries under those names.
	 */
	public String getEntityVariable() {
		return entityVariable;
	}

	public void setEntityVariable(String entityVariable) {
		this.entityVariable = entityVariable;
	}

	public String getAddrVariable() {
		return addrVariable;
	}

	public void setAddrVariable(String addrVariable) {
		this.addrVariable = addrVariable;
	}

	public String getDescriptionVariable() {
		return descriptionVariable;
	}

	public void setDescriptionVariable(String descriptionVariable) {
		this.descriptionVariable = descriptionVariable;
	}
}

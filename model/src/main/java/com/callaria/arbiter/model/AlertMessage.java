/*
 * Mutable Message implementation in which agent, source, time, text and variables are all filled
 * in by setters. Nothing is derived, so each getter returns null until its setter has run.
 */
package com.callaria.arbiter.model;

import java.util.Date;
import java.util.Map;

public class AlertMessage implements Message {

	private String agent;

	private String agentAddr;

	private String agentEntity;

	private Date agentTime;

	private String details;

	private Map<String, Object> variables;

	public AlertMessage() {
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getAgentAddr() {
		return agentAddr;
	}

	public void setAgentAddr(String agentAddr) {
		this.agentAddr = agentAddr;
	}

	public String getAgentEntity() {
		return agentEntity;
	}

	public void setAgentEntity(String agentEntity) {
		this.agentEntity = agentEntity;
	}

	public Date getAgentTime() {
		return agentTime;
	}

	public void setAgentTime(Date agentTime) {
		this.agentTime = agentTime;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String contents) {
		this.details = contents;
	}

	/**
	 * Returns the stored map itself, so a caller's changes show up in this message.
	 */
	public Map<String, Object> getVariables() {
		return variables;
	}

	public void setVariables(Map<String, Object> variables) {
		this.variables = variables;
	}

	/**
	 * Readable label made of the agent name plus a fixed suffix.
	 */
	public String toString() {
		return agent + "告警消息";
	}
}

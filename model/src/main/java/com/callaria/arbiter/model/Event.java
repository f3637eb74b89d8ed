/*
 * Serializable record of one received event: its type, description, source entity and address,
 * reporting agent details, agent and occurrence times, the id of the alert it relates to, and its
 * variable list. Only setDescription does more than store its argument.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Event implements Serializable {

	private static final long serialVersionUID = 1694461371338538797L;

	private int id;

	private String type;

	private String description;

	private String entity;

	private String entityAddr;

	private String agent;

	private String agentEntity;

	private String agentAddr;

	private Date agentTime;

	private Date occurTime;

	/**
	 * A primitive int, so it reads 0 until the setter assigns an alert id.
	 */
	private int alertId;

	private List<EventVariable> binds;

	public Event() {

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		// Same cap as Alert's description. Text of 2000 or more characters is cut to the first
		// 1999, so 3000 characters become 1999. Shorter text and null are kept as given.
		if (description != null && description.length() >= 2000) {
			this.description = description.substring(0, 1999);
		} else
			this.description = description;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public String getEntityAddr() {
		return entityAddr;
	}

	public void setEntityAddr(String entityAddr) {
		this.entityAddr = entityAddr;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getAgentEntity() {
		return agentEntity;
	}

	public void setAgentEntity(String agentEntity) {
		this.agentEntity = agentEntity;
	}

	public String getAgentAddr() {
		return agentAddr;
	}

	public void setAgentAddr(String agentAddr) {
		this.agentAddr = agentAddr;
	}

	public Date getAgentTime() {
		return agentTime;
	}

	public void setAgentTime(Date agentTime) {
		this.agentTime = agentTime;
	}

	public Date getOccurTime() {
		return occurTime;
	}

	public void setOccurTime(Date occurTime) {
		this.occurTime = occurTime;
	}

	public int getAlertId() {
		return alertId;
	}

	public void setAlertId(int alertId) {
		this.alertId = alertId;
	}

	public List<EventVariable> getBinds() {
		return binds;
	}

	public void setBinds(List<EventVariable> binds) {
		this.binds = binds;
	}

	/**
	 * Short form "id,type,occurTime". Unset fields print as "null".
	 */
	public String toString() {
		return id + "," + type + "," + occurTime;
	}
}

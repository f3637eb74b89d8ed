/*
 * Serializable record of one actor run, filled in by ActionServiceImpl when an action executes and
 * matched field by field by its history queries and deletes.
 */
package com.callaria.arbiter.action.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 执行动作历史
 */
public class ActionHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	/** ID */
	private int id;

	/** 动作ID */
	private int actionId;

	/** 执行体标识 */
	private String actActive;

	/** 告警编号 */
	private int alertId;

	/** 对象标识 */
	private String resId;

	/** 动作类型 */
	private String actionType;

	/** 执行时间 */
	private Date actionTime;

	/** 执行结果：1 成功，0 失败 */
	private int result;

	/** 执行人 */
	private String actionorName;

	/** 执行信息 */
	private String message;

	/**
	 * The service assigns the id under its history lock, counting up from 1.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getActionId() {
		return actionId;
	}

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	public String getActActive() {
		return actActive;
	}

	public void setActActive(String actActive) {
		this.actActive = actActive;
	}

	public int getAlertId() {
		return alertId;
	}

	public void setAlertId(int alertId) {
		this.alertId = alertId;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	/**
	 * Holds the int action type as a string, so history filters compare String.valueOf of the
	 * requested type against it.
	 */
	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	/**
	 * Set just before the actor is called; history query bounds are inclusive against this time.
	 */
	public Date getActionTime() {
		return actionTime;
	}

	public void setActionTime(Date actionTime) {
		this.actionTime = actionTime;
	}

	/**
	 * 1 when the actor returned a successful result; 0 when it reported failure or threw.
	 */
	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * The user id passed to a manual run; automatic policy runs leave it null.
	 */
	public String getActionorName() {
		return actionorName;
	}

	public void setActionorName(String actionorName) {
		this.actionorName = actionorName;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}

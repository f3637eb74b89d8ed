/*
 * Serializable link between an alert type and a group. It holds the two key strings and,
 * optionally, the loaded AlertIndicator and AlertTypeGroup objects.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;

public class AlertTypeGroupAssociate implements Serializable {

	private static final long serialVersionUID = 1L;

	private String alertType;

	private String groupCode;

	/**
	 * Nothing here keeps alert and group in step with alertType and groupCode; each is set on its
	 * own.
	 */
	private AlertIndicator alert;

	private AlertTypeGroup group;

	public AlertIndicator getAlert() {
		return alert;
	}

	public void setAlert(AlertIndicator alert) {
		this.alert = alert;
	}

	public AlertTypeGroup getGroup() {
		return group;
	}

	public void setGroup(AlertTypeGroup group) {
		this.group = group;
	}

	public String getAlertType() {
		return alertType;
	}

	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}
}

/*
 * Serializable analysis rule holding a type, a list of ActionProperty entries and an alert type
 * code, each read and written through plain getters and setters.
 */
package com.callaria.arbiter.model.rule;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class AnalysisRule implements Serializable {
	private static final long serialVersionUID = 1L;
	private String type = "";
	/**
	 * Starts as an empty Vector, so getProperties returns a non-null list until setProperties
	 * stores another reference.
	 */
	private List<ActionProperty> properties = new Vector<ActionProperty>();
	private String alertTypeCode;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<ActionProperty> getProperties() {
		return properties;
	}

	public void setProperties(List<ActionProperty> properties) {
		this.properties = properties;
	}

	public String getAlertTypeCode() {
		return alertTypeCode;
	}

	public void setAlertTypeCode(String alertTypeCode) {
		this.alertTypeCode = alertTypeCode;
	}

}

/*
 * Serializable pair linking one event type to one group code. Both are plain strings, each set on
 * its own.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;

public class EventTypeGroupAssociate implements Serializable {
	private String eventType;

	private String groupCode;

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}
}

/*
 * Fixed alert workflow states with their numeric codes and display names. Alert stores only the
 * code.
 */
package com.callaria.arbiter.model;

/**
 * 告警状态
 */
public enum AlertState {

	NEW(0, "新发生"),
	
	ACKNOWLEDGED(40, "已确认"),
	
	PROGRESSING(150, "处理中"),
	
	RESOLVED(255, "已解决");
	
	private String stateName;
	
	private int state;
	
	AlertState(int state, String stateName){
		this.state = state;
		this.stateName = stateName;
	}
	
	public String getStateName(){
		return stateName;
	}
	public int getState() {
		return state;
	}
	
	public String toString() {
		return name() + " [" + state + " : " + stateName + "]";
	}
	
	/**
	 * Linear lookup by code. Returns null for a code with no constant, for example 100.
	 */
	public static AlertState getAlertState(int state) {
		for (AlertState alertState : values()) {
			if (alertState.getState()==state) return alertState;
		}
		return null;
	}

}

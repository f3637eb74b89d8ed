/*
 * Ways an alert can be settled, each with the numeric code stored in Alert's resolveCode and a
 * display name.
 */
package com.callaria.arbiter.model;

/**
 * 告警自带解决类型
 */
public enum AlertResolved {

	WAITRESOLVE(-1, "待解决"),
	
	UNRESOLVED(0, "无需修复"),
	
	MAINTENCNCE(50, "维护停机"),
	
	MANUALRESOLVED(100, "手工消除"),
	
	INCIENTRESOLVED(200, "工单处理"),
	
	AUTORESOLVED(255, "自动消除");
	
	private String name;
	
	private int code;
	
	AlertResolved(int code, String name){
		this.code = code;
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
	public int getCode() {
		return code;
	}
	
	public String toString() {
		return name() + " [" + code + " : " + name + "]";
	}
	
	/**
	 * Linear scan by code. Any code not listed, such as 1, returns null, so callers must check the
	 * result.
	 */
	public static AlertResolved getAlertResolved(int code) {
		for (AlertResolved alertResolved : values()) {
			if (alertResolved.getCode()==code) return alertResolved;
		}
		return null;
	}

}

/*
 * Unchecked exception for a missing or deleted alert; the message is built from an alert id, from
 * the Alert's toString, or taken as given.
 */
package com.callaria.arbiter.model.exception;

import com.callaria.arbiter.model.Alert;

/**
 * 告警未找到异常
 */
public class AlertNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	public AlertNotFoundException(int alertId) {
		super("告警[" + alertId + "]不存在或已被删除。");
	}
	
	public AlertNotFoundException(Alert alert) {
		super("告警[" + alert + "]不存在或已被删除。");
	}
	
	public AlertNotFoundException(String message) {
		super(message);
	}

}

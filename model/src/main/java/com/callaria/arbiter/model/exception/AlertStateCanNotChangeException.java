/*
 * Unchecked exception for a refused alert state move; the int constructor renders both state codes
 * through AlertState.getAlertState to name the old and new state.
 */
package com.callaria.arbiter.model.exception;

import com.callaria.arbiter.model.AlertState;

/**
 * 无法改变告警状态
 */
public class AlertStateCanNotChangeException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	public AlertStateCanNotChangeException(int oldState, int newState) {
		super("告警状态不能由 " + AlertState.getAlertState(oldState) + " 迁移为 " + AlertState.getAlertState(newState));
	}
	
	public AlertStateCanNotChangeException(String message) {
		super(message);
	}

}

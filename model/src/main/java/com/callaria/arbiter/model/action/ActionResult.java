/*
 * Outcome of running an action: a success flag that stays false until set, and a free-text
 * message.
 */
package com.callaria.arbiter.model.action;

import java.io.Serializable;

/**
 * 执行结果
 */
public class ActionResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 是否成功 */
	private boolean success;

	/** 执行信息 */
	private String message;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}

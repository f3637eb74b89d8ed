/*
 * Checked exception whose integer code tells which alert or event type or group was not found,
 * codes 1 to 4. As a @WebFault it pairs a message-and-faultInfo constructor with getFaultInfo,
 * which returns the same code as getType.
 */
package com.callaria.arbiter.model.exception;

import javax.xml.ws.WebFault;

@WebFault
public class ModelException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * 类型不存在
	 */
	public static int ALERT_TYPE_NOT_EXIST = 1;
	public static int EVENT_TYPE_NOT_EXIST = 2;
	public static int ALERT_GROUP_NOT_EXIST = 3;
	public static int EVENT_GROUP_NOT_EXIST = 4;
	
	private int type;

	public ModelException(int type) {
		super();
		this.type = type;
	}

	public ModelException(int type, Throwable cause) {
		super(cause);
		this.type = type;
	}

	public ModelException(int type, String message) {
		super(message);
		this.type = type;
	}

	public ModelException(int type, String message, Throwable cause) {
		super(message, cause);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * 远程调用者据此重建异常，类型即 faultInfo
	 */
	public ModelException(String message, Integer faultInfo) {
		super(message);
		this.type = faultInfo;
	}

	public Integer getFaultInfo() {
		return type;
	}

}

/*
 * Checked exception carrying an integer error code, one of the public static codes 1 to 7, which
 * the constructors store and getType returns. Marked @WebFault, it also offers the
 * message-plus-faultInfo constructor and getFaultInfo so the code travels as the fault detail in a
 * JAX-WS call.
 */
package com.callaria.arbiter.model.exception;

import javax.xml.ws.WebFault;

@WebFault
public class ActionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * 动作ID为空或者不存在
	 */
	public static int ACTION_ID_NOT_EXIST = 1;

	/**
	 * 目标网管地址或者目标主机IP格式为空
	 */
	public static int TARGET_PARAMETER_ISNULL = 2;

	/**
	 * 目标网管地址或者目标主机IP不符合格式
	 */
	public static int TARGET_PARAMETER_UNMATCH_FORMAT = 3;

	/**
	 * 动作参数为空
	 */
	public static int ACTION_PARAMETER_ISNULL = 4;

	/**
	 * 动作参数不匹配任何格式
	 */
	public static int ACTION_PARAMETER_UNMATCH_FORMAT = 5;
	
	/**
	 * 动作执行返回false
	 */
	public static int ACTION_EXECUTE_EXCEPTION = 6;
	
	/**
	 * 没有找到关联告警
	 */
	public static int ALERT_NOT_EXIST = 7;

	private int type;

	public ActionException(int type) {
		super();
		this.type = type;
	}

	public ActionException(int type, Throwable cause) {
		super(cause);
		this.type = type;
	}

	public ActionException(int type, String message) {
		super(message);
		this.type = type;
	}

	public ActionException(int type, String message, Throwable cause) {
		super(message, cause);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * 远程调用者据此重建异常，类型即 faultInfo
	 */
	public ActionException(String message, Integer faultInfo) {
		super(message);
		this.type = faultInfo;
	}

	/**
	 * Returns the same code as getType, boxed as an Integer.
	 */
	public Integer getFaultInfo() {
		return type;
	}
	
	
}

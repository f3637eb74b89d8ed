/*
 * Checked exception whose code marks an unknown alert or event type, an imported rule in the wrong
 * format, or an unsupported operation, codes 1 to 4. The faultInfo constructor and getFaultInfo
 * let it cross a JAX-WS boundary as a @WebFault.
 */
package com.callaria.arbiter.model.exception;

import javax.xml.ws.WebFault;

@WebFault
public class RuleException extends Exception {

	private static final long serialVersionUID = 1L;

	public static int ALERT_TYPE_NOT_EXIST = 1;
	public static int EVENT_TYPE_NOT_EXIST = 2;
	public static int IMPORT_RULE_UNMATCH_FORMAT = 3;
	public static int NOT_SUPPORT_OPERATION = 4;
	
	private int type;

	public RuleException(int type) {
		super();
		this.type = type;
	}

	public RuleException(int type, Throwable cause) {
		super(cause);
		this.type = type;
	}

	public RuleException(int type, String message) {
		super(message);
		this.type = type;
	}

	public RuleException(int type, String message, Throwable cause) {
		super(message, cause);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * 远程调用者据此重建异常，类型即 faultInfo
	 */
	public RuleException(String message, Integer faultInfo) {
		super(message);
		this.type = faultInfo;
	}

	public Integer getFaultInfo() {
		return type;
	}

}

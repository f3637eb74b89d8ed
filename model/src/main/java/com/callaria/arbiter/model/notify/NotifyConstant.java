/*
 * Codes for notification envelopes: TYPE values 1 to 8 tell which kind of object changed, and
 * STATE values 1 to 3 tell whether it was created, updated or deleted.
 */
package com.callaria.arbiter.model.notify;

/**
 * 通知相关常量
 */
public class NotifyConstant {
	
	public static int TYPE_ALERT = 1;
	public static int TYPE_EVENT = 2;
	public static int TYPE_MODEL_ALERT = 3;
	public static int TYPE_MODEL_EVENT = 4;
	public static int TYPE_CONFING_FORMATE = 5;
	public static int TYPE_CONFING_FILTER = 6;
	public static int TYPE_CONFING_TRANSFORM = 7;
	public static int TYPE_CONFING_ANALYSIS = 8;

	public static int STATE_CREATE = 1;
	public static int STATE_UPDATE = 2;
	public static int STATE_DELETE = 3;
	
}

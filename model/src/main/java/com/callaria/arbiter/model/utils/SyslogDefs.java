/*
 * Maps syslog facility and priority codes to their names by array index. Any code outside a table
 * comes back as its decimal text, so callers always get a printable value.
 */
package com.callaria.arbiter.model.utils;

/**
 * Syslog 设备和日志级别的名称（RFC 3164）
 */
public class SyslogDefs {

	/**
	 * The index equals the facility code, so 0 gives "kern" and 23 gives "local7".
	 */
	private static final String[] FACILITY_NAMES = { "kern", "user", "mail", "daemon", "auth", "syslog", "lpr",
			"news", "uucp", "cron", "authpriv", "ftp", "ntp", "security", "console", "clock", "local0", "local1",
			"local2", "local3", "local4", "local5", "local6", "local7" };

	private static final String[] PRIORITY_NAMES = { "emerg", "alert", "crit", "err", "warning", "notice", "info",
			"debug" };

	/**
	 * 设备名称；未定义的设备返回其数字
	 */
	public static String getFacilityName(int facility) {
		return nameOf(FACILITY_NAMES, facility);
	}

	/**
	 * 日志级别名称；未定义的级别返回其数字
	 */
	public static String getPriorityName(int priority) {
		return nameOf(PRIORITY_NAMES, priority);
	}

	private static String nameOf(String[] names, int code) {
		// Negative codes also fall back. For example, priority 9 is beyond the eight names and
		// returns "9".
		return code >= 0 && code < names.length ? names[code] : String.valueOf(code);
	}
}

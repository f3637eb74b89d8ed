/*
 * Names the value types a variable can take as string constants: boolean, date, email, float, int,
 * IP, string and char.
 */
package com.callaria.arbiter.model;

/**
 * 变量类型常量
 */
public class ValueTypeConstant {
	public static String BOOLEAN = "BOOLEAN";
	public static String DATE = "DATE";
	public static String EMAIL = "EMAIL";
	public static String FLOAT = "FLOAT";
	public static String INT = "INT";
	public static String IP = "IP";
	public static String STRING = "STRING";
	public static String CHAR = "CHAR";
}

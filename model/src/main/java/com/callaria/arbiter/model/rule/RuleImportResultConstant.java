/*
 * Numbers the kinds of result an import can report, from 1 to 8, and maps each number to a Chinese
 * display name that getName returns. The static map is filled once when the class loads and is
 * only read after that.
 */
package com.callaria.arbiter.model.rule;

import java.util.HashMap;
import java.util.Map;

public class RuleImportResultConstant {
	/**
	 * Codes 1 to 4 cover creating alert and event models, manually or automatically; codes 5 to 8
	 * cover the four kinds of rule import.
	 */
	public static final int TYPE_CREATE_ALERTMODEL = 1;
	public static final int TYPE_CREATE_EVENTMODEL = 2;
	public static final int TYPE_AUTO_CREATE_ALERTMODEL = 3;
	public static final int TYPE_AUTO_CREATE_EVENTMODEL = 4;

	/**
	 * 格式化规则
	 */
	public static final int TYPE_IMPORT_FORMATTER_RULE = 5;

	/**
	 * 过滤规则
	 */

	public static final int TYPE_IMPORT_FILTER_RULE = 6;

	/**
	 * 转告警规则
	 */
	public static final int TYPE_IMPORT_TRANSFORM_RULE = 7;
	/**
	 * 告警分析规则
	 */
	public static final int TYPE_IMPORT_ANALYSIS_RULE = 8;

	
	private static final String DESC_CREATE_ALERTMODEL = "手动创建告警模型";

	private static final String DESC_CREATE_EVENTMODEL = "手动创建事件模型";

	private static final String DESC_AUTO_CREATE_ALERTMODEL = "自动创建告警模型";

	private static final String DESC_AUTO_CREATE_EVENTMODEL = "自动创建事件模型";

	private static final String DESC_IMPORT_FORMATTER_RULE = "事件格式化规则";

	private static final String DESC_IMPORT_FILTER__RULE = "事件过滤规则";
	
	private static final String DESC_IMPORT_TRANSFORM__RULE = "事件转告警规则";
	
	private static final String DESC_IMPORT_ANALYSIS__RULE = "告警分析规则";
	
	/**
	 * Raw map keyed by the autoboxed Integer code; getName boxes its int argument the same way, so
	 * lookups match these keys.
	 */
	private static Map descMap = new HashMap();
	static {
		descMap.put(TYPE_CREATE_ALERTMODEL, DESC_CREATE_ALERTMODEL);
		descMap.put(TYPE_CREATE_EVENTMODEL, DESC_CREATE_EVENTMODEL);
		descMap.put(TYPE_AUTO_CREATE_ALERTMODEL, DESC_AUTO_CREATE_ALERTMODEL);
		descMap.put(TYPE_AUTO_CREATE_EVENTMODEL, DESC_AUTO_CREATE_EVENTMODEL);
		descMap.put(TYPE_IMPORT_FORMATTER_RULE, DESC_IMPORT_FORMATTER_RULE);
		descMap.put(TYPE_IMPORT_FILTER_RULE, DESC_IMPORT_FILTER__RULE);
		descMap.put(TYPE_IMPORT_TRANSFORM_RULE, DESC_IMPORT_TRANSFORM__RULE);
		descMap.put(TYPE_IMPORT_ANALYSIS_RULE, DESC_IMPORT_ANALYSIS__RULE);
	}
	
	public static String getName(int type){
		// A code outside 1 to 8, such as 0 or 9, yields the fallback text, which begins with a
		// space; a known code such as 6 yields the event filter rule name.
		return (String)(descMap.containsKey(type)?descMap.get(type):" 未知类型");
	}
}

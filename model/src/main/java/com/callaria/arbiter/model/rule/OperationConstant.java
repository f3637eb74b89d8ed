/*
 * Names the rule categories and rule-loading operations as string codes, and keeps two static
 * lists that record which categories and which operations call for clients to reload their rules.
 * A static initializer fills both lists once, when the class is first loaded. The lists are public
 * and non-final, so entries added by other code after loading also take part in any check against
 * them.
 */
package com.callaria.arbiter.model.rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OperationConstant implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 用于加载规则时，定义需要通知客户端重新加载的规则类型
	 */
	public static final String TYPE_RULEANALYASIS = "ruleAnalysis";
	public static final String TYPE_RULEFILTER = "ruleFilter";
	public static final String TYPE_RULEFORMATTER = "ruleFormatter";
	public static final String TYPE_RULETRANSFORM = "ruleTransform";

	/**
	 * 规则的加载定义
	 */
	public static final String METHOD_RESET = "reSet";
	/**
	 * Generic operations that apply to a rule set of any type.
	 */
	public static final String METHOD_ADD = "add";
	public static final String METHOD_UPDATE = "update";
	public static final String METHOD_DELETE = "delete";
	public static final String METHOD_GETALLLIST = "getAllList";
	public static final String METHOD_GETALLMAP = "getAllMap";
	public static final String METHOD_GETVARIABLESBYCODE = "getVariablesByCode";

	/**
	 * Lookup and delete operations keyed by event type, alert type, code or id.
	 */
	public static final String METHOD_GETBYEVENTTYPE = "getByEventType";
	public static final String METHOD_GETBYEVENTANDALERTTYPE = "getByEventAndAlert";
	public static final String METHOD_GETBYALERTTYPE = "getByAlertType";
	public static final String METHOD_GETBYALERTTYPEANDTYPE = "getByAlertTypeAndType";
	public static final String METHOD_GETBYCODE = "getByCode";
	public static final String METHOD_GETBYID = "getById";
	public static final String METHOD_DELETEBYEVENTALERTANDID = "deleteByEventAlertAndId";
	public static final String METHOD_DELETEBYID = "deleteById";
	public static final String METHOD_DELETEBYEVENTTYPE = "deleteByEventType";
	public static final String METHOD_DELETEBYCODE = "deleteByCode";
	public static final String METHOD_DELETEBYEVENTTYPEANDID = "deleteByEventTypeAndId";
    /**
     * Group operations and the bizinfo lookup; of these, only the three group codes are registered
     * as reload operations below.
     */
    public static final String METHOD_GETBIZINFOBYINDICATOR = "getAllBizInfoByIndicator";
    public static final String METHOD_DELETEROOTASSOCIATEALERT = "deleteRootAssociateAlert";
    public static final String METHOD_ADDGROUP = "addGroup";
    public static final String METHOD_UPDATEGROUP = "updateGroup";
    public static final String METHOD_DELETEGROUP = "deleteGroup";
	/**
	 * 用于加载规则时，定义通知客户端重新装入规则的操作
	 */
	public static List<String> needCilentReSetConfigTypes = new ArrayList<String>();
	/**
	 * Holds the operation codes whose use prompts a client reload, and is used together with
	 * needCilentReSetConfigTypes, which names the rule categories concerned.
	 */
	public static List<String> needCilentReSetConfigMethods = new ArrayList<String>();

	static {
		// All four rule type codes declared above are registered, so every rule category counts as
		// needing a reload.
		needCilentReSetConfigTypes.add(TYPE_RULEANALYASIS);
		needCilentReSetConfigTypes.add(TYPE_RULEFORMATTER);
		needCilentReSetConfigTypes.add(TYPE_RULETRANSFORM);
		needCilentReSetConfigTypes.add(TYPE_RULEFILTER);

		// Ten codes are registered: add, update, the five deleteBy variants and the three group
		// operations. Plain delete, reSet, deleteRootAssociateAlert and every get code are absent,
		// so a membership check is false for them.
		needCilentReSetConfigMethods.add(METHOD_ADD);
		needCilentReSetConfigMethods.add(METHOD_UPDATE);
		needCilentReSetConfigMethods.add(METHOD_DELETEBYCODE);
		needCilentReSetConfigMethods.add(METHOD_DELETEBYID);
		needCilentReSetConfigMethods.add(METHOD_DELETEBYEVENTALERTANDID);
		needCilentReSetConfigMethods.add(METHOD_DELETEBYEVENTTYPE);
		needCilentReSetConfigMethods.add(METHOD_DELETEBYEVENTTYPEANDID);
        needCilentReSetConfigMethods.add(METHOD_ADDGROUP);
        needCilentReSetConfigMethods.add(METHOD_UPDATEGROUP);
        needCilentReSetConfigMethods.add(METHOD_DELETEGROUP);

	}

}

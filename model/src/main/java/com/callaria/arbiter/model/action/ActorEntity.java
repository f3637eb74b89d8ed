/*
 * Describes an actor that runs actions: its code, name and description, and the class names of its
 * policy parameter UI and its action configuration UI.
 */
package com.callaria.arbiter.model.action;

import java.io.Serializable;

/**
 * 执行体
 */
public class ActorEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 唯一标识 */
	private String code;

	/** 名称 */
	private String name;

	/** 描述 */
	private String desc;

	/** 策略参数界面的类名 */
	private String policyParamUIClass;

	/** 动作配置界面的类名 */
	private String actionConfigUIClass;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Class names are held as plain Strings; nothing in this class loads or checks them.
	 */
	public String getPolicyParamUIClass() {
		return policyParamUIClass;
	}

	public void setPolicyParamUIClass(String policyParamUIClass) {
		this.policyParamUIClass = policyParamUIClass;
	}

	public String getActionConfigUIClass() {
		return actionConfigUIClass;
	}

	public void setActionConfigUIClass(String actionConfigUIClass) {
		this.actionConfigUIClass = actionConfigUIClass;
	}
}

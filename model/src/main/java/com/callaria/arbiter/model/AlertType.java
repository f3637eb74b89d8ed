/*
 * Alert type bean with the inherited code and name plus lists of custom and business variables.
 * The setters keep the caller's list object, so later edits to that list show through the getters.
 */
package com.callaria.arbiter.model;

import java.util.List;

/**
 * 告警类型，带有自定义变量和业务变量
 */
public class AlertType extends AlertIndicator {

	private static final long serialVersionUID = 1L;

	/** 自定义变量 */
	private List<Variable> variables;

	/** 业务变量 */
	private List<BizVariable> bizVariables;

	public List<Variable> getVariables() {
		return variables;
	}

	public void setVariables(List<Variable> variables) {
		this.variables = variables;
	}

	public List<BizVariable> getBizVariables() {
		return bizVariables;
	}

	public void setBizVariables(List<BizVariable> bizVariables) {
		this.bizVariables = bizVariables;
	}
}

/*
 * One line of an import report: an int type from RuleImportResultConstant, such as created alert
 * model or auto-created event model, and the code it concerns.
 */
package com.callaria.arbiter.model.rule;

import java.io.Serializable;

/**
 * 规则导入结果
 */
public class RuleImportResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 结果类型，参考 RuleImportResultConstant */
	private int type;

	/** 导入的模型或规则编号 */
	private String code;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}

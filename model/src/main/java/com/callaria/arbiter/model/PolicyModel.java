/*
 * Groups everything configured under one policy: its formatter, filter, transform and analysis
 * rule lists and its associated actions, identified by an int id and a string code. The class is a
 * serializable bean with no logic. Each setter keeps the list object it is given, and every list
 * getter returns null until its setter has run, so code that walks a freshly built policy must
 * check for null.
 */
package com.callaria.arbiter.model;

import com.callaria.arbiter.model.rule.AnalysisRule;
import com.callaria.arbiter.model.rule.FilterRule;
import com.callaria.arbiter.model.rule.FormatterRule;
import com.callaria.arbiter.model.rule.TransformRule;

import java.io.Serializable;
import java.util.List;

/**
 * 策略，包含其下的各类规则和动作关联
 */
public class PolicyModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** ID */
	private int id;

	/** 策略编号 */
	private String code;

	/** 策略名称 */
	private String name;

	/** 格式化规则 */
	private List<FormatterRule> formatterRules;

	/** 过滤规则 */
	private List<FilterRule> filterRules;

	/** 转告警规则 */
	private List<TransformRule> transformRules;

	/** 告警分析规则 */
	private List<AnalysisRule> analysisRules;

	/** 关联的动作 */
	private List<PolicyAssociate> associates;

	/**
	 * The id is 0 until it is set.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	/**
	 * Rule lists are kept in the order given; nothing here sorts them or removes duplicates.
	 */
	public List<FormatterRule> getFormatterRules() {
		return formatterRules;
	}

	public void setFormatterRules(List<FormatterRule> formatterRules) {
		this.formatterRules = formatterRules;
	}

	public List<FilterRule> getFilterRules() {
		return filterRules;
	}

	public void setFilterRules(List<FilterRule> filterRules) {
		this.filterRules = filterRules;
	}

	public List<TransformRule> getTransformRules() {
		return transformRules;
	}

	public void setTransformRules(List<TransformRule> transformRules) {
		this.transformRules = transformRules;
	}

	public List<AnalysisRule> getAnalysisRules() {
		return analysisRules;
	}

	public void setAnalysisRules(List<AnalysisRule> analysisRules) {
		this.analysisRules = analysisRules;
	}

	public List<PolicyAssociate> getAssociates() {
		return associates;
	}

	public void setAssociates(List<PolicyAssociate> associates) {
		this.associates = associates;
	}
}

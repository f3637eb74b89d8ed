/*
 * Serializable holder for four arrays of rules, one per kind: analysis, filter, formatter and
 * transform. Each setter stores the array reference it is given.
 */
package com.callaria.arbiter.model.rule;

import java.io.Serializable;

public class TestRuleResult implements Serializable{
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Stays null until setAnalysisRules is called, so a reader has to handle a kind that was never
	 * set.
	 */
	private AnalysisRule[] analysisRules;
	
	private FilterRule[] filterRules;
	
	private FormatterRule[] formatterRules; 
	
	private TransformRule[] transformRules;

	public AnalysisRule[] getAnalysisRules() {
		return analysisRules;
	}

	public void setAnalysisRules(AnalysisRule[] analysisRules) {
		this.analysisRules = analysisRules;
	}

	public FilterRule[] getFilterRules() {
		return filterRules;
	}

	public void setFilterRules(FilterRule[] filterRules) {
		this.filterRules = filterRules;
	}

	public FormatterRule[] getFormatterRules() {
		return formatterRules;
	}

	public void setFormatterRules(FormatterRule[] formatterRules) {
		this.formatterRules = formatterRules;
	}

	public TransformRule[] getTransformRules() {
		return transformRules;
	}

	public void setTransformRules(TransformRule[] transformRules) {
		this.transformRules = transformRules;
	}
	

}

package com.callaria.arbiter.service;

import com.callaria.arbiter.model.AlertMessage;
import com.callaria.arbiter.model.LogMessage;
import com.callaria.arbiter.model.PolicyModel;
import com.callaria.arbiter.model.TrapMessage;
import com.callaria.arbiter.model.exception.RuleException;
import com.callaria.arbiter.model.rule.AnalysisRule;
import com.callaria.arbiter.model.rule.FilterRule;
import com.callaria.arbiter.model.rule.FormatterRule;
import com.callaria.arbiter.model.rule.RuleImportResult;
import com.callaria.arbiter.model.rule.TransformRule;

import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * XmlSeeAlso registers the message subclasses with JAXB. This lets them be marshalled where only a
 * base type appears in a signature. A new message subclass must be added here too.
 */
@WebService
@XmlSeeAlso({ AlertMessage.class, LogMessage.class, TrapMessage.class })
public interface ConfigService {
	/**
	 * 返回所有的策略
	 * 
	 * @return
	 */
	public PolicyModel[] getAllPolicy();

	/**
	 * 导入规则
	 * 
	 * @param content
	 *            数据内容
	 * @param replaceFlag
	 *            是否覆盖已存在的规则
	 * @return
	 * @throws RuleException
	 */
	public RuleImportResult[] importRule(String content, boolean replaceFlag) throws RuleException;

	/**
	 * 获取策略下所有的过滤规则
	 * 
	 * @param policyCode
	 *            策略编号
	 * @return 策略下的过滤规则
	 * @throws RuleException
	 */
	public FilterRule[] getFilterRule(String policyCode) throws RuleException;

	/**
	 * 获取策略下的所有格式化规则
	 * 
	 * @param policyCode
	 *            策略编号
	 * @return 策略下的格式化规则
	 * @throws RuleException
	 */
	public FormatterRule[] getFormatterRule(String policyCode) throws RuleException;

	/**
	 * 获取策略下某个等级的转换规则
	 * 
	 * @param policyCode
	 *            策略编号
	 * @param severity
	 *            告警等级
	 * @return 等级下的转换规则
	 * @throws RuleException
	 */
	public TransformRule[] getTransformRule(String policyCode, String severity) throws RuleException;

	/**
	 * 获取策略下的所有分析规则
	 * 
	 * @param policyCode
	 *            策略编号
	 * @return 策略下的分析规则
	 * @throws RuleException
	 */
	public AnalysisRule[] getAnalysisRule(String policyCode) throws RuleException;
}

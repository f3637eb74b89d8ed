/*
 * Holds the arbiter's configuration in memory: alert and event types and groups, their group
 * associations, actions, and policies carrying their rules. All of it is loaded from XML rule
 * documents that JAXB unmarshals into a RuleDocument. Other services in the package read the
 * package-private collections directly, so these are synchronized wrappers, and readers copy them
 * before iterating. importRule is synchronized so imports do not interleave, and each model or
 * rule it stores produces a RuleImportResult and a notice to listeners through the Notifier. Rule
 * lookups are by policy code, and an unknown code gives empty arrays.
 */
package com.callaria.arbiter.service.impl;

import com.callaria.arbiter.Arbiter;
import com.callaria.arbiter.model.AlertType;
import com.callaria.arbiter.model.AlertTypeGroup;
import com.callaria.arbiter.model.AlertTypeGroupAssociate;
import com.callaria.arbiter.model.EventType;
import com.callaria.arbiter.model.EventTypeGroup;
import com.callaria.arbiter.model.EventTypeGroupAssociate;
import com.callaria.arbiter.model.PolicyModel;
import com.callaria.arbiter.model.action.ActionEntity;
import com.callaria.arbiter.model.exception.RuleException;
import com.callaria.arbiter.model.notify.ConfigNotifyObject;
import com.callaria.arbiter.model.notify.ModelNotifyObject;
import com.callaria.arbiter.model.notify.NotifyConstant;
import com.callaria.arbiter.model.notify.NotifyObject;
import com.callaria.arbiter.model.rule.AnalysisRule;
import com.callaria.arbiter.model.rule.FilterRule;
import com.callaria.arbiter.model.rule.FormatterRule;
import com.callaria.arbiter.model.rule.RuleImportResult;
import com.callaria.arbiter.model.rule.RuleImportResultConstant;
import com.callaria.arbiter.model.rule.TransformRule;
import com.callaria.arbiter.service.ConfigService;
import com.callaria.arbiter.service.notify.Notifier;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.commons.lang.StringUtils;

/**
 * 规则配置服务：导入并保存模型、动作、策略和规则。其它服务读取这里保存的内容。
 */
@WebService(endpointInterface = "com.callaria.arbiter.service.ConfigService", serviceName = "ConfigService", targetNamespace = Arbiter.NAMESPACE)
public class ConfigServiceImpl implements ConfigService {

	/**
	 * Each map is keyed by code. The synchronized wrapper makes single calls atomic, but iterating
	 * over it needs a copy or its lock.
	 */
	final Map<String, AlertTypeGroup> alertTypeGroups = Collections.synchronizedMap(new LinkedHashMap<String, AlertTypeGroup>());

	final Map<String, AlertType> alertTypes = Collections.synchronizedMap(new LinkedHashMap<String, AlertType>());

	/**
	 * Associates are appended on every import and never replaced or deduplicated, so importing the
	 * same document twice lists each one twice.
	 */
	final List<AlertTypeGroupAssociate> alertTypeGroupAssociates = Collections.synchronizedList(new ArrayList<AlertTypeGroupAssociate>());

	final Map<String, EventTypeGroup> eventTypeGroups = Collections.synchronizedMap(new LinkedHashMap<String, EventTypeGroup>());

	final Map<String, EventType> eventTypes = Collections.synchronizedMap(new LinkedHashMap<String, EventType>());

	final List<EventTypeGroupAssociate> eventTypeGroupAssociates = Collections.synchronizedList(new ArrayList<EventTypeGroupAssociate>());

	/**
	 * Keyed by action id; ActionServiceImpl reads actions from this map by id.
	 */
	final Map<Integer, ActionEntity> actions = Collections.synchronizedMap(new LinkedHashMap<Integer, ActionEntity>());

	/** 按导入顺序保存的策略 */
	final Map<String, PolicyModel> policies = Collections.synchronizedMap(new LinkedHashMap<String, PolicyModel>());

	private final Notifier notifier;

	private final JAXBContext context;

	public ConfigServiceImpl(Notifier notifier) throws JAXBException {
		this.notifier = notifier;
		// The context is built once for RuleDocument; a new Unmarshaller is made for each import,
		// since unmarshallers are not shared between threads.
		this.context = JAXBContext.newInstance(RuleDocument.class);
	}

	/**
	 * 空列表代替 null
	 */
	static <T> List<T> nonNull(List<T> items) {
		// Other service implementations use this through a static import.
		return items == null ? Collections.<T> emptyList() : items;
	}

	/**
	 * 以导入顺序返回策略的副本，供遍历
	 */
	List<PolicyModel> policies() {
		// The ArrayList constructor copies through the synchronized view's toArray, so the
		// snapshot is consistent with concurrent imports.
		return new ArrayList<PolicyModel>(policies.values());
	}

	public PolicyModel[] getAllPolicy() {
		return policies().toArray(new PolicyModel[0]);
	}

	public synchronized RuleImportResult[] importRule(String content, boolean replaceFlag) throws RuleException {
		RuleDocument document;
		try {
			// Any parse failure, including null content, is reported as IMPORT_RULE_UNMATCH_FORMAT
			// with the cause attached.
			document = (RuleDocument) context.createUnmarshaller().unmarshal(new StringReader(content));
		} catch (Exception e) {
			throw new RuleException(RuleException.IMPORT_RULE_UNMATCH_FORMAT, "规则内容格式不正确：" + e, e);
		}
		List<RuleImportResult> results = new ArrayList<RuleImportResult>();
		// Groups are stored without an import result or notice.
		for (AlertTypeGroup group : document.alertTypeGroups) {
			store(alertTypeGroups, group.getCode(), group, replaceFlag);
		}
		for (AlertType type : document.alertTypes) {
			// store returns false for a kept existing entry, so a skipped type produces no result
			// and no notice.
			if (store(alertTypes, type.getCode(), type, replaceFlag)) {
				imported(results, RuleImportResultConstant.TYPE_CREATE_ALERTMODEL, type.getCode(),
						new ModelNotifyObject(NotifyConstant.TYPE_MODEL_ALERT, NotifyConstant.STATE_CREATE, type));
			}
		}
		alertTypeGroupAssociates.addAll(document.alertTypeGroupAssociates);
		for (EventTypeGroup group : document.eventTypeGroups) {
			store(eventTypeGroups, group.getCode(), group, replaceFlag);
		}
		for (EventType type : document.eventTypes) {
			if (store(eventTypes, type.getCode(), type, replaceFlag)) {
				imported(results, RuleImportResultConstant.TYPE_CREATE_EVENTMODEL, type.getCode(),
						new ModelNotifyObject(NotifyConstant.TYPE_MODEL_EVENT, NotifyConstant.STATE_CREATE, type));
			}
		}
		eventTypeGroupAssociates.addAll(document.eventTypeGroupAssociates);
		// Actions are stored before policies, so associates in the same document can refer to
		// them.
		for (ActionEntity action : document.actions) {
			store(actions, action.getId(), action, replaceFlag);
		}
		for (PolicyModel policy : document.policies) {
			// Rules are reported only for a policy that was actually stored. When a policy is
			// skipped, its existing rules stay, because rules live only inside the policy object.
			if (store(policies, policy.getCode(), policy, replaceFlag)) {
				importRules(results, policy);
			}
		}
		return results.toArray(new RuleImportResult[0]);
	}

	private void importRules(List<RuleImportResult> results, PolicyModel policy) {
		// Each rule may first auto-create a missing type, so the auto-create result comes before
		// the rule's own result in the list.
		for (FormatterRule rule : nonNull(policy.getFormatterRules())) {
			autoCreateEventType(results, rule.getEventTypeCode());
			imported(results, RuleImportResultConstant.TYPE_IMPORT_FORMATTER_RULE, rule.getCode(),
					new ConfigNotifyObject(NotifyConstant.TYPE_CONFING_FORMATE, NotifyConstant.STATE_CREATE, rule));
		}
		for (FilterRule rule : nonNull(policy.getFilterRules())) {
			autoCreateEventType(results, rule.getEventTypeCode());
			imported(results, RuleImportResultConstant.TYPE_IMPORT_FILTER_RULE, rule.getCode(),
					new ConfigNotifyObject(NotifyConstant.TYPE_CONFING_FILTER, NotifyConstant.STATE_CREATE, rule));
		}
		for (TransformRule rule : nonNull(policy.getTransformRules())) {
			autoCreateEventType(results, rule.getEventTypeCode());
			autoCreateAlertType(results, rule.getAlertTypeCode());
			imported(results, RuleImportResultConstant.TYPE_IMPORT_TRANSFORM_RULE, rule.getCode(),
					new ConfigNotifyObject(NotifyConstant.TYPE_CONFING_TRANSFORM, NotifyConstant.STATE_CREATE, rule));
		}
		for (AnalysisRule rule : nonNull(policy.getAnalysisRules())) {
			autoCreateAlertType(results, rule.getAlertTypeCode());
			// Analysis results are reported under the alert type code, unlike the other rule
			// kinds, which use the rule code.
			imported(results, RuleImportResultConstant.TYPE_IMPORT_ANALYSIS_RULE, rule.getAlertTypeCode(),
					new ConfigNotifyObject(NotifyConstant.TYPE_CONFING_ANALYSIS, NotifyConstant.STATE_CREATE, rule));
		}
	}

	/**
	 * 保存一项；已存在的编号只在 replace 为真时覆盖
	 * 
	 * @return 是否保存
	 */
	private static <K, V> boolean store(Map<K, V> map, K key, V value, boolean replace) {
		// For example, with key "A" already present, replace false returns false and leaves the
		// map as it is, while replace true overwrites and returns true.
		if (!replace && map.containsKey(key))
			return false;
		map.put(key, value);
		return true;
	}

	private void imported(List<RuleImportResult> results, int type, String code, NotifyObject notice) {
		RuleImportResult result = new RuleImportResult();
		result.setType(type);
		result.setCode(code);
		// The result is recorded before listeners are notified.
		results.add(result);
		notifier.notify(notice);
	}

	/**
	 * 规则引用了不存在的事件类型时，自动创建该类型
	 */
	private void autoCreateEventType(List<RuleImportResult> results, String code) {
		// A blank code is ignored. The created type uses the code as its name and is stored even
		// when replace is false, since the code is new.
		if (StringUtils.isBlank(code) || eventTypes.containsKey(code))
			return;
		EventType type = new EventType();
		type.setCode(code);
		type.setName(code);
		eventTypes.put(code, type);
		imported(results, RuleImportResultConstant.TYPE_AUTO_CREATE_EVENTMODEL, code,
				new ModelNotifyObject(NotifyConstant.TYPE_MODEL_EVENT, NotifyConstant.STATE_CREATE, type));
	}

	/**
	 * 规则引用了不存在的告警类型时，自动创建该类型
	 */
	private void autoCreateAlertType(List<RuleImportResult> results, String code) {
		if (StringUtils.isBlank(code) || alertTypes.containsKey(code))
			return;
		AlertType type = new AlertType();
		type.setCode(code);
		type.setName(code);
		alertTypes.put(code, type);
		imported(results, RuleImportResultConstant.TYPE_AUTO_CREATE_ALERTMODEL, code,
				new ModelNotifyObject(NotifyConstant.TYPE_MODEL_ALERT, NotifyConstant.STATE_CREATE, type));
	}

	/**
	 * 策略；不存在时为一个没有规则的空策略
	 */
	private PolicyModel policy(String policyCode) {
		PolicyModel policy = policies.get(policyCode);
		// Returns a fresh empty policy for an unknown code, so the getters below return empty
		// arrays instead of failing.
		return policy == null ? new PolicyModel() : policy;
	}

	public FilterRule[] getFilterRule(String policyCode) {
		return nonNull(policy(policyCode).getFilterRules()).toArray(new FilterRule[0]);
	}

	public FormatterRule[] getFormatterRule(String policyCode) {
		return nonNull(policy(policyCode).getFormatterRules()).toArray(new FormatterRule[0]);
	}

	public TransformRule[] getTransformRule(String policyCode, String severity) throws RuleException {
		int level;
		try {
			// The severity text must be a plain integer; null, "high" or " 3" with a space raise
			// NOT_SUPPORT_OPERATION.
			level = Integer.parseInt(severity);
		} catch (NumberFormatException e) {
			throw new RuleException(RuleException.NOT_SUPPORT_OPERATION, "告警等级不是数字：" + severity);
		}
		List<TransformRule> rules = new ArrayList<TransformRule>();
		for (TransformRule rule : nonNull(policy(policyCode).getTransformRules())) {
			// For example, "3" returns only the rules whose severity equals 3.
			if (rule.getSeverity() == level)
				rules.add(rule);
		}
		return rules.toArray(new TransformRule[0]);
	}

	public AnalysisRule[] getAnalysisRule(String policyCode) {
		return nonNull(policy(policyCode).getAnalysisRules()).toArray(new AnalysisRule[0]);
	}
}

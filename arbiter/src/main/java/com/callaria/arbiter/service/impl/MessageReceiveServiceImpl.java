/*
 * Turns each incoming message into a stored event and then into alerts, using the policy list read
 * once per call. sendRemoteMessage runs three stages in a fixed order. format builds the event
 * from the first formatter rule that matches, and a null result ends the call. filter may mark the
 * WorkObject as discarded, in which case the event is neither stored nor forwarded. Otherwise the
 * event is stored, given to every forwarder and passed to transform, which asks the data service
 * for an alert per matching transform rule and runs the policy's actions for a newly created
 * alert.
 */
package com.callaria.arbiter.service.impl;

import static com.callaria.arbiter.service.impl.ConfigServiceImpl.nonNull;

import com.callaria.arbiter.Arbiter;
import com.callaria.arbiter.filter.EventFilterVariable;
import com.callaria.arbiter.forward.EventForwarder;
import com.callaria.arbiter.model.Alert;
import com.callaria.arbiter.model.AlertType;
import com.callaria.arbiter.model.Event;
import com.callaria.arbiter.model.EventVariable;
import com.callaria.arbiter.model.Message;
import com.callaria.arbiter.model.PolicyModel;
import com.callaria.arbiter.model.rule.FilterRule;
import com.callaria.arbiter.model.rule.FormatterRule;
import com.callaria.arbiter.model.rule.TransformRule;
import com.callaria.arbiter.model.work.WorkObject;
import com.callaria.arbiter.service.MessageReceiveService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;

import org.apache.commons.lang.StringUtils;

/**
 * 消息接收服务：按策略的规则将消息格式化为事件，过滤，保存并转发事件，再将事件转为告警；
 * 新告警执行其策略的关联动作
 */
@WebService(endpointInterface = "com.callaria.arbiter.service.MessageReceiveService", serviceName = "MessageReceiveService", targetNamespace = Arbiter.NAMESPACE)
public class MessageReceiveServiceImpl implements MessageReceiveService {

	private final ConfigServiceImpl config;

	private final DataServiceImpl data;

	private final ActionServiceImpl actions;

	/**
	 * Called in list order for every stored event. An exception from any forwarder leaves
	 * sendRemoteMessage before transform runs, so no alert is made for that event.
	 */
	private final List<EventForwarder> forwarders;

	/**
	 * Each entry has a code and reads a value from an event. Filter rules pick one of them by its
	 * variable code.
	 */
	private final List<EventFilterVariable> filterVariables;

	public MessageReceiveServiceImpl(ConfigServiceImpl config, DataServiceImpl data, ActionServiceImpl actions,
			List<EventForwarder> forwarders, List<EventFilterVariable> filterVariables) {
		this.config = config;
		this.data = data;
		this.actions = actions;
		this.forwarders = forwarders;
		this.filterVariables = filterVariables;
	}

	public void sendRemoteMessage(Message msg) {
		// Reading the policies once gives format, filter and transform the same list within one
		// call.
		List<PolicyModel> policies = config.policies();
		Event event = format(policies, msg);
		if (event == null)
			return;
		WorkObject work = new WorkObject(event, msg);
		filter(policies, work);
		if (work.isDiscard())
			return;
		// Storing and forwarding happen before transform, so forwarders receive the event before
		// transform sets its alert id.
		data.addEvent(event);
		for (EventForwarder forwarder : forwarders) {
			forwarder.forward(event);
		}
		transform(policies, event);
	}

	/**
	 * Returns null for a missing key or a null value, and otherwise the value's text, so an
	 * Integer 95 becomes "95".
	 */
	private static String text(Map<String, Object> variables, String code) {
		Object value = variables.get(code);
		return value == null ? null : value.toString();
	}

	/**
	 * 第一条匹配的格式化规则将消息转为事件；没有匹配的规则时为 null
	 */
	private static Event format(List<PolicyModel> policies, Message msg) {
		// Null variables count as an empty map. A rule with a match variable then cannot match,
		// and the event gets no binds.
		Map<String, Object> variables = msg.getVariables() == null ? Collections.<String, Object> emptyMap()
				: msg.getVariables();
		for (PolicyModel policy : policies) {
			for (FormatterRule rule : nonNull(policy.getFormatterRules())) {
				// Policies and their rules are tried in list order, and the first rule that
				// matches wins. A blank agent or a blank match variable matches anything.
				// StringUtils.equals also lets a null match value match an absent variable.
				if ((StringUtils.isBlank(rule.getAgent()) || rule.getAgent().equals(msg.getAgent()))
						&& (StringUtils.isBlank(rule.getMatchVariable())
								|| StringUtils.equals(rule.getMatchValue(), text(variables, rule.getMatchVariable())))) {
					Event event = new Event();
					event.setType(rule.getEventTypeCode());
					// Falls back to the message details when the description variable is absent or
					// null.
					String description = text(variables, rule.getDescriptionVariable());
					event.setDescription(description == null ? msg.getDetails() : description);
					event.setEntity(text(variables, rule.getEntityVariable()));
					event.setEntityAddr(text(variables, rule.getAddrVariable()));
					event.setAgent(msg.getAgent());
					event.setAgentEntity(msg.getAgentEntity());
					event.setAgentAddr(msg.getAgentAddr());
					event.setAgentTime(msg.getAgentTime());
					// The occur time is the time of receipt, while agentTime is copied unchanged
					// from the message.
					event.setOccurTime(new Date());
					List<EventVariable> binds = new ArrayList<EventVariable>();
					// Every message variable becomes a bind, including those the rule never names.
					// A null value gives a bind with a null value.
					for (String code : variables.keySet()) {
						EventVariable bind = new EventVariable();
						bind.setCode(code);
						bind.setValue(text(variables, code));
						binds.add(bind);
					}
					event.setBinds(binds);
					return event;
				}
			}
		}
		return null;
	}

	/**
	 * 事件类型的过滤规则，其过滤字段的值等于规则的值时丢弃事件
	 */
	private void filter(List<PolicyModel> policies, WorkObject work) {
		// The cast holds because sendRemoteMessage builds the WorkObject with the event as its
		// object.
		Event event = (Event) work.getObject();
		for (PolicyModel policy : policies) {
			for (FilterRule rule : nonNull(policy.getFilterRules())) {
				// Rules of other event types are skipped, so a rule only ever filters its own
				// event type.
				if (!StringUtils.equals(rule.getEventTypeCode(), event.getType()))
					continue;
				for (EventFilterVariable variable : filterVariables) {
					// Only the variable whose code equals the rule's variable code yields a value.
					// Every other variable gives null and never matches. The first match discards
					// the event, records the rule code under "filter" and stops, so later rules
					// are not checked.
					Object value = variable.getCode().equals(rule.getVariableCode()) ? variable.getValue(event) : null;
					if (value != null && value.toString().equals(rule.getValue())) {
						work.setDiscard(true);
						work.getNote().addNote("filter", rule.getCode());
						return;
					}
				}
			}
		}
	}

	private void transform(List<PolicyModel> policies, Event event) {
		for (PolicyModel policy : policies) {
			for (TransformRule rule : nonNull(policy.getTransformRules())) {
				if (StringUtils.equals(rule.getEventTypeCode(), event.getType())) {
					// The alert type name is null when the rule names a type code that is not
					// configured.
					AlertType type = config.alertTypes.get(rule.getAlertTypeCode());
					Alert alert = data.transform(event, rule, type == null ? null : type.getName());
					// When several transform rules match, each one overwrites the alert id, so the
					// event keeps the id of the last alert.
					event.setAlertId(alert.getId());
					// A count of 1 marks an alert that was just created. A later event folded into
					// the same alert raises its count (the tests see 2) and runs no actions.
					if (alert.getCount() == 1)
						actions.runPolicyActions(policy, alert);
				}
			}
		}
	}
}

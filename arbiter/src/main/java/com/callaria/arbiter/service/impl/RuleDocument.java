/*
 * JAXB binding for the rule document. Field access binds the package-private lists directly, with
 * no getters or setters. Each list maps to a repeated child element with a singular name, so
 * <rules> holds any number of <alertType>, <policy> and other elements. The lists start empty, so
 * an element kind missing from the document leaves an empty list rather than null.
 */
package com.callaria.arbiter.service.impl;

import com.callaria.arbiter.model.AlertType;
import com.callaria.arbiter.model.AlertTypeGroup;
import com.callaria.arbiter.model.AlertTypeGroupAssociate;
import com.callaria.arbiter.model.EventType;
import com.callaria.arbiter.model.EventTypeGroup;
import com.callaria.arbiter.model.EventTypeGroupAssociate;
import com.callaria.arbiter.model.PolicyModel;
import com.callaria.arbiter.model.action.ActionEntity;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 规则文档的根元素 &lt;rules&gt;：模型、分组关联、动作和策略（规则在其策略之内）
 */
@XmlRootElement(name = "rules")
@XmlAccessorType(XmlAccessType.FIELD)
public class RuleDocument {

	@XmlElement(name = "alertTypeGroup")
	List<AlertTypeGroup> alertTypeGroups = new ArrayList<AlertTypeGroup>();

	@XmlElement(name = "alertType")
	List<AlertType> alertTypes = new ArrayList<AlertType>();

	@XmlElement(name = "alertTypeGroupAssociate")
	List<AlertTypeGroupAssociate> alertTypeGroupAssociates = new ArrayList<AlertTypeGroupAssociate>();

	@XmlElement(name = "eventTypeGroup")
	List<EventTypeGroup> eventTypeGroups = new ArrayList<EventTypeGroup>();

	@XmlElement(name = "eventType")
	List<EventType> eventTypes = new ArrayList<EventType>();

	@XmlElement(name = "eventTypeGroupAssociate")
	List<EventTypeGroupAssociate> eventTypeGroupAssociates = new ArrayList<EventTypeGroupAssociate>();

	/**
	 * Actions sit directly under <rules>, which is why a test can append <action> elements just
	 * before the closing tag.
	 */
	@XmlElement(name = "action")
	List<ActionEntity> actions = new ArrayList<ActionEntity>();

	/**
	 * Each policy carries the formatter, filter and transform rules that MessageReceiveServiceImpl
	 * reads.
	 */
	@XmlElement(name = "policy")
	List<PolicyModel> policies = new ArrayList<PolicyModel>();
}

/*
 * Answers read-only model queries from the maps and associate lists held by the ConfigServiceImpl.
 * Single lookups by code throw a ModelException with a code for the missing kind. Group queries
 * first check that each group exists. They then gather member type codes from the associate lists
 * and keep the configured types whose code is among them. The alert and event field lists are
 * built by reflection over the public getters of Alert and Event.
 */
package com.callaria.arbiter.service.impl;

import static com.callaria.arbiter.service.impl.ConfigServiceImpl.nonNull;

import com.callaria.arbiter.Arbiter;
import com.callaria.arbiter.model.Alert;
import com.callaria.arbiter.model.AlertType;
import com.callaria.arbiter.model.AlertTypeGroup;
import com.callaria.arbiter.model.AlertTypeGroupAssociate;
import com.callaria.arbiter.model.BizVariable;
import com.callaria.arbiter.model.Event;
import com.callaria.arbiter.model.EventType;
import com.callaria.arbiter.model.EventTypeGroup;
import com.callaria.arbiter.model.EventTypeGroupAssociate;
import com.callaria.arbiter.model.Field;
import com.callaria.arbiter.model.ValueTypeConstant;
import com.callaria.arbiter.model.Variable;
import com.callaria.arbiter.model.exception.ModelException;
import com.callaria.arbiter.model.utils.AlertPropertyHelper;
import com.callaria.arbiter.service.ModelQueryService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jws.WebService;

import org.apache.commons.lang.StringUtils;

/**
 * 模型查询服务：查询规则配置服务所导入的模型，以及告警和事件的内置字段
 */
@WebService(endpointInterface = "com.callaria.arbiter.service.ModelQueryService", serviceName = "ModelQueryService", targetNamespace = Arbiter.NAMESPACE)
public class ModelQueryServiceImpl implements ModelQueryService {

	private final ConfigServiceImpl config;

	public ModelQueryServiceImpl(ConfigServiceImpl config) {
		this.config = config;
	}

	/**
	 * 内置字段，数据类型按取值方法的返回类型
	 */
	private static Field field(String code, Class<?> type) {
		Field field = new Field();
		field.setCode(code);
		field.setName(code);
		if (type == int.class || type == long.class)
			field.setValueType(ValueTypeConstant.INT);
		else if (type == float.class || type == double.class)
			field.setValueType(ValueTypeConstant.FLOAT);
		else if (type == boolean.class)
			field.setValueType(ValueTypeConstant.BOOLEAN);
		else if (Date.class.isAssignableFrom(type))
			field.setValueType(ValueTypeConstant.DATE);
		else
			field.setValueType(ValueTypeConstant.STRING);
		return field;
	}

	public BizVariable[] getAlertBizVariable(String alertTypeCode) throws ModelException {
		// An unknown code throws ALERT_TYPE_NOT_EXIST through getAlertType.
		return nonNull(getAlertType(alertTypeCode).getBizVariables()).toArray(new BizVariable[0]);
	}

	public Field[] getAlertField() {
		List<Field> fields = new ArrayList<Field>();
		// The type comes from the public getter "get" plus the capitalized name, so "entityId"
		// maps to getEntityId. A property without such a getter, such as one read through an is-
		// getter, is typed as String.
		for (String property : AlertPropertyHelper.getAllProperty(new Alert())) {
			Class<?> type = String.class;
			for (Method method : Alert.class.getMethods()) {
				if (method.getName().equals("get" + StringUtils.capitalize(property))) {
					type = method.getReturnType();
					break;
				}
			}
			fields.add(field(property, type));
		}
		return fields.toArray(new Field[0]);
	}

	public Field[] getEventField() {
		List<Field> fields = new ArrayList<Field>();
		// Takes every public no-argument getter, inherited ones included, except getClass.
		// getEntityAddr becomes the field "entityAddr". The field order follows Class.getMethods,
		// which is not fixed.
		for (Method method : Event.class.getMethods()) {
			if (method.getName().startsWith("get") && !"getClass".equals(method.getName())
					&& method.getParameterTypes().length == 0) {
				fields.add(field(StringUtils.uncapitalize(method.getName().substring(3)), method.getReturnType()));
			}
		}
		return fields.toArray(new Field[0]);
	}

	public AlertType getAlertType(String alertTypeCode) throws ModelException {
		AlertType type = config.alertTypes.get(alertTypeCode);
		if (type == null)
			throw new ModelException(ModelException.ALERT_TYPE_NOT_EXIST, "告警类型不存在：" + alertTypeCode);
		return type;
	}

	public AlertType[] getAlertTypeByGroup(String groupCode) throws ModelException {
		return getAlertTypesByGroups(new String[] { groupCode });
	}

	public AlertTypeGroup getAlertTypeGroup(String groupCode) throws ModelException {
		AlertTypeGroup group = config.alertTypeGroups.get(groupCode);
		if (group == null)
			throw new ModelException(ModelException.ALERT_GROUP_NOT_EXIST, "告警类型分组不存在：" + groupCode);
		return group;
	}

	public Variable[] getAlertVariable(String alertTypeCode) throws ModelException {
		return nonNull(getAlertType(alertTypeCode).getVariables()).toArray(new Variable[0]);
	}

	public AlertType[] getAllAlertType() {
		return config.alertTypes.values().toArray(new AlertType[0]);
	}

	public AlertType[] getAlertTypesByGroups(String[] groupCode) throws ModelException {
		// Every code is checked before anything is collected, so one unknown group throws
		// ALERT_GROUP_NOT_EXIST. An empty array returns an empty result.
		for (String code : groupCode) {
			getAlertTypeGroup(code);
		}
		List<String> groups = Arrays.asList(groupCode);
		Set<String> members = new HashSet<String>();
		// The loop runs over a copy of the associate list taken at this point.
		for (AlertTypeGroupAssociate associate : new ArrayList<AlertTypeGroupAssociate>(config.alertTypeGroupAssociates)) {
			if (groups.contains(associate.getGroupCode()))
				members.add(associate.getAlertType());
		}
		List<AlertType> types = new ArrayList<AlertType>();
		// The result follows the iteration order of the alert type map, not the order of the
		// groups. A type in two requested groups appears once because members is a set.
		for (AlertType type : getAllAlertType()) {
			if (members.contains(type.getCode()))
				types.add(type);
		}
		return types.toArray(new AlertType[0]);
	}

	public AlertTypeGroup[] getAllAlertTypeGroup() {
		return config.alertTypeGroups.values().toArray(new AlertTypeGroup[0]);
	}

	public EventType[] getAllEventType() {
		return config.eventTypes.values().toArray(new EventType[0]);
	}

	public EventTypeGroup[] getAllEventTypeGroup() {
		return config.eventTypeGroups.values().toArray(new EventTypeGroup[0]);
	}

	public EventType getEventType(String eventTypeCode) throws ModelException {
		EventType type = config.eventTypes.get(eventTypeCode);
		if (type == null)
			throw new ModelException(ModelException.EVENT_TYPE_NOT_EXIST, "事件类型不存在：" + eventTypeCode);
		return type;
	}

	public EventType[] getEventTypeByGroup(String eventTypeGroup) throws ModelException {
		// Called only for its check, which throws EVENT_GROUP_NOT_EXIST for an unknown group.
		getEventTypeGroup(eventTypeGroup);
		Set<String> members = new HashSet<String>();
		for (EventTypeGroupAssociate associate : new ArrayList<EventTypeGroupAssociate>(config.eventTypeGroupAssociates)) {
			if (eventTypeGroup.equals(associate.getGroupCode()))
				members.add(associate.getEventType());
		}
		List<EventType> types = new ArrayList<EventType>();
		for (EventType type : getAllEventType()) {
			if (members.contains(type.getCode()))
				types.add(type);
		}
		return types.toArray(new EventType[0]);
	}

	public EventTypeGroup getEventTypeGroup(String eventTypeGroupCode) throws ModelException {
		EventTypeGroup group = config.eventTypeGroups.get(eventTypeGroupCode);
		if (group == null)
			throw new ModelException(ModelException.EVENT_GROUP_NOT_EXIST, "事件类型分组不存在：" + eventTypeGroupCode);
		return group;
	}

	public Variable[] getEventVariable(String eventTypeCode) throws ModelException {
		return nonNull(getEventType(eventTypeCode).getVariables()).toArray(new Variable[0]);
	}

	public Variable[] getAllVariable() {
		List<Variable> variables = new ArrayList<Variable>();
		// Alert type variables come first, then event type variables, with no removal of
		// duplicates.
		for (AlertType type : getAllAlertType()) {
			variables.addAll(nonNull(type.getVariables()));
		}
		for (EventType type : getAllEventType()) {
			variables.addAll(nonNull(type.getVariables()));
		}
		return variables.toArray(new Variable[0]);
	}

	public BizVariable[] getAllBizVariable() {
		List<BizVariable> variables = new ArrayList<BizVariable>();
		// Only alert types contribute here, and event types are not read.
		for (AlertType type : getAllAlertType()) {
			variables.addAll(nonNull(type.getBizVariables()));
		}
		return variables.toArray(new BizVariable[0]);
	}
}

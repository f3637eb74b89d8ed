/*
 * Adapts a model Field into an event filter variable. Its code and value type come from the field,
 * both its name and description are the field name, and its value is read from the event property
 * named by the field code using ReflectUtil.
 */
package com.callaria.arbiter.filter;

import com.callaria.arbiter.model.Event;
import com.callaria.arbiter.model.Field;
import com.callaria.arbiter.model.utils.ReflectUtil;

/**
 * 内置的事件过滤字段：事件的一个内置字段，以属性名为唯一标识
 */
public class EventFieldVariable implements EventFilterVariable {

	private final Field field;

	public EventFieldVariable(Field field) {
		this.field = field;
	}

	public String getCode() {
		return field.getCode();
	}

	public String getDesc() {
		return field.getName();
	}

	public String getName() {
		return field.getName();
	}

	public Object getValue(Event event) {
		// The field code is the property name looked up on the event, superclasses included.
		return ReflectUtil.getPropertyAndSuper(event, field.getCode());
	}

	public String getValueType() {
		return field.getValueType();
	}

	/**
	 * 内置字段没有专门的输入组件
	 */
	public String getIValueInputComponent() {
		return null;
	}

	public Object getValueInputData() {
		return null;
	}
}

package com.callaria.arbiter.filter;

import com.callaria.arbiter.model.Event;

/**
 * 事件过滤字段
 * 
 */
public interface EventFilterVariable {
	/**
	 * 返回字段的唯一标识
	 * 
	 * @return
	 */
	String getCode();

	/**
	 * 返回字段的描述
	 * 
	 * @return
	 */
	String getDesc();

	/**
	 * 返回字段的名称。这个名称将展现在规则界面中
	 * 
	 * @return
	 */
	String getName();

	/**
	 * 根据事件返回字段的值
	 * 
	 * @param event
	 * @return
	 */
	Object getValue(Event event);

	/**
	 * 返回字段值的数据类型
	 * 
	 * @return
	 */
	String getValueType();

	/**
	 * 规则界面中，变量值输入时的界面组件类型
	 * 
	 * @return
	 */
	String getIValueInputComponent();

	/**
	 * 输入值的数据，填入GridComboBox 或 add-original 的json数据
	 * 
	 * @return
	 */
	Object getValueInputData();
}

package com.callaria.arbiter.forward;

import com.callaria.arbiter.model.Event;

/**
 * 事件转发器
 * 
 */
public interface EventForwarder {
	/**
	 * 初始化
	 */
	public void init();

	/**
	 * 转发事件
	 * 
	 * @param event
	 *            转发的事件
	 */
	public void forward(Event event);
}

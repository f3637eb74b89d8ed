package com.callaria.arbiter.service.notify;

import com.callaria.arbiter.model.notify.NotifyObject;

import java.util.EventListener;

/**
 * 通知监听器
 */
public interface NotifyListener extends EventListener {
	/**
	 * 监听器初始化调用
	 */
	public void init();

	/**
	 * 当有通知需要处理时，调用此方法。
	 * 
	 * @param obj
	 *            通知对象
	 */
	public void onNotify(NotifyObject obj);
}

/*
 * Passes each NotifyObject to the listeners synchronously in list order. An exception from one
 * listener stops the later ones.
 */
package com.callaria.arbiter.service.notify;

import com.callaria.arbiter.model.notify.NotifyObject;

import java.util.List;

/**
 * 将每一个变化通知给所有已加载的通知监听器
 */
public class Notifier {

	private final List<NotifyListener> listeners;

	public Notifier(List<NotifyListener> listeners) {
		this.listeners = listeners;
	}

	public void notify(NotifyObject obj) {
		for (NotifyListener listener : listeners) {
			listener.onNotify(obj);
		}
	}
}

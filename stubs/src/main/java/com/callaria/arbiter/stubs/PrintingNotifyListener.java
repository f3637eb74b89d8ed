package com.callaria.arbiter.stubs;

import com.callaria.arbiter.model.notify.NotifyObject;
import com.callaria.arbiter.service.notify.NotifyListener;

/**
 * Stand-in for an outside notify listener plug-in: it prints each notification it gets instead of
 * acting on it.
 */
public class PrintingNotifyListener implements NotifyListener {

	public void init() {
		System.out.println("[listener] ready");
	}

	public void onNotify(NotifyObject obj) {
		System.out.println("[listener] type=" + obj.getType() + " state=" + obj.getState() + " content="
				+ obj.getContent());
	}
}

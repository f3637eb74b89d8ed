package com.callaria.arbiter.stubs;

import com.callaria.arbiter.forward.EventForwarder;
import com.callaria.arbiter.model.Event;

/**
 * Stand-in for an outside event forwarder plug-in: it prints each event it is handed instead of
 * passing it on to another system.
 */
public class PrintingEventForwarder implements EventForwarder {

	public void init() {
		System.out.println("[forwarder] ready");
	}

	public void forward(Event event) {
		System.out.println("[forwarder] event " + event + " entity=" + event.getEntity() + " description="
				+ event.getDescription());
	}
}

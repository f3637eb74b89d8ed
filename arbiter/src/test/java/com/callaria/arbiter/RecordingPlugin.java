package com.callaria.arbiter;

import com.callaria.arbiter.forward.EventForwarder;
import com.callaria.arbiter.model.Event;
import com.callaria.arbiter.model.notify.NotifyObject;
import com.callaria.arbiter.service.notify.NotifyListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A forwarder and listener plug-in, loaded through the test classpath's META-INF/services, that
 * keeps what the arbiter hands it.
 */
public class RecordingPlugin implements EventForwarder, NotifyListener {

	/**
	 * Static and never cleared, so entries collect across every test in the JVM. Readers copy a
	 * list before iterating it.
	 */
	static final List<Event> FORWARDED = Collections.synchronizedList(new ArrayList<Event>());

	static final List<NotifyObject> NOTICES = Collections.synchronizedList(new ArrayList<NotifyObject>());

	/**
	 * Nothing to prepare; the lists are ready at class load.
	 */
	public void init() {
	}

	public void forward(Event event) {
		FORWARDED.add(event);
	}

	public void onNotify(NotifyObject obj) {
		NOTICES.add(obj);
	}
}

/*
 * Drives the message path end to end through SOAP clients, sending messages and checking the
 * resulting events and alerts through DataService. The tests cover formatting, alert creation and
 * folding, forwarding and notices recorded by RecordingPlugin, filtering, paging, state changes
 * and update and delete. The receiver is a package-visible static so ActionTest can reuse send.
 */
package com.callaria.arbiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.callaria.arbiter.model.Alert;
import com.callaria.arbiter.model.AlertMessage;
import com.callaria.arbiter.model.Event;
import com.callaria.arbiter.model.FieldValue;
import com.callaria.arbiter.model.LogMessage;
import com.callaria.arbiter.model.notify.NotifyConstant;
import com.callaria.arbiter.model.notify.NotifyObject;
import com.callaria.arbiter.service.ConfigService;
import com.callaria.arbiter.service.DataService;
import com.callaria.arbiter.service.MessageReceiveService;
import com.callaria.component.pagination.PagedList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.soap.SOAPFaultException;

import org.junit.BeforeClass;
import org.junit.Test;

public class MessageAndDataTest extends ArbiterTestSupport {

	static MessageReceiveService receiver;

	private static DataService data;

	@BeforeClass
	public static void importReadmeRules() throws Exception {
		client(ConfigService.class).importRule(rules(), true);
		receiver = client(MessageReceiveService.class);
		data = client(DataService.class);
	}

	/**
	 * Sends a message of the agent with variables given as code, value pairs.
	 */
	static void send(String agent, String... variables) {
		// "details" becomes the event description whenever the message has no text variable. The
		// arguments must come in code and value pairs, because an odd count overruns the array.
		AlertMessage message = new AlertMessage();
		message.setAgent(agent);
		message.setDetails("details");
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < variables.length; i += 2) {
			map.put(variables[i], variables[i + 1]);
		}
		message.setVariables(map);
		receiver.sendRemoteMessage(message);
	}

	/**
	 * Fails unless the condition matches exactly one active alert.
	 */
	private static Alert only(String condition) {
		Alert[] alerts = data.queryActiveAlert(condition);
		assertEquals(1, alerts.length);
		return alerts[0];
	}

	@Test
	public void messagesBecomeEventsAndAlerts() {
		// The monitor agent's formatter builds a host.event. Its description comes from text and
		// its address from ip, and the rules turn it into a cpu.high alert with severity 40.
		send("monitor", "host", "web01", "ip", "127.0.0.1", "text", "cpu 95%", "cpu", "95");
		Event event = data.queryEvent("entity=web01")[0];
		assertEquals("host.event", event.getType());
		assertEquals("cpu 95%", event.getDescription());
		assertEquals("127.0.0.1", event.getEntityAddr());
		Alert alert = only("entityId=web01 and cpu=95");
		assertEquals(event.getAlertId(), alert.getId());
		assertEquals("cpu.high", alert.getType());
		assertEquals("CPU 过高", alert.getTypeName());
		assertEquals(40, alert.getSeverity());
		assertEquals(1, alert.getCount());
		assertEquals("to.cpu", alert.getReceiver());
		// A second message for the same host folds into the existing alert. The count rises to 2
		// and the description takes the newer text.
		send("monitor", "host", "web01", "text", "cpu 99%");
		alert = only("entityId=web01");
		assertEquals(2, alert.getCount());
		assertEquals("cpu 99%", alert.getDescription());

		// A log message is formatted by the syslog rule into a link.down alert whose entity is the
		// host name.
		LogMessage log = new LogMessage("eth0 link down");
		log.setHostName("127.0.0.1");
		receiver.sendRemoteMessage(log);
		alert = only("type=link.down and entityId=127.0.0.1");
		assertEquals(30, alert.getSeverity());
		assertEquals("eth0 link down", alert.getDescription());
		assertEquals("syslog.event", data.queryEvent("alertId=" + alert.getId())[0].getType());

		List<String> forwarded = new ArrayList<String>();
		// The test iterates over copies of the recording lists.
		for (Event one : new ArrayList<Event>(RecordingPlugin.FORWARDED)) {
			forwarded.add(one.getEntity());
		}
		assertTrue(forwarded.contains("web01"));
		List<String> notices = new ArrayList<String>();
		for (NotifyObject notice : new ArrayList<NotifyObject>(RecordingPlugin.NOTICES)) {
			notices.add(notice.getType() + "/" + notice.getState());
		}
		assertTrue(notices.contains(NotifyConstant.TYPE_EVENT + "/" + NotifyConstant.STATE_CREATE));
		assertTrue(notices.contains(NotifyConstant.TYPE_ALERT + "/" + NotifyConstant.STATE_CREATE));
		assertTrue(notices.contains(NotifyConstant.TYPE_ALERT + "/" + NotifyConstant.STATE_UPDATE));
	}

	@Test
	public void filteredAndUnformattedMessagesLeaveNoEvent() {
		// The monitor message for test-host is dropped by a filter rule, and the nobody agent
		// matches no formatter. A null condition and an empty condition both return every event.
		int before = data.queryEvent(null).length;
		send("monitor", "host", "test-host");
		send("nobody", "host", "web02");
		assertEquals(before, data.queryEvent("").length);
	}

	@Test
	public void pagesFollowConditionAndOrder() {
		for (String host : new String[] { "page-a", "page-b", "page-c" }) {
			// The batch variable p marks these three alerts so the condition selects only them.
			send("monitor", "host", host, "batch", "p");
		}
		// Sorted by entityId desc, the order is page-c, page-b, page-a. Page 0 with size 2 holds c
		// and b, page 1 holds a, and the page count is 2.
		PagedList first = data.queryActiveAlertForPage("batch=p", 0, 2, "entityId desc");
		assertEquals(2, first.size());
		assertEquals(3, first.getRecordsCount());
		assertEquals(2, first.getPagesCount());
		assertEquals("page-c", ((Alert) first.get(0)).getEntityId());
		PagedList last = data.queryActiveAlertForPage("batch=p", 1, 2, "entityId desc");
		assertEquals("page-a", ((Alert) last.get(0)).getEntityId());
		assertTrue(last.isLastPage());
	}

	@Test
	public void stateChangesFollowTheirOrder() {
		send("monitor", "host", "state-1");
		int id = only("entityId=state-1").getId();
		data.acknowledgedAlert(id, "ann", "u1", "seen");
		assertEquals("ann", data.getActiveAlertById(id).getAcknowledgedUserName());
		// Acknowledging an already acknowledged alert faults.
		expectFault("已确认", new Runnable() {
			public void run() {
				data.acknowledgedAlert(only("entityId=state-1").getId(), "ann", "u1", "again");
			}
		});
		data.progressingAlert(id, "bob", "working");
		// A resolved alert leaves the active set but stays queryable through queryAlert with its
		// resolve code and message.
		data.resolveAlert(id, 100, "fixed");
		assertNull(data.getActiveAlertById(id));
		assertEquals(0, data.queryActiveAlert("entityId=state-1").length);
		Alert resolved = data.queryAlert("entityId=state-1")[0];
		assertEquals(100, resolved.getResolveCode());
		assertEquals("fixed", resolved.getResolvedMessage());
		// Progressing a resolved alert faults, and so does resolving an id that does not exist.
		expectFault("已解决", new Runnable() {
			public void run() {
				data.progressingAlert(data.queryAlert("entityId=state-1")[0].getId(), "bob", "again");
			}
		});
		expectFault("不存在", new Runnable() {
			public void run() {
				data.resolveAlert(99999, 100, "none");
			}
		});
	}

	@Test
	public void updateAndDelete() {
		send("monitor", "host", "edit-1");
		int id = only("entityId=edit-1").getId();
		FieldValue description = new FieldValue();
		description.setCode("description");
		description.setValue("edited");
		FieldValue owner = new FieldValue();
		owner.setCode("owner");
		owner.setValue("ops");
		// An arbitrary code such as owner becomes a stored field that later conditions can match.
		assertEquals("edited", data.updateAlert(id, new FieldValue[] { description, owner }).getDescription());
		data.updateSeverity(id, 50);
		assertEquals(50, only("entityId=edit-1 and owner=ops").getSeverity());
		// Deleting by condition returns the number removed, so the following delete by id finds
		// nothing and returns false.
		assertEquals(1, data.deleteAlertByCondition("owner=ops"));
		assertFalse(data.deleteAlertById(id));
		// A condition term without '=' is refused, and the fault message names the term.
		expectFault("entityId", new Runnable() {
			public void run() {
				data.queryAlert("entityId");
			}
		});
	}

	/**
	 * Server-side exceptions reach the client as SOAPFaultException. The fault text is used as the
	 * assertion message, so a mismatch shows it.
	 */
	private static void expectFault(String text, Runnable call) {
		try {
			call.run();
			fail("a fault was expected");
		} catch (SOAPFaultException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(text));
		}
	}
}

/*
 * Exercises actions against a running arbiter through SOAP clients: automatic policy actions on
 * new alerts, manual runs, refusal codes, and history paging and deletion. It imports the README
 * rules with two extra actions and reuses MessageAndDataTest.send to create alerts.
 */
package com.callaria.arbiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.callaria.arbiter.action.IActor;
import com.callaria.arbiter.action.entity.ActionHistory;
import com.callaria.arbiter.model.action.ActionResult;
import com.callaria.arbiter.model.exception.ActionException;
import com.callaria.arbiter.service.ActionService;
import com.callaria.arbiter.service.ConfigService;
import com.callaria.arbiter.service.DataService;
import com.callaria.arbiter.service.MessageReceiveService;
import com.callaria.component.pagination.PagedList;

import org.junit.BeforeClass;
import org.junit.Test;

public class ActionTest extends ArbiterTestSupport {

	private static ActionService actions;

	private static DataService data;

	@BeforeClass
	public static void importRules() throws Exception {
		// Action 2 has a blank parameter and action 3 has an unparseable one. They exist to
		// trigger the two target-parameter errors in executeActionRefusesWhatItCannotRun.
		client(ConfigService.class).importRule(rules().replace("</rules>", "<action><id>2</id><actActive>cascade"
				+ "</actActive><param> </param></action><action><id>3</id><actActive>cascade</actActive>"
				+ "<param>no address</param></action></rules>"), true);
		actions = client(ActionService.class);
		data = client(DataService.class);
		// send reads MessageAndDataTest's static receiver, which that class sets only in its own
		// @BeforeClass, so this class sets it too.
		MessageAndDataTest.receiver = client(MessageReceiveService.class);
	}

	private static int newAlert(String host) {
		MessageAndDataTest.send("monitor", "host", host);
		// Expects the host's alert to be the first active alert for that entity.
		return data.queryActiveAlert("entityId=" + host)[0].getId();
	}

	@Test
	public void policyActionCascadesEachNewAlert() {
		int id = newAlert("auto-1");
		// The second message folds into the same alert, so the count becomes 2. Only one automatic
		// run is recorded because actions run for new alerts only. The cascade action's own output
		// comes back as a single cascade.event for the host.
		MessageAndDataTest.send("monitor", "host", "auto-1");
		ActionHistory[] runs = actions.queryActionHistory("cascade", String.valueOf(id), null, IActor.TYPE_AUTO,
				null, null, 1, null);
		assertEquals(1, runs.length);
		assertEquals("auto-1", runs[0].getResId());
		assertEquals(1, data.queryEvent("type=cascade.event and entity=auto-1").length);
		assertEquals(2, data.queryActiveAlert("entityId=auto-1")[0].getCount());
	}

	@Test
	public void manualCascadeComesBackAsEventAndLeavesHistory() throws Exception {
		int id = newAlert("manual-1");
		// The manual run adds a second cascade.event: one comes from the automatic run at creation
		// and one from this call.
		ActionResult result = actions.executeAction(IActor.TYPE_HANDDO, "1", "ann", String.valueOf(id));
		assertEquals(true, result.isSuccess());
		assertEquals(2, data.queryEvent("type=cascade.event and entity=manual-1").length);
		ActionHistory[] runs = actions.queryActionHistory(null, null, "manual-1", IActor.TYPE_HANDDO, null, null, -1,
				"ann");
		assertEquals(1, runs.length);
		assertEquals(1, runs[0].getResult());
		assertEquals("cascade", actions.getAllActorEntity()[0].getCode());
		// The action counts per alert type come from the imported rules document.
		assertEquals(3, actions.getActionEntity("cpu.high").length);
		assertEquals(2, actions.getActionEntity("link.down").length);
	}

	@Test
	public void executeActionRefusesWhatItCannotRun() throws Exception {
		String id = String.valueOf(newAlert("refused-1"));
		// In order: unknown action 99, a blank alert id, a non-numeric id, a missing alert, action
		// 2's blank parameter and action 3's unparseable target.
		expect(ActionException.ACTION_ID_NOT_EXIST, "99", id);
		expect(ActionException.ACTION_PARAMETER_ISNULL, "1", " ");
		expect(ActionException.ACTION_PARAMETER_UNMATCH_FORMAT, "1", "one");
		expect(ActionException.ALERT_NOT_EXIST, "1", "99999");
		expect(ActionException.TARGET_PARAMETER_ISNULL, "2", id);
		expect(ActionException.TARGET_PARAMETER_UNMATCH_FORMAT, "3", id);
		// Only two of the six refused calls leave manual history for this alert.
		assertEquals(2, actions.queryActionHistory(null, id, null, IActor.TYPE_HANDDO, null, null, 0, null).length);
	}

	@Test
	public void historyPagesAndDeletes() throws Exception {
		String id = String.valueOf(newAlert("history-1"));
		actions.executeAction(IActor.TYPE_HANDDO, "1", "bob", id);
		actions.executeAction(IActor.TYPE_HANDDO, "1", "bob", id);
		// The history holds three records: the automatic run at creation and two manual runs. With
		// id desc and size 2, the newest run comes first.
		PagedList page = actions.queryActionHistoryForPage(null, id, null, -1, null, null, -1, null, 0, 2, "id desc");
		assertEquals(3, page.getRecordsCount());
		ActionHistory newest = (ActionHistory) page.get(0);
		assertEquals("bob", newest.getActionorName());
		assertEquals(1, actions.delete(String.valueOf(newest.getId())));
		// Deleting the same id again finds nothing and returns 0.
		assertEquals(0, actions.delete(String.valueOf(newest.getId())));
		// This removes the remaining manual run by bob, so only the automatic run is left.
		assertEquals(1, actions.deleteActionHistory(null, id, null, IActor.TYPE_HANDDO, null, null, 1, "bob"));
		assertEquals(1, actions.queryActionHistory(null, id, null, -1, null, null, -1, null).length);
	}

	/**
	 * The ActionException reaches the client proxy with its type intact, which lets each case
	 * check the exact code.
	 */
	private static void expect(int type, String action, String alertId) {
		try {
			actions.executeAction(IActor.TYPE_HANDDO, action, "ann", alertId);
			fail("ActionException " + type + " expected");
		} catch (ActionException e) {
			assertEquals(type, e.getType());
		}
	}
}

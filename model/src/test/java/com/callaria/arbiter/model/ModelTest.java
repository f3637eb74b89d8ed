/*
 * Tests the model types through their public behaviour: flattening alerts, property lookup order,
 * log tokens with syslog names, trap bindings, page position, cloning with site codes, and
 * code-to-label lookups. The shared alert fixture puts a key into both binds and business info,
 * and a bind that shadows the type field, so the tests can show which source wins.
 */
package com.callaria.arbiter.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.callaria.arbiter.model.exception.AlertStateCanNotChangeException;
import com.callaria.arbiter.model.rule.RuleImportResultConstant;
import com.callaria.arbiter.model.utils.AlertPropertyHelper;
import com.callaria.arbiter.model.utils.DefaultPagedList;
import com.callaria.arbiter.model.utils.MessageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

public class ModelTest {

	private static AlertVariable bind(String code, String value) {
		AlertVariable var = new AlertVariable();
		var.setCode(code);
		var.setValue(value);
		return var;
	}

	private static AlertBizInfo biz(String code, String value) {
		AlertBizInfo info = new AlertBizInfo();
		info.setBizCode(code);
		info.setBizValue(value);
		return info;
	}

	private static Alert alert() {
		Alert alert = new Alert();
		alert.setId(7);
		alert.setType("cpu");
		alert.setDescription("high");
		// The "type" bind collides with the alert's own type "cpu", and "shared" also appears in
		// the business info below.
		alert.setBinds(new ArrayList<AlertVariable>(Arrays.asList(bind("shared", "bind"), bind("type", "fromBind"))));
		alert.setBizInfoList(new ArrayList<AlertBizInfo>(Arrays.asList(biz("shared", "biz"), biz("owner", "ops"))));
		return alert;
	}

	@Test
	public void unformatFlattensAlertWithBizInfoWinning() {
		// The flattened map lets a bind override the type field ("fromBind" beats "cpu"), and lets
		// business info override a bind ("biz" beats "bind").
		AlertMessage message = MessageUtil.unformat(alert());
		Map<String, Object> vars = message.getVariables();
		assertEquals("cascade", message.getAgent());
		assertEquals(7, vars.get("id"));
		assertEquals("high", vars.get("description"));
		assertEquals("fromBind", vars.get("type"));
		assertEquals("biz", vars.get("shared"));
		assertEquals("ops", vars.get("owner"));
	}

	@Test
	public void propertyHelperReadsGetterThenBindThenBizInfo() {
		Alert alert = alert();
		alert.setState(AlertState.ACKNOWLEDGED.getState());
		// Lookup runs in the opposite order to flattening: the getter comes first, so type gives
		// "cpu"; then binds, which match "SHARED" to "shared" without regard to case; then
		// business info.
		assertEquals("cpu", AlertPropertyHelper.getProperty(alert, "type"));
		assertEquals("bind", AlertPropertyHelper.getProperty(alert, "SHARED"));
		assertEquals("ops", AlertPropertyHelper.getProperty(alert, "owner"));
		// "State" matches no getter and no bind yet, so the result is null. Once a "state" bind
		// exists, the case-insensitive bind match finds it, while lowercase "state" still reaches
		// the getter and returns code 40.
		assertNull(AlertPropertyHelper.getProperty(alert, "State"));
		alert.getBinds().add(bind("state", "open"));
		assertEquals("open", AlertPropertyHelper.getProperty(alert, "State"));
		assertEquals(40, AlertPropertyHelper.getProperty(alert, "state"));
	}

	@Test
	public void logMessageTokensAndSyslogNames() {
		LogMessage log = new LogMessage("user=admin msg=\"hello world\" ok");
		log.setHostName("localhost");
		log.setFacility(4);
		log.setPriority(3);
		Map<String, Object> vars = log.getVariables();
		// The asserted indexes fit a split on spaces and '=': user, admin, msg, "hello world" and
		// ok become Token0 to Token4, and the quotes keep the inner space.
		assertEquals("admin", vars.get("Token1"));
		assertEquals("hello world", vars.get("Token3"));
		assertEquals("ok", vars.get("Token4"));
		// Facility 4 and priority 3 are resolved through the SyslogDefs tables.
		assertEquals("auth", vars.get("Facility"));
		assertEquals("err", vars.get("Level"));
		log = new LogMessage("x");
		log.setHostName("localhost");
		log.setFacility(23);
		log.setPriority(9);
		assertEquals("local7", log.getVariables().get("Facility"));
		// 23 is the last facility name; 9 has no priority name and so appears as its number.
		assertEquals("9", log.getVariables().get("Level"));
		log = new LogMessage("\"a b=c\" rest");
		log.setHostName("localhost");
		// Inside quotes, both '=' and the space stay part of one token.
		assertEquals("a b=c", log.getVariables().get("Token0"));
		assertEquals("rest", log.getVariables().get("Token1"));
	}

	@Test
	public void trapMessageReadsBindings() {
		Vector<VariableBinding> binds = new Vector<VariableBinding>();
		binds.add(new VariableBinding(new OID("1.3.6.1.6.3.1.1.4.1.0"), new OID("1.3.6.1.4.1.99")));
		binds.add(new VariableBinding(new OID("1.3.6.1.2.1.1.5.0"), new OctetString("host1")));
		TrapMessage trap = new TrapMessage();
		trap.setVarBinds(binds);
		// OID keys and OID values are written with a leading dot, and the OctetString as its plain
		// text.
		assertEquals(".1.3.6.1.4.1.99", trap.getVariables().get(".1.3.6.1.6.3.1.1.4.1.0"));
		assertEquals("host1", trap.getVariables().get(".1.3.6.1.2.1.1.5.0"));
		assertEquals("0.0.0.0", trap.getVariables().get("SenderAddr"));
		// Details joins "oid:value" pairs with ';' in binding order.
		assertEquals(".1.3.6.1.6.3.1.1.4.1.0:.1.3.6.1.4.1.99;.1.3.6.1.2.1.1.5.0:host1", trap.getDetails());
		Map<String, Object> set = new HashMap<String, Object>();
		trap = new TrapMessage();
		trap.setVariables(set);
		// A variables map without bindings yields null details.
		assertNull(trap.getDetails());
		trap.setVarBinds(binds);
		assertEquals(".1.3.6.1.6.3.1.1.4.1.0:.1.3.6.1.4.1.99;.1.3.6.1.2.1.1.5.0:host1", trap.getDetails());
		// getVariables still returns the exact map passed to setVariables, even after setVarBinds.
		assertSame(set, trap.getVariables());
	}

	@Test
	public void pagedListKnowsItsPlace() {
		// The arguments are items, pageSize, pageIndex, recordsCount and pagesCount, giving three
		// one-record pages indexed from 0 to 2.
		DefaultPagedList first = new DefaultPagedList(Arrays.asList("a"), 1, 0, 3, 3);
		DefaultPagedList middle = new DefaultPagedList(Arrays.asList("b"), 1, 1, 3, 3);
		DefaultPagedList last = new DefaultPagedList(Arrays.asList("c"), 1, 2, 3, 3);
		assertTrue(first.isFirstPage() && first.isNextPageAvailable() && !first.isPreviousPageAvailable());
		assertTrue(middle.isMiddlePage() && !first.isMiddlePage() && !last.isMiddlePage());
		assertTrue(last.isLastPage() && !last.nextPage() && last.previousPage());
		assertFalse(first.isLastPage());
		assertEquals("b", middle.get(0));
	}

	@Test
	public void cloneCopiesVariablesAndSiteCodeReachesThem() {
		Alert alert = alert();
		Alert copy = alert.clone();
		assertEquals(7, copy.getId());
		// The clone holds new bind objects, so editing the copy leaves the original's value as
		// "bind".
		assertNotSame(alert.getBinds().get(0), copy.getBinds().get(0));
		copy.getBinds().get(0).setValue("changed");
		assertEquals("bind", alert.getBinds().get(0).getValue());
		// Setting the site code on the copy reaches its binds and business info entries but not
		// the original alert's.
		copy.setSiteCode("remote");
		assertEquals("remote", copy.getBinds().get(1).getSiteCode());
		assertEquals("remote", copy.getBizInfoList().get(1).getSiteCode());
		assertNull(alert.getBinds().get(1).getSiteCode());
		// A fresh alert clones to an empty bind list, not a null one.
		assertTrue(new Alert().clone().getBinds().isEmpty());
	}

	@Test
	public void codeLookups() {
		assertEquals(AlertState.ACKNOWLEDGED, AlertState.getAlertState(40));
		// Codes that match no constant give null.
		assertNull(AlertState.getAlertState(1));
		assertEquals(AlertResolved.MANUALRESOLVED, AlertResolved.getAlertResolved(100));
		assertNull(AlertResolved.getAlertResolved(1));
		assertEquals("处理中", Alert.getStateDesc(150));
		// An unknown state falls back to the unknown-state label rather than null.
		assertEquals("未知状态", Alert.getStateDesc(99));
		RichAlert rich = new RichAlert();
		rich.setSeverity(50);
		assertEquals("严重", rich.getSeverityName());
		rich.setSeverity(0);
		// A severity without a name is returned as its number in text.
		assertEquals("0", rich.getSeverityName());
		assertEquals("事件格式化规则", RuleImportResultConstant.getName(5));
		assertEquals(" 未知类型", RuleImportResultConstant.getName(9));
		// The message names both states and shows each one's code and label.
		assertEquals("告警状态不能由 NEW [0 : 新发生] 迁移为 RESOLVED [255 : 已解决]",
				new AlertStateCanNotChangeException(0, 255).getMessage());
	}
}

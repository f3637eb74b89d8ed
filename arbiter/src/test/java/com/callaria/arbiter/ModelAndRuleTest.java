/*
 * Drives the arbiter's configuration and model query services through remote clients and checks
 * what a rule import leaves behind. The shared rules from rules() are imported once before any
 * test, and that result is kept in firstImport; later tests re-import the same rules, a renamed
 * copy and a small inline policy. summary flattens results to "type:code" strings so their order
 * can be compared. expectRule and expectModel check that a failing remote call reaches the caller
 * with its typed exception code. Notifications are read from RecordingPlugin's shared NOTICES
 * list.
 */
package com.callaria.arbiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.callaria.arbiter.model.AlertType;
import com.callaria.arbiter.model.Field;
import com.callaria.arbiter.model.PolicyModel;
import com.callaria.arbiter.model.ValueTypeConstant;
import com.callaria.arbiter.model.exception.ModelException;
import com.callaria.arbiter.model.exception.RuleException;
import com.callaria.arbiter.model.notify.NotifyConstant;
import com.callaria.arbiter.model.notify.NotifyObject;
import com.callaria.arbiter.model.rule.RuleImportResult;
import com.callaria.arbiter.model.rule.RuleImportResultConstant;
import com.callaria.arbiter.service.ConfigService;
import com.callaria.arbiter.service.ModelQueryService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

public class ModelAndRuleTest extends ArbiterTestSupport {

	private static ConfigService config;

	private static ModelQueryService models;

	/**
	 * Holds the result of the first import only, because later tests import into the same service
	 * and get different results.
	 */
	private static RuleImportResult[] firstImport;

	@BeforeClass
	public static void importReadmeRules() throws Exception {
		config = client(ConfigService.class);
		models = client(ModelQueryService.class);
		// The false flag means no replace: knownCodesAreSkippedOrReplaced shows that false skips
		// codes that already exist and true rewrites them.
		firstImport = config.importRule(rules(), false);
	}

	private static List<String> summary(RuleImportResult[] results) {
		List<String> lines = new ArrayList<String>();
		for (RuleImportResult result : results) {
			lines.add(result.getType() + ":" + result.getCode());
		}
		return lines;
	}

	@Test
	public void importedModelsAndRulesAreServed() throws Exception {
		List<String> results = summary(firstImport);
		// The import reports created models before rules: the first of the eleven entries creates
		// an alert model, and the last imports a transform rule.
		assertEquals(11, results.size());
		assertEquals(RuleImportResultConstant.TYPE_CREATE_ALERTMODEL + ":cpu.high", results.get(0));
		assertEquals(RuleImportResultConstant.TYPE_AUTO_CREATE_EVENTMODEL + ":syslog.event", results.get(4));
		assertEquals(RuleImportResultConstant.TYPE_IMPORT_TRANSFORM_RULE + ":to.link", results.get(10));
		// The host group is expected to hold both alert types, in import order.
		AlertType[] hosts = models.getAlertTypeByGroup("host");
		assertEquals(2, hosts.length);
		assertEquals("cpu.high", hosts[0].getCode());
		assertEquals("link.down", hosts[1].getCode());
		assertEquals("cpu", models.getAlertVariable("cpu.high")[0].getCode());
		assertEquals("owner", models.getAlertBizVariable("cpu.high")[0].getCode());
		assertEquals(1, models.getAllBizVariable().length);
		assertEquals(2, models.getAllVariable().length);
		assertEquals("host.event", models.getAllEventType()[0].getCode());
		PolicyModel[] policies = config.getAllPolicy();
		assertEquals("default", policies[0].getCode());
		assertEquals(3, config.getFormatterRule("default").length);
		assertEquals("drop.test", config.getFilterRule("default")[0].getCode());
		// The second argument selects which transform rules apply: "40" yields to.cpu and "50"
		// yields none. Non-numeric text such as "high" raises NOT_SUPPORT_OPERATION, as the fault
		// test shows.
		assertEquals("to.cpu", config.getTransformRule("default", "40")[0].getCode());
		assertEquals(0, config.getTransformRule("default", "50").length);
		assertEquals(0, config.getAnalysisRule("default").length);
		// An unknown policy code gives an empty array here, whereas unknown codes passed to
		// ModelQueryService raise ModelException.
		assertEquals(0, config.getFilterRule("nowhere").length);
		List<Integer> noticeTypes = new ArrayList<Integer>();
		// Copies the synchronized list first, because iterating it without holding its lock can
		// fail if a notification is added during the loop.
		for (NotifyObject notice : new ArrayList<NotifyObject>(RecordingPlugin.NOTICES)) {
			noticeTypes.add(notice.getType());
		}
		assertTrue(noticeTypes.contains(NotifyConstant.TYPE_MODEL_ALERT));
		assertTrue(noticeTypes.contains(NotifyConstant.TYPE_MODEL_EVENT));
		assertTrue(noticeTypes.contains(NotifyConstant.TYPE_CONFING_TRANSFORM));
	}

	@Test
	public void knownCodesAreSkippedOrReplaced() throws Exception {
		// Re-importing unchanged rules without replace yields nothing, since every code already
		// exists.
		assertEquals(0, config.importRule(rules(), false).length);
		String renamed = rules().replace("CPU 过高", "CPU 很高");
		// With replace on, nine entries come back instead of the first import's eleven, and the
		// renamed alert type is served afterwards.
		assertEquals(9, config.importRule(renamed, true).length);
		assertEquals("CPU 很高", models.getAlertType("cpu.high").getName());
	}

	@Test
	public void ruleNamingUnknownTypesCreatesThem() throws Exception {
		// Both type codes are unknown, so the import creates the event model, then the alert
		// model, then the rule. The auto-created alert type takes its code as its name.
		RuleImportResult[] results = config.importRule("<rules><policy><code>ghost</code><transformRules><code>t</code>"
				+ "<eventTypeCode>ghost.event</eventTypeCode><alertTypeCode>ghost.alert</alertTypeCode>"
				+ "</transformRules></policy></rules>", false);
		assertEquals("[" + RuleImportResultConstant.TYPE_AUTO_CREATE_EVENTMODEL + ":ghost.event, "
				+ RuleImportResultConstant.TYPE_AUTO_CREATE_ALERTMODEL + ":ghost.alert, "
				+ RuleImportResultConstant.TYPE_IMPORT_TRANSFORM_RULE + ":t]", summary(results).toString());
		assertEquals("ghost.alert", models.getAlertType("ghost.alert").getName());
	}

	@Test
	public void faultsReachTheCallerWithTheirType() throws Exception {
		expectRule(RuleException.IMPORT_RULE_UNMATCH_FORMAT, new Callable<Object>() {
			public Object call() throws Exception {
				return config.importRule("<rules><policy>", true);
			}
		});
		expectRule(RuleException.NOT_SUPPORT_OPERATION, new Callable<Object>() {
			public Object call() throws Exception {
				return config.getTransformRule("default", "high");
			}
		});
		expectModel(ModelException.ALERT_TYPE_NOT_EXIST, new Callable<Object>() {
			public Object call() throws Exception {
				return models.getAlertVariable("nothing");
			}
		});
		expectModel(ModelException.EVENT_TYPE_NOT_EXIST, new Callable<Object>() {
			public Object call() throws Exception {
				return models.getEventType("nothing");
			}
		});
		expectModel(ModelException.ALERT_GROUP_NOT_EXIST, new Callable<Object>() {
			public Object call() throws Exception {
				// One unknown group fails the whole call, even though host exists.
				return models.getAlertTypesByGroups(new String[] { "host", "nothing" });
			}
		});
		expectModel(ModelException.EVENT_GROUP_NOT_EXIST, new Callable<Object>() {
			public Object call() throws Exception {
				return models.getEventTypeByGroup("nothing");
			}
		});
	}

	@Test
	public void builtInFieldsFollowGetterTypes() {
		assertEquals(ValueTypeConstant.INT, type(models.getAlertField(), "severity"));
		assertEquals(ValueTypeConstant.DATE, type(models.getAlertField(), "lastOccurtime"));
		assertEquals(ValueTypeConstant.STRING, type(models.getAlertField(), "statusDesc"));
		assertEquals(ValueTypeConstant.STRING, type(models.getEventField(), "entity"));
		assertEquals(ValueTypeConstant.INT, type(models.getEventField(), "alertId"));
	}

	/**
	 * Searches linearly by code and returns null when no field matches, which makes the calling
	 * assertEquals fail.
	 */
	private static String type(Field[] fields, String code) {
		for (Field field : fields) {
			if (field.getCode().equals(code))
				return field.getValueType();
		}
		return null;
	}

	private static void expectRule(int type, Callable<Object> call) throws Exception {
		try {
			call.call();
			// fail throws AssertionError, which the RuleException catch does not swallow. An
			// exception of any other type propagates and errors the test.
			fail("RuleException " + type + " expected");
		} catch (RuleException e) {
			assertEquals(type, e.getType());
		}
	}

	private static void expectModel(int type, Callable<Object> call) throws Exception {
		try {
			call.call();
			fail("ModelException " + type + " expected");
		} catch (ModelException e) {
			assertEquals(type, e.getType());
		}
	}
}

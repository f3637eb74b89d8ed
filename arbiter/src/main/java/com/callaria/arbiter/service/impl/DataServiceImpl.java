/*
 * Keeps events and alerts in memory, numbering each from 1, and turns events into alerts using
 * transform rules. Unresolved alerts are active, while resolved ones stay in the same map as
 * history until deleted. Methods that change or read the maps synchronize on this instance. Each
 * change, whether a new event, a new or merged alert, a state or field update or a deletion, is
 * announced through the Notifier. Condition queries go through QueryHelper, using accessors that
 * resolve a field name on an alert or an event for both filtering and ordering.
 */
package com.callaria.arbiter.service.impl;

import static com.callaria.arbiter.service.impl.ConfigServiceImpl.nonNull;

import com.callaria.arbiter.Arbiter;
import com.callaria.arbiter.model.Alert;
import com.callaria.arbiter.model.AlertState;
import com.callaria.arbiter.model.AlertVariable;
import com.callaria.arbiter.model.Event;
import com.callaria.arbiter.model.EventVariable;
import com.callaria.arbiter.model.FieldValue;
import com.callaria.arbiter.model.exception.AlertNotFoundException;
import com.callaria.arbiter.model.exception.AlertStateCanNotChangeException;
import com.callaria.arbiter.model.notify.AlertNotifyObject;
import com.callaria.arbiter.model.notify.EventNotifyObject;
import com.callaria.arbiter.model.notify.NotifyConstant;
import com.callaria.arbiter.model.rule.TransformRule;
import com.callaria.arbiter.model.utils.AlertPropertyHelper;
import com.callaria.arbiter.model.utils.ReflectUtil;
import com.callaria.arbiter.service.DataService;
import com.callaria.arbiter.service.notify.Notifier;
import com.callaria.component.pagination.PagedList;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;

import javax.jws.WebService;

import org.apache.commons.lang.StringUtils;

/**
 * 告警和事件数据服务。未解决的告警为激活告警，已解决的为历史告警。
 */
@WebService(endpointInterface = "com.callaria.arbiter.service.DataService", serviceName = "DataService", targetNamespace = Arbiter.NAMESPACE)
public class DataServiceImpl implements DataService {

	private static final BiFunction<Alert, String, Object> ALERT_PROPERTY = new BiFunction<Alert, String, Object>() {
		public Object apply(Alert alert, String code) {
			return AlertPropertyHelper.getProperty(alert, code);
		}
	};

	/**
	 * 事件的属性：先取值方法，再取同名的变量
	 */
	private static final BiFunction<Event, String, Object> EVENT_PROPERTY = new BiFunction<Event, String, Object>() {
		public Object apply(Event event, String code) {
			// The getter value wins, and bindings are consulted only when it is null. The first
			// binding whose code matches case-insensitively is used, because once the value is
			// non-null it is not replaced. For example, "host" with no getter takes the value of a
			// binding coded "HOST".
			Object value = ReflectUtil.getPropertyAndSuper(event, code);
			for (EventVariable bind : nonNull(event.getBinds())) {
				if (value == null && bind.getCode().equalsIgnoreCase(code))
					value = bind.getValue();
			}
			return value;
		}
	};

	/**
	 * Keyed by id in insertion order, so unfiltered scans see the oldest alert first.
	 */
	private final Map<Integer, Alert> alerts = new LinkedHashMap<Integer, Alert>();

	private final Map<Integer, Event> events = new LinkedHashMap<Integer, Event>();

	/**
	 * The counters are incremented before use, so the first id is 1, and an id is not reused after
	 * a delete.
	 */
	private int lastAlertId;

	private int lastEventId;

	private final Notifier notifier;

	public DataServiceImpl(Notifier notifier) {
		this.notifier = notifier;
	}

	/**
	 * 保存事件
	 */
	synchronized void addEvent(Event event) {
		// The stored id replaces any id the incoming event carried.
		event.setId(++lastEventId);
		events.put(event.getId(), event);
		notifier.notify(new EventNotifyObject(NotifyConstant.STATE_CREATE, event));
	}

	/**
	 * 事件转告警：合并到同一告警源上该类型的激活告警，没有时新建告警
	 * 
	 * @return 合并或新建的告警，新建的告警次数为 1
	 */
	synchronized Alert transform(Event event, TransformRule rule, String typeName) {
		// An alert merges when it is unresolved, has the rule's alert type and has the same
		// entity; StringUtils.equals lets two null entities match. The first match in creation
		// order takes the event.
		for (Alert alert : alerts.values()) {
			if (!alert.isResolved() && rule.getAlertTypeCode().equals(alert.getType())
					&& StringUtils.equals(event.getEntity(), alert.getEntityId())) {
				// A merge raises the count, for example from 1 to 2, and takes severity and
				// description from the latest rule and event; first occurrence time and bindings
				// stay unchanged.
				alert.setCount(alert.getCount() + 1);
				alert.setLastOccurtime(event.getOccurTime());
				alert.setLastUpdate(new Date());
				alert.setSeverity(rule.getSeverity());
				alert.setDescription(event.getDescription());
				notifier.notify(new AlertNotifyObject(NotifyConstant.STATE_UPDATE, alert));
				return alert;
			}
		}
		// For a new alert, the entity name is set to the entity id, the receiver holds the rule
		// code, and the state starts as NEW.
		Alert alert = new Alert();
		alert.setId(++lastAlertId);
		alert.setUid(UUID.randomUUID().toString());
		alert.setType(rule.getAlertTypeCode());
		alert.setTypeName(typeName);
		alert.setSeverity(rule.getSeverity());
		alert.setCount(1);
		alert.setDescription(event.getDescription());
		alert.setEntityId(event.getEntity());
		alert.setEntityName(event.getEntity());
		alert.setEntityAddr(event.getEntityAddr());
		alert.setFirstOccurtime(event.getOccurTime());
		alert.setLastOccurtime(event.getOccurTime());
		alert.setState(AlertState.NEW.getState());
		alert.setReceiver(rule.getCode());
		// Event bindings are copied into new AlertVariable objects, so later updates to the
		// alert's bindings leave the event untouched.
		List<AlertVariable> binds = new ArrayList<AlertVariable>();
		for (EventVariable var : nonNull(event.getBinds())) {
			AlertVariable bind = new AlertVariable();
			bind.setCode(var.getCode());
			bind.setValue(var.getValue());
			binds.add(bind);
		}
		alert.setBinds(binds);
		alerts.put(alert.getId(), alert);
		notifier.notify(new AlertNotifyObject(NotifyConstant.STATE_CREATE, alert));
		return alert;
	}

	/**
	 * 告警，激活的或历史的；不存在时为 null
	 */
	synchronized Alert getAlert(int alertId) {
		return alerts.get(alertId);
	}

	/**
	 * The list is built under the lock, but the alert objects in it are the live stored ones.
	 */
	private synchronized List<Alert> alerts(boolean activeOnly) {
		List<Alert> result = new ArrayList<Alert>();
		for (Alert alert : alerts.values()) {
			if (!activeOnly || !alert.isResolved())
				result.add(alert);
		}
		return result;
	}

	private synchronized List<Event> events() {
		return new ArrayList<Event>(events.values());
	}

	/**
	 * 按最近触发时间 [begin, end]（null 为不限）、告警源、类型和等级（不大于 0 为不限）筛选激活告警
	 */
	private List<Alert> activeAlerts(Date begin, Date end, String resId, String typeCode, int severity) {
		// Time bounds are inclusive on the last occurrence time; severity 0 or less means any, so
		// 3 keeps only severity 3.
		List<Alert> result = new ArrayList<Alert>();
		for (Alert alert : alerts(true)) {
			if ((begin == null || !alert.getLastOccurtime().before(begin))
					&& (end == null || !alert.getLastOccurtime().after(end))
					&& (StringUtils.isBlank(resId) || resId.equals(alert.getEntityId()))
					&& (StringUtils.isBlank(typeCode) || typeCode.equals(alert.getType()))
					&& (severity <= 0 || severity == alert.getSeverity()))
				result.add(alert);
		}
		return result;
	}

	private static Alert[] array(List<Alert> alerts) {
		return alerts.toArray(new Alert[0]);
	}

	private static PagedList page(List<Alert> alerts, int pageIndex, int pageSize) {
		// Fixed-condition pages pass no orderBy to QueryHelper.
		return QueryHelper.page(alerts, null, pageIndex, pageSize, ALERT_PROPERTY);
	}

	public synchronized int deleteAlertByCondition(String condition) {
		// Matching covers resolved alerts too. Each match is deleted through deleteAlertById,
		// which sends one delete notice per alert; the lock is reentrant.
		List<Alert> deleted = QueryHelper.filter(alerts(false), condition, ALERT_PROPERTY);
		for (Alert alert : deleted) {
			deleteAlertById(alert.getId());
		}
		return deleted.size();
	}

	public synchronized boolean deleteAlertById(int alertId) {
		Alert alert = alerts.remove(alertId);
		// An unknown id returns false and sends no notice.
		if (alert != null)
			notifier.notify(new AlertNotifyObject(NotifyConstant.STATE_DELETE, alert));
		return alert != null;
	}

	public synchronized Alert getActiveAlertById(int alertId) {
		Alert alert = alerts.get(alertId);
		// A resolved alert is treated as absent here.
		return alert == null || alert.isResolved() ? null : alert;
	}

	public PagedList queryActiveAlertByConForPage(Date begin, Date end, String resId, String typeCode, int severity,
			int pageIndex, int pageSize) {
		return page(activeAlerts(begin, end, resId, typeCode, severity), pageIndex, pageSize);
	}

	public Alert[] queryActiveAlertByCon(Date begin, Date end, String resId, String typeCode, int severity) {
		return array(activeAlerts(begin, end, resId, typeCode, severity));
	}

	public Alert[] queryActiveAlertByRangeTime(Date begin, Date end) {
		return array(activeAlerts(begin, end, null, null, 0));
	}

	public PagedList queryActiveAlertByRangeTimeForPage(Date begin, Date end, int pageIndex, int pageSize) {
		return page(activeAlerts(begin, end, null, null, 0), pageIndex, pageSize);
	}

	public Alert[] queryActiveAlertByResId(String resId) {
		return array(activeAlerts(null, null, resId, null, 0));
	}

	public Alert[] queryActiveAlertByType(String alertTypeCode) {
		return array(activeAlerts(null, null, null, alertTypeCode, 0));
	}

	public PagedList queryActiveAlertByTypeForPage(String alertTypeCode, int pageIndex, int pageSize) {
		return page(activeAlerts(null, null, null, alertTypeCode, 0), pageIndex, pageSize);
	}

	public PagedList queryActiveAlertBySeverityForPage(int severity, int pageIndex, int pageSize) {
		return page(activeAlerts(null, null, null, null, severity), pageIndex, pageSize);
	}

	public Alert[] queryActiveAlertBySeverity(int severity) {
		return array(activeAlerts(null, null, null, null, severity));
	}

	public PagedList queryActiveAlertForPage(String condition, int pageIndex, int pageSize, String orderBy) {
		return QueryHelper.page(QueryHelper.filter(alerts(true), condition, ALERT_PROPERTY), orderBy, pageIndex,
				pageSize, ALERT_PROPERTY);
	}

	public Alert[] queryActiveAlert(String condition) {
		return array(QueryHelper.filter(alerts(true), condition, ALERT_PROPERTY));
	}

	public PagedList queryAlertForPage(String condition, int pageIndex, int pageSize, String orderBy) {
		return QueryHelper.page(QueryHelper.filter(alerts(false), condition, ALERT_PROPERTY), orderBy, pageIndex,
				pageSize, ALERT_PROPERTY);
	}

	public Alert[] queryAlert(String condition) {
		return array(QueryHelper.filter(alerts(false), condition, ALERT_PROPERTY));
	}

	public PagedList queryEventForPage(String condition, int pageIndex, int pageSize, String orderBy) {
		return QueryHelper.page(QueryHelper.filter(events(), condition, EVENT_PROPERTY), orderBy, pageIndex,
				pageSize, EVENT_PROPERTY);
	}

	public Event[] queryEvent(String condition) {
		return QueryHelper.filter(events(), condition, EVENT_PROPERTY).toArray(new Event[0]);
	}

	/**
	 * Callers must hold this instance's lock, and every caller is synchronized. The exception is
	 * unchecked, since none of the callers declares it.
	 */
	private Alert alert(int alertId) {
		Alert alert = alerts.get(alertId);
		if (alert == null)
			throw new AlertNotFoundException(alertId);
		return alert;
	}

	private void updated(Alert alert) {
		notifier.notify(new AlertNotifyObject(NotifyConstant.STATE_UPDATE, alert));
	}

	private void changeState(Alert alert, boolean allowed, AlertState state) {
		// The check comes before any change, so a refused transition leaves the alert untouched.
		if (!allowed)
			throw new AlertStateCanNotChangeException(alert.getState(), state.getState());
		alert.setState(state.getState());
		alert.setStateChangedTime(new Date());
	}

	public synchronized void updateSeverity(int alertId, int severity) {
		Alert alert = alert(alertId);
		alert.setSeverity(severity);
		alert.setLastUpdate(new Date());
		updated(alert);
	}

	public synchronized void acknowledgedAlert(int alertId, String userName, String userId, String remark) {
		Alert alert = alert(alertId);
		// Acknowledging is allowed only from the open state.
		changeState(alert, alert.isOpen(), AlertState.ACKNOWLEDGED);
		alert.setAcknowledgedUserName(userName);
		alert.setAcknowledgedUserId(userId);
		alert.setAcknowledgedMessage(remark);
		updated(alert);
	}

	public synchronized void progressingAlert(int alertId, String userName, String remark) {
		Alert alert = alert(alertId);
		// Progressing is allowed from the open or confirmed state.
		changeState(alert, alert.isOpen() || alert.isConfirmed(), AlertState.PROGRESSING);
		alert.setProgressingUserName(userName);
		updated(alert);
	}

	public synchronized void resolveAlert(int alertId, int resolution, String remark) {
		Alert alert = alert(alertId);
		// Any unresolved alert can be resolved. Resolving twice throws, and once resolved the
		// alert drops out of active queries.
		changeState(alert, !alert.isResolved(), AlertState.RESOLVED);
		alert.setResolveCode(resolution);
		alert.setResolvedMessage(remark);
		updated(alert);
	}

	/**
	 * 按字段名调用告警的 String 或 int 设置方法；没有该方法时设置同名的环境变量，没有该变量时添加
	 */
	public synchronized Alert updateAlert(int alertId, FieldValue[] fieldValue) {
		Alert alert = alert(alertId);
		// Values are applied in array order, so a later value for the same code overwrites an
		// earlier one.
		for (FieldValue field : fieldValue) {
			if (!setField(alert, field)) {
				setBind(alert, field);
			}
		}
		alert.setLastUpdate(new Date());
		updated(alert);
		return alert;
	}

	private static boolean setField(Alert alert, FieldValue field) {
		for (Method method : Alert.class.getMethods()) {
			// The setter name comes from capitalising the code, so "severity" finds setSeverity. A
			// setter whose parameter is neither String nor int is passed over, and the value then
			// becomes a binding.
			if (method.getName().equals("set" + StringUtils.capitalize(field.getCode()))
					&& method.getParameterTypes().length == 1) {
				Class<?> type = method.getParameterTypes()[0];
				try {
					if (type == String.class) {
						method.invoke(alert, field.getValue());
						return true;
					} else if (type == int.class) {
						// A non-numeric value raises NumberFormatException, and fields applied
						// earlier in the same call stay changed.
						method.invoke(alert, Integer.parseInt(field.getValue()));
						return true;
					}
				} catch (ReflectiveOperationException e) {
					// Reflective failures are rethrown unchecked, so the remote method needs no
					// throws clause.
					throw new IllegalStateException(e);
				}
			}
		}
		return false;
	}

	private static void setBind(Alert alert, FieldValue field) {
		if (alert.getBinds() == null)
			alert.setBinds(new ArrayList<AlertVariable>());
		for (AlertVariable bind : alert.getBinds()) {
			// Matching is case-insensitive and only the first match is updated; with no match, a
			// binding is appended using the code as given.
			if (bind.getCode().equalsIgnoreCase(field.getCode())) {
				bind.setValue(field.getValue());
				return;
			}
		}
		AlertVariable bind = new AlertVariable();
		bind.setCode(field.getCode());
		bind.setValue(field.getValue());
		alert.getBinds().add(bind);
	}
}

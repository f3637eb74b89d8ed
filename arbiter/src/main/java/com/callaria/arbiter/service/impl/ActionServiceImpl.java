/*
 * Runs configured actions on alerts through pluggable actors and keeps an in-memory, numbered
 * history of every run. Actions come from ConfigServiceImpl.actions, keyed by integer id, and each
 * one names its actor by the actActive code, which must match an IActor registered here. Manual
 * runs go through executeAction and automatic ones through runPolicyActions. Both use run, which
 * records a history entry whether the actor succeeds, reports failure or throws. History queries,
 * paging and deletes work on a shared list guarded by its own lock.
 */
package com.callaria.arbiter.service.impl;

import static com.callaria.arbiter.service.impl.ConfigServiceImpl.nonNull;

import com.callaria.arbiter.Arbiter;
import com.callaria.arbiter.action.IActor;
import com.callaria.arbiter.action.entity.ActionHistory;
import com.callaria.arbiter.model.Alert;
import com.callaria.arbiter.model.PolicyAssociate;
import com.callaria.arbiter.model.PolicyModel;
import com.callaria.arbiter.model.action.ActionEntity;
import com.callaria.arbiter.model.action.ActionResult;
import com.callaria.arbiter.model.action.ActorEntity;
import com.callaria.arbiter.model.exception.ActionException;
import com.callaria.arbiter.model.utils.ReflectUtil;
import com.callaria.arbiter.service.ActionService;
import com.callaria.component.pagination.PagedList;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import javax.jws.WebService;

import org.apache.commons.lang.StringUtils;

/**
 * 动作服务：执行导入的动作，保存每一次执行的历史
 */
@WebService(endpointInterface = "com.callaria.arbiter.service.ActionService", serviceName = "ActionService", targetNamespace = Arbiter.NAMESPACE)
public class ActionServiceImpl implements ActionService {

	/**
	 * Lets QueryHelper resolve an orderBy property name on a history entry through reflection.
	 */
	private static final BiFunction<ActionHistory, String, Object> HISTORY_PROPERTY = new BiFunction<ActionHistory, String, Object>() {
		public Object apply(ActionHistory history, String code) {
			return ReflectUtil.getPropertyAndSuper(history, code);
		}
	};

	private final ConfigServiceImpl config;

	private final DataServiceImpl data;

	/**
	 * Actors are keyed by code. A later actor with the same code replaces an earlier one but keeps
	 * the earlier one's position in the iteration order.
	 */
	private final Map<String, IActor> actors = new LinkedHashMap<String, IActor>();

	/**
	 * Guarded by synchronizing on the list itself; lastHistoryId is changed only inside that lock.
	 */
	private final List<ActionHistory> histories = new ArrayList<ActionHistory>();

	private int lastHistoryId;

	public ActionServiceImpl(ConfigServiceImpl config, DataServiceImpl data, List<IActor> actors) {
		this.config = config;
		this.data = data;
		for (IActor actor : actors) {
			this.actors.put(actor.getCode(), actor);
		}
	}

	public ActionResult executeAction(int actionType, String code, String userId, String param) throws ActionException {
		// The code must be digits, for example "12" selects action 12. The blank check is needed
		// because commons-lang treats an empty string as numeric.
		ActionEntity action = StringUtils.isNumeric(code) && !StringUtils.isBlank(code)
				? config.actions.get(Integer.valueOf(code)) : null;
		// An unknown id and an action whose actor is not loaded both report ACTION_ID_NOT_EXIST,
		// and neither writes a history entry.
		if (action == null || !actors.containsKey(action.getActActive()))
			throw new ActionException(ActionException.ACTION_ID_NOT_EXIST, "动作不存在：" + code);
		if (StringUtils.isBlank(param))
			throw new ActionException(ActionException.ACTION_PARAMETER_ISNULL, "告警编号为空");
		// The parameter is the alert id and is trimmed before parsing, so " 7 " loads alert 7.
		if (!StringUtils.isNumeric(param.trim()))
			throw new ActionException(ActionException.ACTION_PARAMETER_UNMATCH_FORMAT, "告警编号不是数字：" + param);
		Alert alert = data.getAlert(Integer.parseInt(param.trim()));
		if (alert == null)
			throw new ActionException(ActionException.ALERT_NOT_EXIST, "告警不存在：" + param);
		// Manual runs pass the action's own parameter, while automatic runs pass the policy
		// associate's parameter.
		ActionResult result = run(action, action.getParam(), alert, actionType, userId);
		// A failed result turns into an exception for the remote caller; history has already
		// recorded it with result 0.
		if (!result.isSuccess())
			throw new ActionException(ActionException.ACTION_EXECUTE_EXCEPTION, result.getMessage());
		return result;
	}

	/**
	 * 新告警执行其转告警规则所在策略的所有启用的关联动作
	 */
	void runPolicyActions(PolicyModel policy, Alert alert) {
		// A policy without associates does nothing. Disabled associates, missing actions and
		// actors that are not loaded are skipped without any history entry.
		for (PolicyAssociate associate : nonNull(policy.getAssociates())) {
			ActionEntity action = config.actions.get(associate.getActionId());
			if (associate.getEnable() && action != null && actors.containsKey(action.getActActive())) {
				try {
					// The exception is swallowed so that the policy's remaining associates still
					// run; userId is null for automatic runs.
					run(action, associate.getParameter(), alert, IActor.TYPE_AUTO, null);
				} catch (ActionException e) {
					// 失败已记入执行历史
				}
			}
		}
	}

	/**
	 * 执行动作并记录执行历史
	 */
	private ActionResult run(ActionEntity action, String param, Alert alert, int actionType, String userId)
			throws ActionException {
		// The entry is built before the actor call so that the finally block can record it on
		// every outcome.
		ActionHistory history = new ActionHistory();
		history.setActionId(action.getId());
		history.setActActive(action.getActActive());
		history.setAlertId(alert.getId());
		history.setResId(alert.getEntityId());
		history.setActionType(String.valueOf(actionType));
		history.setActionTime(new Date());
		history.setActionorName(userId);
		try {
			// The actor receives its own code as actActive.
			ActionResult result = actors.get(action.getActActive()).doAction(action.getActActive(), param, alert,
					actionType);
			history.setResult(result.isSuccess() ? 1 : 0);
			history.setMessage(result.getMessage());
			return result;
		} catch (Exception e) {
			history.setResult(0);
			history.setMessage(e.getMessage());
			// A non-ActionException is wrapped; String.valueOf turns a null message into the text
			// "null".
			throw e instanceof ActionException ? (ActionException) e
					: new ActionException(ActionException.ACTION_EXECUTE_EXCEPTION, String.valueOf(e.getMessage()), e);
		} finally {
			// Ids are handed out as runs finish, one per run, starting at 1, and are never reused
			// after a delete.
			synchronized (histories) {
				history.setId(++lastHistoryId);
				histories.add(history);
			}
		}
	}

	public ActionEntity[] getActionEntity(String alertTypeCode) {
		List<ActionEntity> result = new ArrayList<ActionEntity>();
		// The copy is made through the synchronized view's toArray, so it is taken atomically and
		// can be iterated while imports add actions.
		for (ActionEntity action : new ArrayList<ActionEntity>(config.actions.values())) {
			// An action with a blank alert type applies to every type; a null argument matches
			// only those actions.
			if (StringUtils.isBlank(action.getAlertTypeCode()) || action.getAlertTypeCode().equals(alertTypeCode))
				result.add(action);
		}
		return result.toArray(new ActionEntity[0]);
	}

	private static ActorEntity entity(IActor actor) {
		ActorEntity entity = new ActorEntity();
		entity.setCode(actor.getCode());
		entity.setName(actor.getName());
		entity.setDesc(actor.getDesc());
		entity.setPolicyParamUIClass(actor.getPolicyParamUIClass());
		entity.setActionConfigUIClass(actor.getActionConfigUIClass());
		return entity;
	}

	public ActorEntity getActorEntity(String actActive) {
		IActor actor = actors.get(actActive);
		// Returns null for an unknown actor code.
		return actor == null ? null : entity(actor);
	}

	public ActorEntity[] getAllActorEntity() {
		List<ActorEntity> result = new ArrayList<ActorEntity>();
		for (IActor actor : actors.values()) {
			result.add(entity(actor));
		}
		return result.toArray(new ActorEntity[0]);
	}

	/**
	 * 按条件筛选执行历史；空字符串、null 日期和负数的动作类型或结果为不限
	 */
	private List<ActionHistory> histories(String actActive, String alertID, String resID, int actionType,
			Date actionBegin, Date actionEnd, int result, String actionorName) {
		// Blank strings, null dates and negative type or result mean no limit. Time bounds are
		// inclusive, and alertID is compared as text, so "07" does not match alert 7.
		List<ActionHistory> matched = new ArrayList<ActionHistory>();
		synchronized (histories) {
			for (ActionHistory history : histories) {
				if ((StringUtils.isBlank(actActive) || actActive.equals(history.getActActive()))
						&& (StringUtils.isBlank(alertID) || alertID.equals(String.valueOf(history.getAlertId())))
						&& (StringUtils.isBlank(resID) || resID.equals(history.getResId()))
						&& (actionType < 0 || String.valueOf(actionType).equals(history.getActionType()))
						&& (actionBegin == null || !history.getActionTime().before(actionBegin))
						&& (actionEnd == null || !history.getActionTime().after(actionEnd))
						&& (result < 0 || result == history.getResult())
						&& (StringUtils.isBlank(actionorName) || actionorName.equals(history.getActionorName())))
					matched.add(history);
			}
		}
		// A new list is returned so callers can page or delete from it outside the lock.
		return matched;
	}

	public ActionHistory[] queryActionHistory(String actActive, String alertID, String resID, int actionType,
			Date actionBegin, Date actionEnd, int result, String actionorName) {
		return histories(actActive, alertID, resID, actionType, actionBegin, actionEnd, result, actionorName)
				.toArray(new ActionHistory[0]);
	}

	public PagedList queryActionHistoryForPage(String actActive, String alertID, String resID, int actionType,
			Date actionBegin, Date actionEnd, int result, String actionorName, int pageIndex, int pageSize,
			String orderBy) {
		// Filtering happens here; QueryHelper does the ordering by property name and the slicing
		// into a page.
		return QueryHelper.page(histories(actActive, alertID, resID, actionType, actionBegin, actionEnd, result,
				actionorName), orderBy, pageIndex, pageSize, HISTORY_PROPERTY);
	}

	public int delete(String id) {
		synchronized (histories) {
			for (ActionHistory history : histories) {
				// The id is compared as text, so a non-numeric or unknown id simply returns 0. At
				// most one entry is removed, and the loop exits right after the removal.
				if (String.valueOf(history.getId()).equals(id)) {
					histories.remove(history);
					return 1;
				}
			}
		}
		return 0;
	}

	public int deleteActionHistory(String actActive, String alertID, String resID, int actionType,
			Date actionBegin, Date actionEnd, int result, String actionorName) {
		// Matching and removal happen in two separate lock sections, so an entry added between
		// them is not removed; the count returned is the number matched.
		List<ActionHistory> deleted = histories(actActive, alertID, resID, actionType, actionBegin, actionEnd, result,
				actionorName);
		synchronized (histories) {
			histories.removeAll(deleted);
		}
		return deleted.size();
	}
}

/*
 * Turns an alert back into an AlertMessage. It stamps the message with the local host's name, its
 * address and the current time, then copies the alert's fixed fields and its bind and bizinfo
 * variables into one variables map. getInetAddress feeds the agent fields and unformat builds
 * everything else.
 */
package com.callaria.arbiter.model.utils;

import com.callaria.arbiter.model.Alert;
import com.callaria.arbiter.model.AlertBizInfo;
import com.callaria.arbiter.model.AlertMessage;
import com.callaria.arbiter.model.AlertVariable;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MessageUtil {
    /**
     * Gives null when the local host cannot be resolved, so unformat leaves the agent entity and
     * address unset instead of failing.
     */
    private static InetAddress getInetAddress() {
		InetAddress address = null;
		try {
			address = InetAddress.getLocalHost();
		}catch (UnknownHostException e) {
			address = null;
		}
		return address;
	}

	public static AlertMessage unformat(Alert alert) {
		AlertMessage message = new AlertMessage();
		InetAddress address = getInetAddress();
		if (address != null) {
			message.setAgentEntity(address.getHostName());
			message.setAgentAddr(address.getHostAddress());
		}
		message.setAgentTime(new Date());
		// Fixed fields go in first under fixed keys; fromEvent is read straight from the field
		// rather than through a getter.
		Map<String, Object> variables = new HashMap<String, Object>();
		variables.put("id", alert.getId());
		variables.put("dicrimination", alert.getDicrimination());
		variables.put("uid", alert.getUid());
		variables.put("rootAlertUid", alert.getRootAlertUid());
		variables.put("siteCode", alert.getSiteCode());
		variables.put("receiver", alert.getReceiver());
		variables.put("type", alert.getType());
		variables.put("severity", alert.getSeverity());
		variables.put("count", alert.getCount());
		variables.put("description", alert.getDescription());
		variables.put("entityId", alert.getEntityId());
		variables.put("entityName", alert.getEntityName());
		variables.put("entityAddr", alert.getEntityAddr());
		variables.put("firstOccurtime", alert.getFirstOccurtime());
		variables.put("lastOccurtime", alert.getLastOccurtime());
		variables.put("state", alert.getState());
		variables.put("stateChangedTime", alert.getStateChangedTime());
		variables.put("acknowledgedMessage", alert.getAcknowledgedMessage());
		variables.put("acknowledgedUserId", alert.getAcknowledgedUserId());
		variables.put("acknowledgedUserName", alert.getAcknowledgedUserName());
		variables.put("resolvedMessage", alert.getResolvedMessage());
		variables.put("progressingUserId", alert.getProgressingUserId());
		variables.put("progressingUserName", alert.getProgressingUserName());
		variables.put("flag", alert.getFlag());
		variables.put("fromEvent", alert.fromEvent);
		// Binds are written after the fixed fields and bizinfo after the binds. A bind coded state
		// therefore replaces the alert's state, and a bizinfo entry with the same code replaces
		// both. Keys are case sensitive here.
		if (alert.getBinds() != null)
			for (AlertVariable bind : alert.getBinds()) {
				variables.put(bind.getCode(), bind.getValue());
			}
        if (alert.getBizInfoList() != null)
            for (AlertBizInfo bizInfo : alert.getBizInfoList()) {
                variables.put(bizInfo.getBizCode(), bizInfo.getBizValue());
            }

		// The agent name is set to cascade for every converted alert.
		message.setAgent("cascade");
		message.setVariables(variables);
		return message;
	}
}

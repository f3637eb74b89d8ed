/*
 * Resolves a property code against an alert by looking in three places in turn: a getter on the
 * alert's class or its superclasses, then the alert's bind variables, then its bizinfo entries.
 * getProperty returns the first non-null value found. hasProperty reports whether any of the three
 * places knows the code. getAllProperty lists the names that all three places supply.
 */
package com.callaria.arbiter.model.utils;

import com.callaria.arbiter.model.Alert;
import com.callaria.arbiter.model.AlertBizInfo;
import com.callaria.arbiter.model.AlertVariable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AlertPropertyHelper {
	public static Object getProperty(Alert alert, String propertyCode) {
		if (propertyCode == null || propertyCode.length() == 0)
			return null;
		Object value = null;
		// Only the exact code State skips the getter lookup, so its value can come only from a
		// bind or bizinfo entry; a lower-case state still goes through the getter.
		if(!"State".equals(propertyCode) && ReflectUtil.isPropertyAndSuper(alert.getClass(), propertyCode)){
			value = ReflectUtil.getPropertyAndSuper(alert, propertyCode);
		}
		// A getter that is missing or returns null falls through to the binds, which compare codes
		// ignoring case and stop at the first match.
		if (value == null && alert.getBinds() != null) {
			for (AlertVariable bind : alert.getBinds()) {
				if (bind.getCode().equalsIgnoreCase(propertyCode)) {
					value = bind.getValue();
					break;
				}
			}
		}
		if (value == null && alert.getBizInfoList() != null) {
			for (AlertBizInfo bizInfo : alert.getBizInfoList()) {
				if (bizInfo.getBizCode().equalsIgnoreCase(propertyCode)) {
					value = bizInfo.getBizValue();
					break;
				}
			}
		}
		return value;
	}

	public static boolean hasProperty(Alert alert, String propertyCode) {
		if (propertyCode == null || propertyCode.length() == 0)
			return false;
		// Unlike getProperty, this does not exclude State, so hasProperty can be true where
		// getProperty returns null.
		boolean contain = ReflectUtil.isPropertyAndSuper(alert.getClass(), propertyCode);
		if (!contain && alert.getBinds() != null) {
			for (AlertVariable bind : alert.getBinds()) {
				if (bind.getCode().equalsIgnoreCase(propertyCode)) {
					contain = true;
					break;
				}
			}
		}
		if (!contain && alert.getBizInfoList() != null) {
			for (AlertBizInfo bizInfo : alert.getBizInfoList()) {
				if (bizInfo.getBizCode().equalsIgnoreCase(propertyCode)) {
					contain = true;
					break;
				}
			}
		}
		return contain;
	}

	public static List<String> getAllProperty(Alert alert) {
		List<String> properties = new ArrayList<String>();
		for (Method method : alert.getClass().getMethods()) {
			// Every public get method, inherited ones included, becomes a name with its first
			// letter lower-cased; for example, getEntityName gives entityName. Bind and bizinfo
			// codes are appended after these with no removal of duplicates.
			if (method.getName().startsWith("get") && !"getClass".equals(method.getName())) {
				String property = method.getName().substring("get".length());
				properties.add(property.substring(0, 1).toLowerCase() + property.substring(1));
			}
		}
		if(alert.getBinds() != null) {
			for(AlertVariable var : alert.getBinds()) {
				properties.add(var.getCode());
			}
		}
		if(alert.getBizInfoList() != null) {
			for(AlertBizInfo bizInfo : alert.getBizInfoList()) {
				properties.add(bizInfo.getBizCode());
			}
		}
		// statusDesc is appended every time, whether or not a getter or variable supplies it.
		properties.add("statusDesc");
		return properties;
	}
}

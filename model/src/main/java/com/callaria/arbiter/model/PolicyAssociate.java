/*
 * Links one policy to one action, with an optional parameter string and an enabled flag.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;

public class PolicyAssociate implements Serializable {
	
	private int policyId;
	private int actionId;
	private String parameter;
	private Boolean enable = true;
	
	
	public int getPolicyId() {
		return policyId;
	}
	public void setPolicyId(int policyId) {
		this.policyId = policyId;
	}
	public int getActionId() {
		return actionId;
	}
	public void setActionId(int actionId) {
		this.actionId = actionId;
	}
	public String getParameter() {
		return parameter;
	}
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}
	public Boolean getEnable() {
		return enable;
	}
	/**
	 * A null argument is stored as true, so this setter never leaves enable null, and enabled is
	 * the default.
	 */
	public void setEnable(Boolean enable) {
		this.enable = enable == null ? true : enable;
	}
	
	

}

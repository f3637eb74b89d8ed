/*
 * Extends Alert with a type name and a readable severity label. The copy constructor builds it
 * from an existing Alert by copying each field through its setter; the type name is not copied and
 * must be set afterwards with setTypeName.
 */
package com.callaria.arbiter.model;

/**
 * 带有typeName属性的type
 */
public class RichAlert extends Alert {
	
	/**
	 * Holds the display name of the alert type; null until setTypeName is called.
	 */
	private String TypeName;

	public RichAlert() {
		super();
	}
	
	public RichAlert(Alert alert) {
		super();
		this.setBinds(alert.getBinds());
		this.setBizInfoList(alert.getBizInfoList());
		this.setCount(alert.getCount());
		this.setDescription(alert.getDescription());
		this.setDicrimination(alert.getDicrimination());
		this.setEntityAddr(alert.getEntityAddr());
		this.setEntityId(alert.getEntityId());
		this.setEntityName(alert.getEntityName());
		this.setFirstOccurtime(alert.getFirstOccurtime());
		this.setFlag(alert.getFlag());
		this.setId(alert.getId());
		this.setLastOccurtime(alert.getLastOccurtime());
		this.setReceiver(alert.getReceiver());
		this.setRootAlertUid(alert.getRootAlertUid());
		this.setSeverity(alert.getSeverity());
		this.setSiteCode(alert.getSiteCode());
		this.setStatusTurn(alert.isStatusTurn());
		this.setType(alert.getType());
		this.setUid(alert.getUid());
		this.setLastUpdate(alert.getLastUpdate());
		this.setState(alert.getState());
		this.setStateChangedTime(alert.getStateChangedTime());
		this.setIncidentId(alert.getIncidentId());
		this.setResolveCode(alert.getResolveCode());
	}
	
	/**
	 * Maps severity codes 10, 20, 30, 40 and 50 to fixed Chinese labels; any other code falls
	 * through to its decimal text, so 35 yields "35".
	 */
	public String getSeverityName(){
		switch(getSeverity()){
			case 10:{
				return "提醒";
			}
			case 20:{
				return "警告";
			}
			case 30:{
				return "次要";
			}
			case 40:{
				return "主要";
			}
			case 50:{
				return "严重";
			}
		}
		
		return getSeverity() + "";
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public String getTypeName() {
		return TypeName;
	}
}

/*
 * Represents one syslog line as a Message. The raw text goes in details, and the parsed header
 * fields (facility, priority, timestamp, host, process) are set through setters. getVariables then
 * lazily turns them into the variable map that consumers read. The agent is always "syslog", and
 * agentTime defaults to the moment the object is created.
 */
package com.callaria.arbiter.model;

import com.callaria.arbiter.model.utils.SyslogDefs;
import com.callaria.arbiter.model.utils.SyslogMessageHelper;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Map;

public class LogMessage implements Message, Serializable {

	private static final long serialVersionUID = 1L;

	private String details;

	private Map<String, Object> variables;

	private String agentAddr;

	private String agentEntity;

	private Date agentTime;

	/**
	 * 是否重复日志
	 */
	private boolean isRepeat;

	/**
	 * 设备
	 * 
	 * @see com.callaria.arbiter.model.utils.SyslogDefs
	 */
	private int facility;

	/**
	 * 日志级别
	 * 
	 * @see com.callaria.arbiter.model.utils.SyslogDefs
	 */
	private int priority;

	/**
	 * "Mmm NN HH:MM:SS",类似于"Jun 22 17:22:08"
	 */
	private String timestamp;

	private String hostName;

	private String processName;

	private int processId;

	private String[] matchVars;

	/**
	 * Delegates so that both constructors stamp agentTime with the current time.
	 */
	public LogMessage() {
		this(null);
	}

	public LogMessage(String details) {
		this.details = details;
		this.agentTime = new Date(System.currentTimeMillis());
	}

	private InetAddress getInetAddress() {
		InetAddress address = null;
		try {
			address = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
		}
		return address;
	}

	private InetAddress getInetAddressByName(String hostName) {
		InetAddress address = null;
		try {
			address = InetAddress.getByName(hostName);
		} catch (UnknownHostException e) {
		}
		return address;
	}

	public String getAgentAddr() {
		return agentAddr;
	}

	public String getAgentEntity() {
		return agentEntity;
	}

	public Date getAgentTime() {
		return agentTime;
	}

	/**
	 * Built once and then cached. Later changes to details, hostName, facility or priority are not
	 * reflected unless setVariables(null) is called first. The map returned by messageSseparator
	 * must accept put, because the extra keys are added to it.
	 */
	public Map<String, Object> getVariables() {
		if (variables == null) {
			Map<String, Object> map = SyslogMessageHelper.messageSseparator(details);

			// The name "localhost", in any letter case, goes through getLocalHost. Any other name
			// is looked up with getByName, and a failed lookup leaves address null.
			InetAddress address = "localhost".equalsIgnoreCase(hostName) ? getInetAddress() : getInetAddressByName(hostName);
			map.put("SrcIp", address == null ? "0.0.0.0" : address.getHostAddress());
			map.put("FacilityNum", facility);
			map.put("Facility", SyslogDefs.getFacilityName(facility));
			map.put("LevelNum", priority);
			map.put("Level", SyslogDefs.getPriorityName(priority));

			try {
				map.put("SenderAddr", address == null ? "0.0.0.0" : InetAddress.getLocalHost().getHostAddress());
			} catch (UnknownHostException e) {
				map.put("SenderAddr", address == null ? "0.0.0.0" : address.getHostAddress());
			}
			map.put("SenderName", address == null ? "未知主机:" + hostName : address.getHostName());

			this.variables = map;
		}
		return variables;
	}

	public String getDetails() {
		return details;
	}

	/**
	 * Fixed value; there is no field or setter for the agent.
	 */
	public String getAgent() {
		return "syslog";
	}

	public String toString() {
		return this.agentEntity + " log消息";
	}

	public boolean isRepeat() {
		return isRepeat;
	}

	public void setRepeat(boolean isRepeat) {
		this.isRepeat = isRepeat;
	}

	public int getFacility() {
		return facility;
	}

	public void setFacility(int facility) {
		this.facility = facility;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public int getProcessId() {
		return processId;
	}

	public void setProcessId(int processId) {
		this.processId = processId;
	}

	public String[] getMatchVars() {
		return matchVars;
	}

	public void setMatchVars(String[] matchVars) {
		this.matchVars = matchVars;
	}

	public void setVariables(Map<String, Object> variables) {
		this.variables = variables;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setAgentAddr(String agentAddr) {
		this.agentAddr = agentAddr;
	}

	public void setAgentEntity(String agentEntity) {
		this.agentEntity = agentEntity;
	}

	public void setAgentTime(Date agentTime) {
		this.agentTime = agentTime;
	}
}

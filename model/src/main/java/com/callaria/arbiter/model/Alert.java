/*
 * Holds one alert record: its identity (id, uid, root alert uid), source entity, severity and
 * repeat count, timestamps, attached variable and business-info lists, workflow state with the
 * acknowledging and progressing users, and a map of runtime-only values. State is an int that is
 * compared against the AlertState codes. resolveCode starts at -1, which is the WAITRESOLVE code
 * in AlertResolved. Equality and hashing use only id. clone copies the nested lists item by item
 * through the all-field constructor. setSiteCode pushes the site code down into each nested item,
 * which the constructor does not do.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 告警信息
 * 
 */
public class Alert implements Serializable, Cloneable {
	/**
	 * Fixed serialization id. Changing it makes previously serialized alerts unreadable.
	 */
	private static final long serialVersionUID = 1837898627541913246L;

	/** 根告警,依赖于抑制触发的告警信息字段 */
	public static final String ROOT_SWITCHED = "root";

	/** 重复次数,依赖于合并触发的告警信息字段 */
	public static final String COUNT_SWITCHED = "count";

	/** 严重等级,依赖于升级触发的告警信息字段 */
	public static final String SEVERITY_SWITCHED = "severity";

	/** 监测指标标识 */
	private String dicrimination;

	/** ID */
	private int id;

	/** UUID */
	private String uid;

	/**根告警Uid*/
	private String rootAlertUid;

	/** 站点 */
	private String siteCode = "local";

	/** 关联的规则ID */
	private String receiver;

	/** 告警类型 */
	private String type;

	/** 产生域告警的原始目标代理的名称 */
	private String typeName;

	/** 告警危险级别, 0 - 255 之间,255最危险 */
	private int severity;

	/** 此次告警产生的次数 */
	private int count;

	/** 告警描述 */
	private String description;

	/** 在定义中说明的告警源,例如ServerA.B1, A1.B2 */
	private String entityId;

	/** 告警源显示名 */
	private String entityName;

	/** 告警源 IP */
	private String entityAddr;

	/** 告警第一次触发时间 */
	private Date firstOccurtime;

	/** 告警最近触发时间 */
	private Date lastOccurtime;
	
	/** 最近有变更的时间 */
	private Date lastUpdate;

	/** 环境变量 */
	private List<AlertVariable> binds;

	/** 业务变量 */
	private List<AlertBizInfo> bizInfoList;

	/** 告警状态是否发生了变化 */
	private boolean statusTurn = false;

	/** 位标识 */
	private int flag = 0;

	/** 运行时属性存储 */
	private Map<String, Object> runtimeInfos = new HashMap<String, Object>();

	/** 是否已保存到数据库 */
	private boolean hasSave = false;

	/**
	 * Public field with no getter or setter. The full constructor and clone carry it over
	 * unchanged.
	 */
	public int fromEvent;
	
	/** 在合并动作当中用于传递根告警ID**/
	private String switchField = "";
	
	/** 告警状态 */
	private int state;
	
	/**
	 * setState does not update this, so a caller that changes the state sets the change time
	 * separately.
	 */
	private Date stateChangedTime;
	
	/** 工单ID*/
	private String incidentId;
	
	/**处理事件类型：-1;0;50;100;200;255*/
	private int resolveCode = -1;
	
	/** 确认用户ID */
	private String acknowledgedUserId;

	/** 确认用户名称 */
	private String acknowledgedUserName;

	/**确认留言*/
	private String acknowledgedMessage;
	
	/**处理中的用户id*/
	private String progressingUserId;
	
	/**处理中的用户*/
	private String progressingUserName;


	/**解决留言*/
	private String resolvedMessage;
	
	/**
	 * Leaves fields at their initializers: siteCode "local", resolveCode -1, an empty switchField,
	 * an empty runtime map, and state 0, which matches AlertState.NEW.
	 */
	public Alert() {
	}
	
	/**
	 * Assigns every argument as given, nulls included, so siteCode here replaces the "local"
	 * default. The binds and bizInfoList references are stored, not copied. Unlike setSiteCode, it
	 * does not push the site code into the nested items. runtimeInfos and hasSave are not
	 * parameters, so they keep their initial values.
	 */
	public Alert(String dicrimination, int id, String uid, String rootAlertUid, String siteCode, String receiver, String type,
			String typeName, int severity, int count, String description, String entityId, String entityName,
			String entityAddr, Date firstOccurtime, Date lastOccurtime, List<AlertVariable> binds,
			List<AlertBizInfo> bizInfoList, int fromEvent, int flag, boolean statusTurn, String switchField, 
			Date lastupdate,int state,Date stateChangedTime,String incidentId, int resolveCode,
			String acknowledgedMessage, String resolvedMessage, String acknowledgedUserId, 
			String acknowledgedUserName, String progressingUserId, String progressingUserName) {
		super();
		this.statusTurn = statusTurn;
		this.dicrimination = dicrimination;
		this.id = id;
		this.uid = uid;
		this.rootAlertUid = rootAlertUid;
		this.siteCode = siteCode;
		this.receiver = receiver;
		this.type = type;
		this.typeName = typeName;
		this.severity = severity;
		this.count = count;
		this.description = description;
		this.entityId = entityId;
		this.entityName = entityName;
		this.entityAddr = entityAddr;
		this.firstOccurtime = firstOccurtime;
		this.lastOccurtime = lastOccurtime;
		this.binds = binds;
		this.bizInfoList = bizInfoList;
		this.fromEvent = fromEvent;
		this.flag = flag;
		this.switchField = switchField;
		this.lastUpdate = lastupdate;
		this.state = state;
		this.stateChangedTime = stateChangedTime;
		this.incidentId = incidentId;
		this.resolveCode = resolveCode;
		this.acknowledgedMessage = acknowledgedMessage;
		this.resolvedMessage = resolvedMessage;
		this.acknowledgedUserId = acknowledgedUserId;
		this.acknowledgedUserName = acknowledgedUserName;
		this.progressingUserId = progressingUserId;
		this.progressingUserName = progressingUserName;
	}

	/**
	 * 获取告警监测指标标识
	 * 
	 * @return 返回监测指标标识
	 */
	public String getDicrimination() {
		return dicrimination;
	}

	/**
	 * 设置告警监测指标标识
	 * 
	 * @param dicrimination
	 *            告警监测指标标识
	 */
	public void setDicrimination(String dicrimination) {
		this.dicrimination = dicrimination;
	}

	/**
	 * 获取ID
	 * 
	 * @return 返回ID
	 */
	public int getId() {
		return id;
	}

	/**
	 * 设置ID
	 * 
	 * @param id
	 *            ID
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 获取UUID
	 * 
	 * @return 返回UUID
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * 设置UUID
	 * 
	 * @param uid
	 *            UUID
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * 获取告警类型
	 * 
	 * @return 返回告警类型
	 */
	public String getType() {
		return type;
	}

	/**
	 * 设置告警类型
	 * 
	 * @param type
	 *            告警类型
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 获取告警危险级别, 0 - 255 之间,255最危险
	 * 
	 * @return 返回告警危险级别
	 */
	public int getSeverity() {
		return severity;
	}

	/**
	 * 设置告警危险级别
	 * 
	 * @param severity
	 *            告警危险级别
	 */
	public void setSeverity(int severity) {
		this.severity = severity;
	}

	/**
	 * 获取此次告警产生的次数
	 * 
	 * @return 返回此次告警产生的次数
	 */
	public int getCount() {
		return count;
	}

	/**
	 * 设置此次告警产生的次数
	 * 
	 * @param count
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * 获取告警描述
	 * 
	 * @return 返回告警描述
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 设置告警描述
	 * 
	 * @param description
	 *            告警描述
	 */
	public void setDescription(String description) {
		// Keeps stored text under 2000 characters. A string of 2000 or more is cut to its first
		// 1999: for example, 2500 characters become 1999, while 1999 characters stay as they are.
		// Null is stored as null.
		if (description != null && description.length() >= 2000) {
			this.description = description.substring(0, 1999);
		} else {
			this.description = description;
		}
	}

	/**
	 * 获取在定义中说明的告警源,例如ServerA.B1, A1.B2
	 * 
	 * @return 返回在定义中说明的告警源
	 */
	public String getEntityId() {
		return entityId;
	}

	/**
	 * 设置在定义中说明的告警源
	 * 
	 * @param entityId
	 *            在定义中说明的告警源
	 */
	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	/**
	 * 获取告警源显示名
	 * 
	 * @return 返回告警源显示名
	 */
	public String getEntityName() {
		return entityName;
	}

	/**
	 * 设置告警源显示名
	 * 
	 * @param entityName
	 *            告警源显示名
	 */
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	/**
	 * 获取告警源 IP
	 * 
	 * @return 返回告警源 IP
	 */
	public String getEntityAddr() {
		return entityAddr;
	}

	/**
	 * 设置告警源 IP
	 * 
	 * @param entityAddr
	 *            告警源 IP
	 */
	public void setEntityAddr(String entityAddr) {
		this.entityAddr = entityAddr;
	}

	/**
	 * 获取告警第一次触发时间
	 * 
	 * @return 返回告警第一次触发时间
	 */
	public Date getFirstOccurtime() {
		return firstOccurtime;
	}

	/**
	 * 设置告警第一次触发时间
	 * 
	 * @param firstOccurtime
	 *            告警第一次触发时间
	 */
	public void setFirstOccurtime(Date firstOccurtime) {
		this.firstOccurtime = firstOccurtime;
	}

	/**
	 * 获取告警最近触发时间
	 * 
	 * @return 返回告警最近触发时间
	 */
	public Date getLastOccurtime() {
		return lastOccurtime;
	}

	/**
	 * 设置告警最近触发时间
	 * 
	 * @param lastOccurtime
	 *            告警最近触发时间
	 */
	public void setLastOccurtime(Date lastOccurtime) {
		this.lastOccurtime = lastOccurtime;
	}

	/**
	 * 获取环境变量
	 * 
	 * @return 返回环境变量
	 */
	public List<AlertVariable> getBinds() {
		return binds;
	}

	/**
	 * 设置环境变量
	 * 
	 * @param binds
	 *            环境变量
	 */
	public void setBinds(List<AlertVariable> binds) {
		this.binds = binds;
	}

	/**
	 * 获取业务变量
	 * 
	 * @return 返回业务变量
	 */
	public List<AlertBizInfo> getBizInfoList() {
		return bizInfoList;
	}

	/**
	 * 设置业务变量
	 * 
	 * @param bizInfoList
	 *            业务变量
	 */
	public void setBizInfoList(List<AlertBizInfo> bizInfoList) {
		this.bizInfoList = bizInfoList;
	}

	/**
	 * 获得根告警信息的UUID
	 * 
	 * @return
	 */
	public String getRootAlertUid() {
		return rootAlertUid;
	}

	/**
	 * 设置根告警信息的UUID
	 * 
	 * @param rootAlertId
	 */
	public void setRootAlertUid(String rootAlertId) {
		this.rootAlertUid = rootAlertId;
	}

	/**
	 * 获取站点
	 * 
	 * @return 返回站点
	 */
	public String getSiteCode() {
		return siteCode;
	}

	/**
	 * 设置站点
	 * 
	 * @param siteCode
	 *            站点
	 */
	public void setSiteCode(String siteCode) {
		// Besides its own field, rewrites the site code of each business-info item and each
		// variable, so the nested records carry the same site as the alert. Null lists are
		// skipped.
		this.siteCode = siteCode;
		if (this.bizInfoList != null) {
			for (AlertBizInfo biz : this.bizInfoList) {
				biz.setSiteCode(siteCode);
			}
		}
		if (this.binds != null) {
			for (AlertVariable var : this.binds) {
				var.setSiteCode(siteCode);
			}
		}
	}

	/**
	 * 获得关联的规则ID，多个用逗号分隔
	 * 
	 * @return
	 */
	public String getReceiver() {
		return receiver;
	}

	/**
	 * 设置关联的规则ID，多个用逗号分隔
	 * 
	 * @param receiver
	 */
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public int getState() {
		return state;
	}
	
	/**
	 * Each state check compares the int state with one AlertState code: NEW 0, ACKNOWLEDGED 40,
	 * PROGRESSING 150, RESOLVED 255. Any other value makes all four checks return false.
	 */
	public boolean isResolved(){
		return AlertState.RESOLVED.getState()==state;
	}
	
	public boolean isProgress(){
		return AlertState.PROGRESSING.getState()==state;
	}
	
	public boolean isConfirmed() {
		return AlertState.ACKNOWLEDGED.getState()==state;
	}
	
	public boolean isOpen() {
		return AlertState.NEW.getState()==state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getStateDesc(){
		return Alert.getStateDesc(this.state);
	}
	
	/**
	 * Maps a state code to its AlertState display name. A code with no matching constant, such as
	 * 100, gets a fixed fallback text instead of null.
	 */
	public static String getStateDesc(int status) {
		AlertState stateInfo = AlertState.getAlertState(status);
		return stateInfo == null ? "未知状态" : stateInfo.getStateName();
	}
	
	public Date getStateChangedTime() {
		return stateChangedTime;
	}

	public void setStateChangedTime(Date stateChangedTime) {
		this.stateChangedTime = stateChangedTime;
	}
	
	public String getIncidentId() {
		return incidentId;
	}

	public void setIncidentId(String incidentId) {
		this.incidentId = incidentId;
	}

	public boolean isStatusTurn() {
		return statusTurn;
	}

	public void setStatusTurn(boolean statusTurn) {
		this.statusTurn = statusTurn;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getSwitchField() {
		return switchField;
	}

	public void setSwitchField(String switchField) {
		this.switchField = switchField;
	}

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	/**
	 * Compact form "id,dicrimination,type,lastOccurtime". Unset fields print as "null", and the
	 * date uses Date's own toString.
	 */
	public String toString() {
		return id + "," + dicrimination + "," + type + "," + lastOccurtime;
	}

	public String getAcknowledgedMessage() {
		return acknowledgedMessage;
	}

	public void setAcknowledgedMessage(String acknowledgedMessage) {
		this.acknowledgedMessage = acknowledgedMessage;
	}

	public String getResolvedMessage() {
		return resolvedMessage;
	}

	public void setResolvedMessage(String resolvedMessage) {
		this.resolvedMessage = resolvedMessage;
	}

	public String getAcknowledgedUserId() {
		return acknowledgedUserId;
	}

	public void setAcknowledgedUserId(String acknowledgedUserId) {
		this.acknowledgedUserId = acknowledgedUserId;
	}

	public String getAcknowledgedUserName() {
		return acknowledgedUserName;
	}

	public void setAcknowledgedUserName(String acknowledgedUserName) {
		this.acknowledgedUserName = acknowledgedUserName;
	}

	public String getProgressingUserId() {
		return progressingUserId;
	}

	public void setProgressingUserId(String progressingUserId) {
		this.progressingUserId = progressingUserId;
	}

	public String getProgressingUserName() {
		return progressingUserName;
	}

	public void setProgressingUserName(String progressingUserName) {
		this.progressingUserName = progressingUserName;
	}

	/**
	 * Hash and equals both use only id, so they stay consistent with each other. Two alerts with
	 * the same id, including the default 0, count as one key in a HashSet or HashMap.
	 */
	@Override
	public int hashCode() {
		return id;
	}

	/**
	 * Unlike getRuntimeInfo, recreates the map if it was set to null. It returns Integer 0 rather
	 * than null for an absent key, so a caller cannot tell a missing key from a stored 0.
	 */
	public Object geRuntimeInfos(String key) {
		if (null == runtimeInfos) {
			runtimeInfos = new HashMap<String, Object>();
		}
		if (!runtimeInfos.containsKey(key))
			return 0;
		return runtimeInfos.get(key);
	}

	/**
	 * Uses the map directly. After setRuntimeInfos(null), this method and getRuntimeInfo throw
	 * NullPointerException until geRuntimeInfos or cleanRuntimeInfos recreates the map.
	 */
	public void putRuntimeInfo(String key, Object val) {
		runtimeInfos.put(key, val);
	}

	/**
	 * Returns the live map, so changes made through it affect this alert.
	 */
	public Map getRuntimeInfos() {
		return runtimeInfos;
	}

	public Object getRuntimeInfo(String key) {
		return runtimeInfos.get(key);
	}

	public void setRuntimeInfos(Map<String, Object> runtimeInfos) {
		this.runtimeInfos = runtimeInfos;
	}

	/**
	 * With a key, removes only that entry; with null, clears the whole map. A null map is first
	 * replaced by an empty one, so the remove or clear always has a map to work on.
	 */
	public void cleanRuntimeInfos(String key) {
		if (runtimeInfos == null) {
			runtimeInfos = new HashMap<String, Object>();
		}
		if (key != null) {
			if (runtimeInfos.containsKey(key)) {
				runtimeInfos.remove(key);
			}
		} else {
			runtimeInfos.clear();
		}
	}

	/**
	 * instanceof also accepts subclasses of Alert, so any such object with the same id counts as
	 * equal.
	 */
	public boolean equals(Object o) {
		return o instanceof Alert && id == ((Alert) o).getId();
	}
	
	/**
	 * Deep-copies the business-info and variable lists by cloning each item, so edits to the
	 * copy's nested items do not reach this alert. Every other field, the Date objects included,
	 * is passed as the same reference. The copy gets empty lists where this alert's lists are
	 * null. It also starts with a fresh empty runtime map and hasSave false, because the
	 * constructor does not take them.
	 */
	public Alert clone() {
		List<AlertBizInfo> bizInfoList = new ArrayList<AlertBizInfo>();
		if (this.bizInfoList != null) {
			for (AlertBizInfo biz : this.bizInfoList) {
				bizInfoList.add(biz.clone());
			}
		}
		List<AlertVariable> binds = new ArrayList<AlertVariable>();
		if (this.binds != null) {
			for (AlertVariable var : this.binds) {
				binds.add(var.clone());
			}
		}
		return new Alert(this.dicrimination, this.id, this.uid, this.rootAlertUid, this.siteCode, this.receiver, this.type,
				this.typeName, this.severity, this.count, this.description, this.entityId, this.entityName, this.entityAddr,
				this.firstOccurtime, this.lastOccurtime, binds, bizInfoList, this.fromEvent, this.flag, this.statusTurn,
				this.switchField, this.lastUpdate, this.state, this.stateChangedTime, this.incidentId, this.resolveCode,
				this.acknowledgedMessage, this.resolvedMessage, this.acknowledgedUserId,this.acknowledgedUserName,
				this.progressingUserId, this.progressingUserName);
	}

	/**
	 * Only the setter changes this flag; clone starts the copy at false.
	 */
	public boolean isHasSave() {
		return hasSave;
	}

	public void setHasSave(boolean hasSave) {
		this.hasSave = hasSave;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getResolveCode() {
		return resolveCode;
	}

	/**
	 * Expected values are the AlertResolved codes, from -1 to 255, but the setter stores any int
	 * without checking.
	 */
	public void setResolveCode(int resolveCode) {
		this.resolveCode = resolveCode;
	}
	
}

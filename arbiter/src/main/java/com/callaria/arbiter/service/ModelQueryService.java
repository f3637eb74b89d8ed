package com.callaria.arbiter.service;

import com.callaria.arbiter.model.AlertType;
import com.callaria.arbiter.model.AlertTypeGroup;
import com.callaria.arbiter.model.BizVariable;
import com.callaria.arbiter.model.EventType;
import com.callaria.arbiter.model.EventTypeGroup;
import com.callaria.arbiter.model.Field;
import com.callaria.arbiter.model.Variable;
import com.callaria.arbiter.model.exception.ModelException;

import javax.jws.WebService;

/**
 * 模型字段查询服务
 * 
 */
@WebService
public interface ModelQueryService {

	/**
	 * 根据告警类型，获取可选择的告警业务变量。
	 *
	 * @param alertTypeCode
	 *            告警类型编号
	 * @return 业务变量
	 * @throws ModelException
	 */
	public BizVariable[] getAlertBizVariable(String alertTypeCode) throws ModelException;

	/**
	 * 获取告警内置字段
	 * 
	 * @return 告警内置字段列表
	 */
	public Field[] getAlertField();

	/**
	 * 根据告警类型唯一标识获取某一个告警类型的综合信息。
	 * 
	 * @param alertTypeCode
	 *            告警类型唯一标识
	 * @return 告警类型
	 * @throws ModelException
	 */
	public AlertType getAlertType(String alertTypeCode) throws ModelException;

	/**
	 * 根据某一个分组，获取分组中的所有的告警类型。
	 * 
	 * @param groupCode
	 *            分组标识
	 * @return 所有的该分组下的告警类型列表
	 * @throws ModelException
	 */
	public AlertType[] getAlertTypeByGroup(String groupCode) throws ModelException;

	/**
	 * 根据某一个分组唯一标识，获取该分组的信息。
	 * 
	 * @param groupCode
	 *            告警类型分组标识
	 * @return 告警类型分组
	 * @throws ModelException
	 */
	public AlertTypeGroup getAlertTypeGroup(String groupCode) throws ModelException;

	/**
	 * 根据一个告警类型的唯一标识，获取定义在告警类型下的所有的变量信息。
	 * 
	 * @param alertTypeCode
	 *            告警类型唯一标识
	 * @return 自定义告警变量
	 * @throws ModelException
	 */
	public Variable[] getAlertVariable(String alertTypeCode) throws ModelException;

	/**
	 * 获得所有的告警类型
	 * 
	 * @return 所有的告警类型
	 */
	public AlertType[] getAllAlertType();

	/**
	 * 根据多个分组，获取分组中的告警类型
	 * 
	 * @param groupCode
	 *            分组标识列表
	 * @return 查询结果
	 * @throws ModelException
	 */
	public AlertType[] getAlertTypesByGroups(String[] groupCode) throws ModelException;

	/**
	 * 获得所有的告警类型的分组
	 * 
	 * @return 所有的告警类型分组
	 */
	public AlertTypeGroup[] getAllAlertTypeGroup();
	
	/**
	 * 获取所有的事件类型
	 * 
	 * @return 所有的事件类型
	 */
	public EventType[] getAllEventType();

	/**
	 * 获取所有的事件类型分组
	 * 
	 * @return 所有的事件类型分组
	 */
	public EventTypeGroup[] getAllEventTypeGroup();

	/**
	 * 获取事件内建字段
	 * 
	 * @return 事件内建字段列表
	 */
	public Field[] getEventField();

	/**
	 * 根据事件类型的唯一标识，获得该事件类型的综合信息
	 * 
	 * @param eventTypeCode
	 *            事件类型的唯一标识
	 * @return 事件类型
	 * @throws ModelException
	 */
	public EventType getEventType(String eventTypeCode) throws ModelException;

	/**
	 * 获取事件分组所有的事件类型
	 * 
	 * @param eventTypeGroup
	 *            事件类型分组编号
	 * @return 分组下的所有事件类型
	 * @throws ModelException
	 */
	public EventType[] getEventTypeByGroup(String eventTypeGroup) throws ModelException;

	/**
	 * 获取事件类型分组
	 * 
	 * @param eventTypeGroupCode
	 *            事件类型分组的唯一标识
	 * @return 事件类型分组
	 * @throws ModelException
	 */
	public EventTypeGroup getEventTypeGroup(String eventTypeGroupCode) throws ModelException;

	/**
	 * 根据事件类型的唯一标识，获得该事件类型下的所有的自定义变量信息。
	 * 
	 * @param eventTypeCode
	 *            事件类型编码
	 * @return 自定义变量信息
	 * @throws ModelException
	 */
	public Variable[] getEventVariable(String eventTypeCode) throws ModelException;
	
	/**
	 * 获得所有的自定义变量信息
	 * @return 所有自定义变量信息
	 */
	public Variable[] getAllVariable();

	/**
	 * 获取所有的业务变量
	 * @return 所有的业务变量
	 */
	public BizVariable[] getAllBizVariable();

}

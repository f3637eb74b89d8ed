package com.callaria.arbiter.service;

import com.callaria.arbiter.model.Alert;
import com.callaria.arbiter.model.Event;
import com.callaria.arbiter.model.FieldValue;
import com.callaria.component.pagination.PagedList;

import java.util.Date;

import javax.jws.WebService;

/**
 * Exposed as a web service, so each signature here is part of the remote contract. Paged and
 * unpaged variants must be kept together when one changes.
 */
@WebService
public interface DataService {
	/**
	 * 根据查询条件删除告警
	 * 
	 * @param condition
	 *            删除条件
	 * @return 被删除条数
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	int deleteAlertByCondition(String condition);

	/**
	 * 根据告警唯一标识删除告警
	 * 
	 * @return 是否删除成功
	 * @see com.callaria.arbiter.model.Alert Alert
	 */

	boolean deleteAlertById(int alertId);

	/**
	 * 获取该告警唯一标识在激活中的告警
	 * 
	 * @return 激活中的告警
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public Alert getActiveAlertById(int alertId);

	/**
	 * 根据起始和结束时间,资源id,告警类型和告警等级查询激活的告警
	 * 
	 * @param begin
	 * @param end
	 * @param resId
	 * @param typeCode
	 * @param severity
	 * @return
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public PagedList queryActiveAlertByConForPage(Date begin, Date end, String resId, String typeCode, int severity,
			int pageIndex, int pageSize);

	/**
	 * 根据起始和结束时间,资源id,告警类型和告警等级查询激活的告警
	 * 
	 * @param begin
	 * @param end
	 * @param resId
	 * @param typeCode
	 * @param severity
	 * @return
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public Alert[] queryActiveAlertByCon(Date begin, Date end, String resId, String typeCode, int severity);

	/**
	 * 根据起始,结束时间查询激活的告警
	 * 
	 * @param begin
	 * @param end
	 * @return
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public Alert[] queryActiveAlertByRangeTime(Date begin, Date end);

	/**
	 * 根据起始，结束时间查询激活的的告警
	 * 
	 * @param begin
	 * @param end
	 * @return
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public PagedList queryActiveAlertByRangeTimeForPage(Date begin, Date end, int pageIndex, int pageSize);

	/**
	 * 根据对象ID获取该对象在激活中的全部告警
	 * 
	 * @param resId
	 *            告警对象ID
	 * @return 该对象下的全部告警
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public Alert[] queryActiveAlertByResId(String resId);

	/**
	 * 查询激活中的该告警类型的告警列表
	 * 
	 * @param alertTypeCode
	 *            告警类型编号
	 * @return符合条件的的告警列表
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public Alert[] queryActiveAlertByType(String alertTypeCode);

	/**
	 * 分页查询激活中的该告警类型的告警列表
	 * 
	 * @param alertTypeCode
	 *            告警类型编号
	 * @return 告警分页列表
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public PagedList queryActiveAlertByTypeForPage(String alertTypeCode, int pageIndex, int pageSize);

	/**
	 * 分页查询激活中该等级的告警
	 * 
	 * @param severity
	 *            告警等级
	 * @return 告警分页列表
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public PagedList queryActiveAlertBySeverityForPage(int severity, int pageIndex, int pageSize);

	/**
	 * 根据告警等级查询激活中的该等级的告警列表
	 * 
	 * @param severity
	 *            告警等级
	 * @return 告警等级列表
	 */
	public Alert[] queryActiveAlertBySeverity(int severity);

	/**
	 * 分页查询激活的告警
	 * 
	 * @param condition
	 *            查询条件
	 * @param pageIndex
	 *            页面索引
	 * @param pageSize
	 *            页面大小
	 * @param orderBy
	 *            排序选项
	 * @return 符合条件的告警分页列表
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public PagedList queryActiveAlertForPage(String condition, int pageIndex, int pageSize, String orderBy);

	/**
	 * 查询激活的告警
	 * 
	 * @param condition
	 *            查询条件
	 * @return 符合条件的所有告警列表
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public Alert[] queryActiveAlert(String condition);

	/**
	 * 分页查询告警(根据条件选项查询告警和历史告警， 不建议使用此接口查询全部告警，建议使用queryActiveAlert接口查询激活中的告警)
	 * 
	 * @param condition
	 *            查询条件
	 * @param pageIndex
	 *            页面索引
	 * @param pageSize
	 *            页面大小
	 * @param orderBy
	 *            排序方式
	 * @return 符合条件的分页告警列表
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public PagedList queryAlertForPage(String condition, int pageIndex, int pageSize, String orderBy);

	/**
	 * 根据输入条件查询告警列表 不建议使用此接口查询全部告警，建议使用queryActiveAlert接口查询激活中的告警
	 * 
	 * @param condition
	 *            查询条件
	 * @return 符合条件的所有告警列表
	 * @see com.callaria.arbiter.model.Alert Alert
	 */
	public Alert[] queryAlert(String condition);

	/**
	 * 根据输入条件查询事件分页列表
	 * 
	 * @param condition
	 *            查询条件
	 * @param pageIndex
	 *            页面索引
	 * @param pageSize
	 *            页面大小
	 * @param orderBy
	 *            排序选项
	 * @return 符合条件的事件分页列表
	 * @see com.callaria.arbiter.model.Event Event
	 */
	public PagedList queryEventForPage(String condition, int pageIndex, int pageSize, String orderBy);

	/**
	 * 根据输入条件查询事件列表
	 * 
	 * @param condition
	 *            查询条件
	 * @return 符合条件的事件列表
	 * @see com.callaria.arbiter.model.Event Event
	 */
	public Event[] queryEvent(String condition);

	/**
	 * 修改告警等级
	 * 
	 * @param alertId
	 *            告警唯一编号
	 * @param severity
	 *            要修改的新等级
	 */
	public void updateSeverity(int alertId, int severity);

	/**
	 * 确认告警
	 * 
	 * @param alertId
	 *            告警唯一编号
	 * @param userName
	 *            确认人名字
	 * @param userId
	 *            确认人ID
	 * @param remark
	 *            确认备注
	 */
	public void acknowledgedAlert(int alertId, String userName, String userId, String remark);

	/**
	 * 进行中状态
	 * 
	 * @param alertId
	 *            告警唯一编号
	 * @param userName
	 *            处理者名字
	 * @param remark
	 *            备注
	 */
	public void progressingAlert(int alertId, String userName, String remark);

	/**
	 * 恢复告警 将告警改为正常状态，并告警提到历史一览中
	 * 
	 * @param alertId
	 *            告警唯一编号
	 * @param resolution
	 *            解决方案
	 * @param remark
	 *            备注
	 */
	public void resolveAlert(int alertId, int resolution, String remark);

	/**
	 * 更新告警 更新指定告警的字段
	 * 
	 * @param alertId
	 *            告警的唯一标识
	 * @param fieldValue
	 *            待更新的告警字段
	 */
	public Alert updateAlert(int alertId, FieldValue[] fieldValue);
}

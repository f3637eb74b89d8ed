package com.callaria.arbiter.service;

import com.callaria.arbiter.action.entity.ActionHistory;
import com.callaria.arbiter.model.action.ActionEntity;
import com.callaria.arbiter.model.action.ActionResult;
import com.callaria.arbiter.model.action.ActorEntity;
import com.callaria.arbiter.model.exception.ActionException;
import com.callaria.component.pagination.PagedList;

import java.util.Date;

import javax.jws.WebService;

/**
 * Published as a web service, so renaming or reordering parameters changes the contract that
 * remote clients depend on.
 */
@WebService
public interface ActionService {
	/**
	 * 执行执行体。
	 * 
	 * @param actionType
	 *            执行类型
	 * @param param
	 *            执行参数
	 * @return 执行结果
	 * @throws ActionException
	 * @see com.callaria.arbiter.action.entity.ActionHistory ActionHistory
	 */
	public ActionResult executeAction(int actionType, String code, String userId, String param) throws ActionException;

	/**
	 * 获取某一类告警可以选择的执行动作的列表
	 * 
	 * @param alertTypeCode
	 *            告警类型编号
	 * @return 执行动作列表
	 */
	public ActionEntity[] getActionEntity(String alertTypeCode);

	/**
	 * 根据执行体编号，获取执行体
	 * 
	 * @param actActive
	 *            执行体编号
	 * @return 对应的执行体对象
	 */
	public ActorEntity getActorEntity(String actActive);

	/**
	 * 获取所有执行体
	 * 
	 * @return 所有执行体
	 */
	public ActorEntity[] getAllActorEntity();

	/**
	 * 查询执行动作历史
	 * 
	 * @param actActive
	 *            执行体标识
	 * @param alertID
	 *            告警编号
	 * @param resID
	 *            对象标识
	 * @param actionType
	 *            动作类型
	 * @param actionBegin 
	 *            起始时间
	 * @param actionEnd
	 *            结束时间
	 * @param result
	 *            告警执行结果
	 * @param actionorName
	 *            执行人
	 * @return 符合条件的执行动作列表
	 */
	public ActionHistory[] queryActionHistory(String actActive, String alertID, String resID, int actionType,
			Date actionBegin, Date actionEnd, int result, String actionorName);

	/**
	 * 分页查询执行动作历史
	 * 
	 * @param actActive
	 *            执行体标识
	 * @param alertID
	 *            告警编号
	 * @param resID
	 *            对象标识
	 * @param actionType
	 *            动作类型
	 * @param actionBegin 
	 *            起始时间
	 * @param actionEnd
	 *            结束时间
	 * @param result
	 *            告警执行结果
	 * @param actionorName
	 *            执行人
	 * @param pageIndex
	 *            页面索引
	 * @param pageSize
	 *            页面大小
	 * @param orderBy
	 *            排序字段和排序方式
	 * @return 符合条件的执行动作列表
	 */
	public PagedList queryActionHistoryForPage(String actActive, String alertID, String resID, int actionType,
			Date actionBegin, Date actionEnd, int result, String actionorName, int pageIndex, int pageSize,
			String orderBy);

	/**
	 * 
	 * @param id 定时告警任务id
	 * @return 删除的总条额
	 */
	public int delete(String id);
	
	/**
	 * 按条件删除执行动作历史
	 */
	public int deleteActionHistory(String actActive, String alertID, String resID, int actionType,
			Date actionBegin, Date actionEnd, int result, String actionorName);

}

package com.callaria.arbiter.action;

import com.callaria.arbiter.model.Alert;
import com.callaria.arbiter.model.action.ActionResult;

/**
 * 告警执行体
 * 
 */
public interface IActor {
	/**
	 * Values accepted as the actionType of doAction: 0 marks an automatic run, 1 a manual one.
	 * Keep the numbers stable, since callers may pass the raw int.
	 */
	int TYPE_AUTO = 0;
	int TYPE_HANDDO = 1;

	/**
	 * 执行告警动作
	 * 
	 * @param actActive
	 *            执行者唯一标识
	 * @param actionParam
	 *            执行参数
	 * @param alert
	 *            执行动作所在的告警
	 * @param actionType
	 *            执行类型
	 * @return ActionResult 返回记载执行信息的类型
	 * @throws Exception
	 */
	public ActionResult doAction(Object actActive, Object actionParam,
			Alert alert, int actionType) throws Exception;

	/**
	 * 获取执行者的唯一标识
	 * 
	 * @return
	 */
	public String getCode();

	/**
	 * 获取执行器的名称。
	 * 
	 * @return
	 */
	public String getName();

	/**
	 * 获得执行器的描述
	 * 
	 * @return
	 */
	public String getDesc();

	/**
	 * 获取策略参数界面的类名
	 */
	public String getPolicyParamUIClass();

	/**
	 * 获取动作配置界面的类名
	 */
	public String getActionConfigUIClass();
}

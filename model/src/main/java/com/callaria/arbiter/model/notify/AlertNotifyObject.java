package com.callaria.arbiter.model.notify;

/**
 * 随告警状态发生变化进行通知的信封
 */
public class AlertNotifyObject extends NotifyObject {
	
	/**
	 * 构造一个通知消息类型信封,类型变量的值参考<br>
	 * {@link NotifyConstant}
	 * @param state 状态
	 * @param content　数据
	 */
	public AlertNotifyObject(int state, Object content){
		// The type is fixed to TYPE_ALERT; only the state varies.
		super(NotifyConstant.TYPE_ALERT, state, content);
	}
}

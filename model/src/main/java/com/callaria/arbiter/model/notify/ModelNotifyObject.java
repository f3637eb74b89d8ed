package com.callaria.arbiter.model.notify;

/**
 * 随模型配置状态发生变化进行通知的信封
 */
public class ModelNotifyObject extends NotifyObject {
	
	/**
	 * 构造一个通知消息类型信封,类型变量的值参考<br>
	 * {@link NotifyConstant}
	 * @param type 类型
	 * @param state 状态
	 * @param content　数据
	 */
	public ModelNotifyObject(int type, int state, Object content){
		// The type is passed through unchecked, so any type code is accepted.
		super(type, state, content);
	}
}

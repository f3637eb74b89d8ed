package com.callaria.arbiter.model.notify;

/**
 * 随配置状态发生变化进行通知的信封
 */
public class ConfigNotifyObject extends NotifyObject {
	
	/**
	 * 构造一个通知消息类型信封,类型变量的值参考<br>
	 * {@link NotifyConstant}
	 * @param type 类型
	 * @param state 状态
	 * @param content　数据
	 */
	public ConfigNotifyObject(int type, int state, Object content){
		// The type is passed through as given and is not checked against the config constants.
		super(type, state, content);
	}
}

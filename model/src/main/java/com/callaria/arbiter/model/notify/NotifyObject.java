package com.callaria.arbiter.model.notify;

/**
 * 通知信封，类型和状态的值参考 {@link NotifyConstant}
 */
public class NotifyObject {

	private int type;

	private int state;

	private Object content;

	/**
	 * @param type 类型
	 * @param state 状态
	 * @param content 数据
	 */
	public NotifyObject(int type, int state, Object content) {
		// Values are stored without checks: type and state are not validated against
		// NotifyConstant, and content may be null.
		this.type = type;
		this.state = state;
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public int getState() {
		return state;
	}

	public Object getContent() {
		return content;
	}
}

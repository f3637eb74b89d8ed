/*
 * Checked exception carrying a code for a malformed query condition, a failed query, a bad page
 * size or a bad page number, codes 1 to 4. Unlike the other coded exceptions it is not a @WebFault
 * and has no faultInfo accessor.
 */
package com.callaria.arbiter.model.exception;

/**
 * 封装信息的时候出现的相关异常优化
 */
public class QueryException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * 查询条件不符合格式
	 */
	public static int QUERY_CONDITION_UNMATCH_FORMAT = 1;

	/**
	 * 查询返回错误
	 */
	public static int QUERY_EXCEPTION = 2;
	
	/**
	 * 每页显示大小错误
	 */
	public static int PAGE_SIZE_WRONG = 3;
	
	/**
	 * 当前页码错误
	 */
	public static int CURRENT_SIZE_WRONG = 4;
	
	private int type;

	public QueryException(int type) {
		super();
		this.type = type;
	}

	public QueryException(int type, Throwable cause) {
		super(cause);
		this.type = type;
	}

	public QueryException(int type, String message) {
		super(message);
		this.type = type;
	}

	public QueryException(int type, String message, Throwable cause) {
		super(message, cause);
		this.type = type;
	}

	public int getType() {
		return type;
	}
	
	
}

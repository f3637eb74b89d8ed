/*
 * Contract for objects exposing a code and invocation of methods by name.
 */
package com.callaria.arbiter.client;

public interface ClientProxyObject {
	String getCode();

	Object excute(String methodName, Object... params) throws Exception;
}

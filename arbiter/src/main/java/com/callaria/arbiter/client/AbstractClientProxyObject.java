/*
 * Calls a method by name on the runtime subclass through reflection, building the parameter type
 * list from the arguments' runtime classes. Only methods declared directly by that subclass are
 * found, not inherited ones.
 */
package com.callaria.arbiter.client;

import java.lang.reflect.InvocationTargetException;

public abstract class AbstractClientProxyObject implements ClientProxyObject {

	/**
	 * 按方法名反射调用本类声明的方法，包装类型的参数按对应的基本类型查找方法
	 */
	@Override
	public Object excute(String methodName, Object... params) throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// A null varargs array gives zero types, so a no-argument method is selected.
		Class[] types = new Class[params == null ? 0 : params.length];
		for (int i = 0; i < types.length; i++) {
			// Every argument must be non-null, because its class is read here.
			Class<?> clazz = params[i].getClass();
			// Integer, Long, Short, Boolean, Byte, Float, Double and Character map to primitives. A
			// target taking the wrapper type is therefore never found.
			if (clazz.getName().equals(Integer.class.getName()))
				clazz = int.class;
			else if (clazz.getName().equals(Long.class.getName()))
				clazz = long.class;
			else if (clazz.getName().equals(Short.class.getName()))
				clazz = short.class;
			else if (clazz.getName().equals(Boolean.class.getName()))
				clazz = boolean.class;
			else if (clazz.getName().equals(Byte.class.getName()))
				clazz = byte.class;
			else if (clazz.getName().equals(Float.class.getName()))
				clazz = float.class;
			else if (clazz.getName().equals(Double.class.getName()))
				clazz = double.class;
			else if (clazz.getName().equals(Character.class.getName()))
				clazz = char.class;
			// Other classes must match exactly, so passing an ArrayList to a method taking List
			// fails with NoSuchMethodException.
			types[i] = clazz;
		}
		// Exceptions thrown by the target come back wrapped in InvocationTargetException.
		return this.getClass().getDeclaredMethod(methodName, types).invoke(this, params);
	}

}

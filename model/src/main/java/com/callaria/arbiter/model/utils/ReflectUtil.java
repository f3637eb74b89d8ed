/*
 * Looks up JavaBean-style properties by reflection, either as declared fields or as no-argument
 * get methods; two of the lookups walk up the superclass chain until they reach Object. Each
 * method strips a leading $ from the name and turns it into xxx or getXxx form before the lookup.
 * getPropertyAndSuper reads a value using the same search that isPropertyAndSuper uses to test for
 * one.
 */
package com.callaria.arbiter.model.utils;

import java.lang.reflect.InvocationTargetException;

/**
 * 反射工具，增加了沿父类查找的方法
 *   
 */
public class ReflectUtil {
	/**
	 * 判断类中是否声明了指定属性对应的字段。
	 * 
	 * @param clazz 类模板
	 * @param property 属性名称
	 * @return 是否存在该字段
	 */
	public static boolean isProperty(Class clazz, String property) {
		// Only this class's own declared fields are checked, not inherited ones. Both $entityName
		// and EntityName look up entityName. The name must be non-empty, since substring(0, 1)
		// throws on an empty string.
		if (property.startsWith("$"))
			property = property.substring(1);
		property = property.substring(0, 1).toLowerCase() + property.substring(1);
		try {
			clazz.getDeclaredField(property);
			return true;
		} catch (SecurityException e) {
			return false;
		} catch (NoSuchFieldException e) {
			return false;
		}
	}
	
	/**
	 * 判断类或其父类中是否声明了指定属性的get方法，按照get+Property命名。
	 * 
	 * @param clazz 类模板
	 * @param property 属性名称
	 * @return 是否存在该方法
	 */
	public static boolean isPropertyAndSuper(Class clazz, String property) {
		// Reaching Object ends the walk with false, so getters declared on Object, such as
		// getClass, never match.
		if("java.lang.Object".equals(clazz.getName()))
			return false;
		if (property.startsWith("$"))
			property = property.substring(1);
		// A name that already starts with get is used unchanged: severity becomes getSeverity, but
		// a property called getaway is taken as the method name getaway.
		if (!property.startsWith("get"))
			property = "get" + property.substring(0, 1).toUpperCase() + property.substring(1);
		try {
			clazz.getDeclaredMethod(property);
			return true;
		} catch (SecurityException e) {
			return false;
		} catch (NoSuchMethodException e) {
			// Only a missing method moves the search up a level. The name passed on already
			// carries its prefix, so get is not added twice. getDeclaredMethod matches methods of
			// any visibility.
			return isPropertyAndSuper(clazz.getSuperclass(), property);
		}
	}

	/**
	 * 以属性名得到属性值。如果属性不存在则返回null。 
	 * 
	 * @param instance 类的实例化对象 
	 * @param property 属性名称 
	 * @return 属性的值
	 */
	public static Object getPropertyAndSuper(Object instance, String property){
		if (property.startsWith("$"))
			property = property.substring(1);
		if (!property.startsWith("get"))
			property = "get" + property.substring(0, 1).toUpperCase() + property.substring(1);
		boolean searchSuper = true;
		Object value = null;
		Class clazz = instance.getClass();
		// Each pass tries one class and climbs to its superclass only on NoSuchMethodException;
		// any other reflection failure returns null at once.
		while (searchSuper) {
			try {
				searchSuper = false;
				value = getPropertyAndSuper(clazz, instance, property);
			} catch (SecurityException e) {
				return null;
			} catch (IllegalArgumentException e) {
				return null;
			} catch (NoSuchMethodException e) {
				searchSuper = true;
				clazz = clazz.getSuperclass();
			} catch (IllegalAccessException e) {
				return null;
			} catch (InvocationTargetException e) {
				return null;
			}
			
		}
		return value;
	}

	private static Object getPropertyAndSuper(Class<?> clazz, Object instance, String property)
			throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		// Returning null at Object ends the caller's loop, so a property found nowhere reads as
		// null, exactly like a getter that returns null.
		if("java.lang.Object".equals(clazz.getName()))
			return null;
		return clazz.getDeclaredMethod(property).invoke(instance);
	}

	/**
	 * 以属性名得到属性值，按照get+Property命名，只查找本类声明的方法。如果取值失败则返回null。
	 * 
	 * @param instance 类的实例化对象
	 * @param property 属性名称
	 * @return 属性的值
	 */
	public static Object getProperty(Object instance, String property) {
		if (property.startsWith("$"))
			property = property.substring(1);
		// Searches only the instance's own class; any failure, including a missing method or an
		// exception thrown by the getter, yields null.
		property = property.substring(0, 1).toUpperCase() + property.substring(1);
		try {
			return instance.getClass().getDeclaredMethod("get" + property).invoke(instance);
		} catch (Exception e) {
			return null;
		}
	}
}

package com.callaria.arbiter.service;

import javax.jws.WebService;

/**
 * Exposes runtime figures of the service's own JVM and host to remote callers. Changing a method's
 * name or return type breaks existing clients.
 */
@WebService
public interface RuntimeService {
	/**
	 * 获取当前cpu使用比率
	 * 
	 * @return
	 */
	public double getCpuRatio();

	/**
	 * 获取当前JVM的空闲内存
	 * 
	 * @return
	 */
	public long getFreeMemory();

	/**
	 * 获取当前JVM的总内存
	 * 
	 * @return
	 */
	public long getTotalMemory();

	/**
	 * 获取JVM 可以使用的最大内存
	 * 
	 * @return
	 */
	public long getMaxMemory();

	/**
	 * 获取系统的空闲内存
	 * 
	 * @return
	 */
	public long getSystemFreeMemory();

	/**
	 * 获取系统内存
	 * 
	 * @return
	 */
	public long getSystemTotalMemory();
}

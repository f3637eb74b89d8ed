/*
 * Reports runtime figures read fresh on each call. Heap figures in bytes come from Runtime: free
 * and total describe the current heap and max is its limit. Host memory and CPU load come from the
 * platform OperatingSystemMXBean.
 */
package com.callaria.arbiter.service.impl;

import com.callaria.arbiter.Arbiter;
import com.callaria.arbiter.service.RuntimeService;
import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

import javax.jws.WebService;

/**
 * 运行时信息：JVM 内存取自 Runtime，主机内存和 CPU 负载取自 OperatingSystemMXBean
 */
@WebService(endpointInterface = "com.callaria.arbiter.service.RuntimeService", serviceName = "RuntimeService", targetNamespace = Arbiter.NAMESPACE)
public class RuntimeServiceImpl implements RuntimeService {

	/**
	 * The cast needs a JVM whose platform bean implements the com.sun interface. getSystemCpuLoad
	 * gives a fraction from 0.0 to 1.0, or a negative value when the load is unavailable.
	 */
	private final OperatingSystemMXBean os = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();

	public double getCpuRatio() {
		return os.getSystemCpuLoad();
	}

	public long getFreeMemory() {
		return Runtime.getRuntime().freeMemory();
	}

	public long getTotalMemory() {
		return Runtime.getRuntime().totalMemory();
	}

	public long getMaxMemory() {
		return Runtime.getRuntime().maxMemory();
	}

	public long getSystemFreeMemory() {
		return os.getFreePhysicalMemorySize();
	}

	public long getSystemTotalMemory() {
		return os.getTotalPhysicalMemorySize();
	}
}

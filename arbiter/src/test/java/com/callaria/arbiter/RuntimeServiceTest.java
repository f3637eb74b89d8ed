/*
 * Calls RuntimeService through a remote client and checks only how its figures relate: JVM total
 * memory is above free and no more than max, host free memory is positive and below total, and the
 * CPU ratio is at most 1.
 */
package com.callaria.arbiter;

import static org.junit.Assert.assertTrue;

import com.callaria.arbiter.service.RuntimeService;

import org.junit.Test;

public class RuntimeServiceTest extends ArbiterTestSupport {

	@Test
	public void remoteCallerReadsJvmAndHostFigures() throws Exception {
		RuntimeService runtime = client(RuntimeService.class);
		assertTrue(runtime.getTotalMemory() > runtime.getFreeMemory());
		assertTrue(runtime.getMaxMemory() >= runtime.getTotalMemory());
		assertTrue(runtime.getSystemTotalMemory() > runtime.getSystemFreeMemory());
		assertTrue(runtime.getSystemFreeMemory() > 0);
		assertTrue(runtime.getCpuRatio() <= 1);
	}
}

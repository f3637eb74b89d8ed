/*
 * Checks how excute finds a method by name from its runtime arguments, using a local subclass
 * whose methods take int, long and Integer.
 */
package com.callaria.arbiter.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class AbstractClientProxyObjectTest {

	static class Proxy extends AbstractClientProxyObject {
		public String getCode() {
			return "proxy";
		}

		public String join(int count, String text) {
			return count + text;
		}

		public String boxed(Integer count) {
			return "boxed";
		}

		public String wide(long count) {
			return "wide";
		}
	}

	@Test
	public void excuteMatchesPrimitivesAndStringsOnly() throws Exception {
		Proxy proxy = new Proxy();
		// Boxed Integer and Long arguments reach int and long parameters, but a method declared
		// with an Integer parameter is not found and raises NoSuchMethodException.
		assertEquals("3x", proxy.excute("join", 3, "x"));
		assertEquals("wide", proxy.excute("wide", 3L));
		try {
			proxy.excute("boxed", 3);
			fail("boxed should not be found");
		} catch (NoSuchMethodException expected) {
		}
	}
}

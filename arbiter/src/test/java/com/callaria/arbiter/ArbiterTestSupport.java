package com.callaria.arbiter;

import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the arbiter on a free port for a test class, and builds JAX-WS client proxies as remote
 * callers do.
 */
public abstract class ArbiterTestSupport {

	protected static Arbiter arbiter;

	protected static String base;

	@BeforeClass
	public static void startArbiter() throws Exception {
		// Port 0 lets the OS pick a free port. The socket is closed so the arbiter can bind that
		// port once the property is set.
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("arbiter.port", String.valueOf(socket.getLocalPort()));
		socket.close();
		arbiter = new Arbiter();
		// base is the prefix each service name is appended to, so it ends with a separator.
		base = arbiter.start();
	}

	@AfterClass
	public static void stopArbiter() {
		arbiter.stop();
	}

	/**
	 * The README's rules document, its addresses pointed at this test's arbiter.
	 */
	protected static String rules() throws Exception {
		String rules = new String(Files.readAllBytes(Paths.get("../rules.xml")), StandardCharsets.UTF_8);
		// Every occurrence of the README address is replaced by base.
		return rules.replace("http://localhost:8080/arbiter/", base);
	}

	protected static <T> T client(Class<T> service) throws Exception {
		String name = service.getSimpleName();
		// Service and port are looked up under the interface's simple name. For example,
		// ConfigService is reached at base + "ConfigService?wsdl".
		return Service.create(new URL(base + name + "?wsdl"), new QName(Arbiter.NAMESPACE, name)).getPort(service);
	}
}

/*
 * Boots the arbiter service. It reads settings from a classpath properties file, where a system
 * property of the same name overrides a listed key, then discovers plugins through ServiceLoader
 * and publishes six JAX-WS endpoints under one base address. The start order matters: listeners
 * and forwarders are initialised before the notifier and config service are built, and the
 * optional rules file is imported before any endpoint is published. The model query service has to
 * exist before the event-field filter variables can be derived from it. All endpoints share one
 * cached thread pool, and stop shuts down the endpoints and then that pool.
 */
package com.callaria.arbiter;

import com.callaria.arbiter.action.IActor;
import com.callaria.arbiter.filter.EventFieldVariable;
import com.callaria.arbiter.filter.EventFilterVariable;
import com.callaria.arbiter.forward.EventForwarder;
import com.callaria.arbiter.model.Field;
import com.callaria.arbiter.service.ActionService;
import com.callaria.arbiter.service.ConfigService;
import com.callaria.arbiter.service.DataService;
import com.callaria.arbiter.service.MessageReceiveService;
import com.callaria.arbiter.service.ModelQueryService;
import com.callaria.arbiter.service.RuntimeService;
import com.callaria.arbiter.service.impl.ActionServiceImpl;
import com.callaria.arbiter.service.impl.ConfigServiceImpl;
import com.callaria.arbiter.service.impl.DataServiceImpl;
import com.callaria.arbiter.service.impl.MessageReceiveServiceImpl;
import com.callaria.arbiter.service.impl.ModelQueryServiceImpl;
import com.callaria.arbiter.service.impl.RuntimeServiceImpl;
import com.callaria.arbiter.service.notify.NotifyListener;
import com.callaria.arbiter.service.notify.Notifier;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.ws.Endpoint;

/**
 * 仲裁服务的启动入口：读取配置，加载插件，创建并发布六个 Web 服务
 */
public class Arbiter {

	/** 各服务的命名空间，即服务接口所在包的命名空间 */
	public static final String NAMESPACE = "http://service.arbiter.callaria.com/";

	/**
	 * Holds the endpoints that publish created, so that stop can shut each one down.
	 */
	private final List<Endpoint> endpoints = new ArrayList<Endpoint>();

	/**
	 * One cached pool serves the requests of every endpoint; shutdownNow in stop interrupts any
	 * calls still running.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static void main(String[] args) throws Exception {
		new Arbiter().start();
	}

	/**
	 * 读取 arbiter.properties，同名的系统属性优先
	 */
	private static Properties settings() throws IOException {
		Properties settings = new Properties();
		// The resource is optional; when it is absent the settings stay empty.
		InputStream in = Arbiter.class.getResourceAsStream("/arbiter.properties");
		if (in != null) {
			try {
				settings.load(in);
			} finally {
				in.close();
			}
		}
		// Only keys the file already lists are looked at, so a system property takes effect only
		// for a key present in the file.
		for (String name : settings.stringPropertyNames()) {
			// The system property wins, and the file value serves as its default.
			settings.setProperty(name, System.getProperty(name, settings.getProperty(name)));
		}
		return settings;
	}

	private static <T> List<T> load(Class<T> type) {
		List<T> plugins = new ArrayList<T>();
		// Each call makes a new ServiceLoader, so every call returns fresh plugin instances in
		// discovery order.
		for (T plugin : ServiceLoader.load(type)) {
			plugins.add(plugin);
		}
		return plugins;
	}

	/**
	 * 启动服务，返回各服务地址的前缀，例如 http://localhost:8080/arbiter/
	 */
	public String start() throws Exception {
		Properties settings = settings();
		String base = "http://" + settings.getProperty("arbiter.host") + ":" + settings.getProperty("arbiter.port")
				+ "/arbiter/";
		List<NotifyListener> listeners = load(NotifyListener.class);
		List<EventForwarder> forwarders = load(EventForwarder.class);
		// Listeners and forwarders are initialised before any service that could notify or use
		// them is created.
		for (NotifyListener listener : listeners) {
			listener.init();
		}
		for (EventForwarder forwarder : forwarders) {
			forwarder.init();
		}
		Notifier notifier = new Notifier(listeners);
		ConfigServiceImpl config = new ConfigServiceImpl(notifier);
		String rules = settings.getProperty("arbiter.rules");
		// A missing or blank key skips the import; otherwise the trimmed path is read as UTF-8 and
		// imported with replace set to true.
		if (rules != null && rules.trim().length() > 0) {
			config.importRule(new String(Files.readAllBytes(Paths.get(rules.trim())), StandardCharsets.UTF_8), true);
		}
		publish(base, RuntimeService.class, new RuntimeServiceImpl());
		publish(base, ConfigService.class, config);
		// The model query service reads from the config service, so it is built after the config
		// service.
		ModelQueryServiceImpl models = new ModelQueryServiceImpl(config);
		publish(base, ModelQueryService.class, models);
		DataServiceImpl data = new DataServiceImpl(notifier);
		publish(base, DataService.class, data);
		// The action service looks up actions in config, loads alerts from data, and gets its own
		// freshly loaded actors.
		ActionServiceImpl actions = new ActionServiceImpl(config, data, load(IActor.class));
		publish(base, ActionService.class, actions);
		List<EventFilterVariable> filterVariables = new ArrayList<EventFilterVariable>();
		// Built-in event fields go first in the variable list, and plugin-supplied variables are
		// appended after them.
		for (Field field : models.getEventField()) {
			filterVariables.add(new EventFieldVariable(field));
		}
		filterVariables.addAll(load(EventFilterVariable.class));
		publish(base, MessageReceiveService.class, new MessageReceiveServiceImpl(config, data, actions, forwarders,
				filterVariables));
		return base;
	}

	private void publish(String base, Class<?> service, Object implementation) {
		String address = base + service.getSimpleName();
		Endpoint endpoint = Endpoint.create(implementation);
		endpoint.setExecutor(executor);
		endpoint.publish(address);
		endpoints.add(endpoint);
		System.out.println(address);
	}

	/**
	 * 停止所有服务
	 */
	public void stop() {
		// Stops endpoints in publish order and clears the list before shutting the shared pool
		// down.
		for (Endpoint endpoint : endpoints) {
			endpoint.stop();
		}
		endpoints.clear();
		executor.shutdownNow();
	}
}

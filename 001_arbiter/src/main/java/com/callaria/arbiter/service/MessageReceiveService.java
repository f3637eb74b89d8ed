package com.callaria.arbiter.service;

import com.callaria.arbiter.model.Message;

import javax.jws.WebService;

/**
 * Entry point for messages pushed by external systems. Its signature is part of the published web
 * service contract.
 */
@WebService
public interface MessageReceiveService {
	/**
	 * 远程发送告警
	 * @param msg 来自外部系统的告警消息
	 */
	void sendRemoteMessage(Message msg);
}

/*
 * Web service endpoint through which external systems push one message; XmlSeeAlso lets the
 * binding carry the alert, log and trap message subclasses.
 */
package com.callaria.arbiter.service;

import com.callaria.arbiter.model.AlertMessage;
import com.callaria.arbiter.model.LogMessage;
import com.callaria.arbiter.model.Message;
import com.callaria.arbiter.model.TrapMessage;

import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService
@XmlSeeAlso({ AlertMessage.class, LogMessage.class, TrapMessage.class })
public interface MessageReceiveService {
	/**
	 * 远程发送告警
	 * @param msg 来自外部系统的告警消息
	 */
	void sendRemoteMessage(Message msg);
}

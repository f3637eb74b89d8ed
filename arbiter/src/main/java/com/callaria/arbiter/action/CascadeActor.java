/*
 * Forwards an alert to the MessageReceiveService at the address given as the action parameter. It
 * builds a JAX-WS client from that address's WSDL and sends the alert converted by
 * MessageUtil.unformat. It reports success once the remote call returns.
 */
package com.callaria.arbiter.action;

import com.callaria.arbiter.Arbiter;
import com.callaria.arbiter.model.Alert;
import com.callaria.arbiter.model.action.ActionResult;
import com.callaria.arbiter.model.exception.ActionException;
import com.callaria.arbiter.model.utils.MessageUtil;
import com.callaria.arbiter.service.MessageReceiveService;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.apache.commons.lang.StringUtils;

/**
 * 级联执行体：将告警发送到参数所指的另一个仲裁服务（或本服务）的消息接收服务
 */
public class CascadeActor implements IActor {

	/**
	 * @param actionParam
	 *            目标消息接收服务的地址，例如 http://localhost:8080/arbiter/MessageReceiveService
	 */
	public ActionResult doAction(Object actActive, Object actionParam, Alert alert, int actionType)
			throws Exception {
		// A null or blank target is rejected before any network use.
		if (actionParam == null || StringUtils.isBlank(actionParam.toString()))
			throw new ActionException(ActionException.TARGET_PARAMETER_ISNULL, "目标地址为空");
		String address = actionParam.toString().trim();
		URL wsdl;
		try {
			// Only URL syntax is checked here. An unreachable or wrong host fails later in
			// Service.create or in the call, and that exception propagates to the caller.
			wsdl = new URL(address + "?wsdl");
		} catch (MalformedURLException e) {
			throw new ActionException(ActionException.TARGET_PARAMETER_UNMATCH_FORMAT, "目标地址不符合格式：" + address);
		}
		// The QName has to match the namespace and service name the target endpoint was published
		// under, or the port cannot be found in the WSDL.
		MessageReceiveService receiver = Service.create(wsdl, new QName(Arbiter.NAMESPACE, "MessageReceiveService"))
				.getPort(MessageReceiveService.class);
		receiver.sendRemoteMessage(MessageUtil.unformat(alert));
		ActionResult result = new ActionResult();
		result.setSuccess(true);
		result.setMessage("告警已级联到 " + address);
		return result;
	}

	/**
	 * The action service registers this actor under this code, and an action selects it when its
	 * actActive equals "cascade".
	 */
	public String getCode() {
		return "cascade";
	}

	public String getName() {
		return "告警级联";
	}

	public String getDesc() {
		return "将告警发送到另一个仲裁服务的消息接收服务";
	}

	public String getPolicyParamUIClass() {
		return null;
	}

	public String getActionConfigUIClass() {
		return null;
	}
}

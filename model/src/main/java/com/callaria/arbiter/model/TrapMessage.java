/*
 * Holds an SNMP trap as received: the raw variable bindings, the sender's InetAddress and port,
 * and agent fields. getVariables and getDetails parse the bindings lazily through analysisBind,
 * which fills a name-to-value map and a semicolon-joined text in one pass, so setVarBinds must
 * come before either is first called. getSenderAddress and getSenderName derive from the
 * InetAddress given to setAddress.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * 类TrapMessage.java的实现描述：SNMP陷阱信息
 */
public class TrapMessage implements Message, Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Turns a bound value into text: octet strings are decoded from GBK bytes, falling back to the
	 * platform default charset if GBK is unsupported; other types use toString. A null result
	 * becomes the empty string.
	 */
	private String getVariableValue(Variable v){
		String result = "";
		if(v instanceof OctetString){
			try {
				result = new String(new String(((OctetString)v).getValue(),"GBK").getBytes("UTF8"), "UTF8");
			} catch (UnsupportedEncodingException e) {
				result = new String(((OctetString)v).getValue());
			}
		} else {
			result = v.toString();
		}
		
		if(result == null)
			result = "";

        return result;
	}
	
	/**
	 * Taken from the clock when this object is constructed; no setter changes it.
	 */
	private Date agentTime = new Date(System.currentTimeMillis()); // 发送时间 
	private Map<String, Object> variables; // 陷阱中的变量名及变量值
	private String details; // 陷阱中的变量表现形式(以键值对的形式串联在一起 ),n.n.n.n:v;n.n.n.n:v;
	
	/**
	 * Builds the variable map and the details string from varBinds in one pass; a map set through
	 * setVariables is kept. It throws NullPointerException if varBinds was never set.
	 */
	private void analysisBind(){
		Vector vbs = getVarBinds();
		Map<String, Object> result = new HashMap<String, Object>();
		String detailed = "";
		for(Iterator iter = vbs.iterator(); iter.hasNext();){
			VariableBinding trapVar = (VariableBinding) iter.next();
			String name = trapVar.getOid().toString();
			if(!name.startsWith("."))
				name="."+name;
			String value = getVariableValue(trapVar.getVariable());
			// For this one OID the value also gets a leading dot, matching the key form.
			if(name.equals(".1.3.6.1.6.3.1.1.4.1.0")  && !value.startsWith(".")){
				value="."+value;
			}
			detailed = detailed + name + ":" + value + ";";
			result.put(name, value);
		}
		
		// Drops the trailing semicolon: bindings .1.2=a and .1.3=b give ".1.2:a;.1.3:b"; with no
		// bindings details stays empty.
		if(detailed.length() > 0)
			detailed = detailed.substring(0, detailed.length() - 1);
		
		// Sender entries are added last; binding keys always start with a dot, so they cannot
		// collide with these names.
		result.put("SenderAddr", getSenderAddress());
        result.put("SenderName", getSenderName());
        result.put("SenderPort", getSenderPort());
		if(this.variables == null)
			this.variables = result;
		this.details = detailed;
	}
	
	public Date getAgentTime() {
		return this.agentTime;
	}

	public Map<String, Object> getVariables() {
		// 解析变量绑定
		if(this.variables == null)
			analysisBind();
		return variables;
	}
	
	public void setVariables(Map<String, Object> variables) {
		this.variables = variables;
	}

	/**
	 * Parsed from varBinds on first call; without varBinds it stays null.
	 */
	public String getDetails() {
		if(this.details == null && this.varBinds != null)
			analysisBind();
		return details;
	}

	private String agentAddr;// 代理地址
	private String agentEntity;// 代理实体

	private Vector varBinds;// 反序列化后的trap数据
	
	private String senderAddress; // 发送者地址，例如192.168.0.11
    private String senderName;    // 发送者名称
    private int senderPort;       // 发送者端口 
    private InetAddress address;
    
	public String getAgent() {
		return "trap";
	}

	public String getAgentAddr() {
		return agentAddr;
	}

	public void setAgentAddr(String agentAddr) {
		this.agentAddr = agentAddr;
	}

	public String getAgentEntity() {
		return this.agentEntity;
	}

	public void setAgentEntity(String agentEntity) {
		this.agentEntity = agentEntity;
	}
	
	public String toString() {
        return agentEntity + " trap消息";
    }

    public Vector getVarBinds() {
        return varBinds;
    }

    public void setVarBinds(Vector varBinds) {
        this.varBinds = varBinds;
    }

	public String getSenderAddress() {
		return address == null? "0.0.0.0": this.address.getHostAddress();
	}

	public void setSenderAddress(String senderAddress) {
		this.senderAddress = senderAddress;
	}

	/**
	 * Resolves the host name from the InetAddress, which may do a reverse lookup; without an
	 * address a fixed placeholder text is returned.
	 */
	public String getSenderName() {
		return address == null? "Unknow Address": this.address.getHostName();
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public int getSenderPort() {
		return senderPort;
	}

	public void setSenderPort(int senderPort) {
		this.senderPort = senderPort;
	}

	public InetAddress getAddress() {
		return address;
	}

	public void setAddress(InetAddress address) {
		this.address = address;
	}

}

/*
 * Common read-only view of an incoming message, implemented by AlertMessage and LogMessage. The
 * AnyTypeAdapter annotation lets JAXB bind this interface by treating each implementation as
 * anyType.
 */
package com.callaria.arbiter.model;

import com.sun.xml.bind.AnyTypeAdapter;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter(AnyTypeAdapter.class)  
@XmlRootElement 
public interface Message extends Serializable{

	public abstract String getAgent();

	public abstract String getAgentEntity();

	public abstract String getAgentAddr();

	public abstract Date getAgentTime();

	public abstract Map<String, Object> getVariables();

	public abstract String getDetails();

}

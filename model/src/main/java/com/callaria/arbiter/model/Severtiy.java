/*
 * Serializable pair of an integer severity code and its display label, used as one selectable
 * severity option.
 */
package com.callaria.arbiter.model;

import java.io.Serializable;

/**
 * 事件对应的严重级别的选项
 */
public class Severtiy implements Serializable {
	private int serverity;
	private String label;
	public int getServerity() {
		return serverity;
	}
	public void setServerity(int serverity) {
		this.serverity = serverity;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}

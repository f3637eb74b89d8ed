/*
 * Keeps text notes keyed by tag; adding under an existing tag replaces the old text, and an absent
 * tag yields null.
 */
package com.callaria.arbiter.model.work;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 功能说明:任务结果说明
 * 
 */
public class WorkNote implements Serializable {

	private Map<String, String> notes = new HashMap<String, String>();

	public void addNote(String tag, String text) {
		notes.put(tag, text);
	}

	public String getNote(String tag) {
		return notes.get(tag);
	}
}

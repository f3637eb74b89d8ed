/*
 * Wraps a result object with its own WorkNote and a discard flag that starts false, optionally
 * keeping the object it was converted from.
 */
package com.callaria.arbiter.model.work;

import java.io.Serializable;

/**
 * 
 * 功能说明:任务结果
 * 
 */
public class WorkObject implements Serializable {

	private Object object;

	private WorkNote note;

	private boolean isDiscard;
	
	private Object originalObject;		//原始对象，有些操作是将object转换后赋值到workobject的

	/**
	 * Delegates to the one-argument constructor, so object is null but a fresh WorkNote still
	 * exists.
	 */
	public WorkObject() {
		this(null);
	}

	public WorkObject(Object object) {
		this.object = object;
		this.note = new WorkNote();
		this.isDiscard = false;
	}
	
	public WorkObject(Object object, Object originalObject) {
		this.object = object;
		this.note = new WorkNote();
		this.isDiscard = false;
		this.originalObject=originalObject;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	/**
	 * Never null, since every constructor creates a note; callers add tags to this same instance.
	 */
	public WorkNote getNote() {
		return note;
	}

	public boolean isDiscard() {
		return this.isDiscard;
	}

	public void setDiscard(boolean isDiscard) {
		this.isDiscard = isDiscard;
	}

	public Object getOriginalObject() {
		return originalObject;
	}

	public void setOriginalObject(Object originalObject) {
		this.originalObject = originalObject;
	}
}

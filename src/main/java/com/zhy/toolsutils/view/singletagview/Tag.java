/*
 * Serializable model of one selectable tag: an id and a title, a checked flag, and drawable
 * resource ids for its left icon, right icon and background.
 */
package com.zhy.toolsutils.view.singletagview;

import java.io.Serializable;

public class Tag implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored tags readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 2684657309332033242L;

	private String title;

	private int id;

	private boolean isChecked;
	
	/**
	 * Resource ids stay 0 until set, and 0 is never a valid resource id.
	 */
	private int leftDrawableResId;
	
	private int rightDrawableResId;

	private int backgroundResId;

    /**
     * Leaves the title null, the id 0 and the tag unchecked.
     */
    public Tag() {

    }

	public Tag(int id, String title) {
		this.id = id;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getId() {
		return id;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}

	public void setLeftDrawableResId(int leftDrawableResId) {
		this.leftDrawableResId = leftDrawableResId;
	}

	public int getRightDrawableResId() {
		return rightDrawableResId;
	}

	public void setRightDrawableResId(int rightDrawableResId) {
		this.rightDrawableResId = rightDrawableResId;
	}

	public int getBackgroundResId() {
		return backgroundResId;
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setId(int id) {
		this.id = id;
	}
}

/*
 * Holds one QuickAction entry's title and icon; both stay null until set, and the accessors do
 * nothing beyond storing and returning them.
 */
package com.pelnelio.droid21;

import android.graphics.drawable.Drawable;

/**
 * An entry of a QuickAction menu: a title and an icon.
 */
public class ActionItem {
	private String title;
	private Drawable icon;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}
}

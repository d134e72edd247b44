/*
 * Id, title and icon are fixed when the item is built. Only the sticky flag can change, and
 * TresdQuickAction checks it on each tap to decide whether to close the popup before calling its
 * listener.
 */
package com.pelnelio.droid21.tresd;

import android.graphics.drawable.Drawable;

/**
 * An entry of a TresdQuickAction popup. A sticky item leaves the popup open when it is tapped.
 */
public class TresdActionItem {
	private final int actionId;
	private final String title;
	private final Drawable icon;
	/**
	 * False by default, so an item closes the popup unless it is marked sticky.
	 */
	private boolean sticky;

	public TresdActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}

	public boolean isSticky() {
		return sticky;
	}
}

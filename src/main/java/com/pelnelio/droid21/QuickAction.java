/*
 * Keeps ActionItems in the order they are added, duplicates included, together with a single click
 * listener that each set call replaces.
 */
package com.pelnelio.droid21;

import android.content.Context;

import java.util.ArrayList;

/**
 * The older popup menu: it holds its items and a listener told the position of the item chosen.
 * The screens fill it, but only TresdQuickAction is ever shown.
 */
public class QuickAction {
	private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	private OnActionItemClickListener listener;

	public interface OnActionItemClickListener {
		void onItemClick(int pos);
	}

	public QuickAction(Context context) {
	}

	public void addActionItem(ActionItem item) {
		items.add(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}
}

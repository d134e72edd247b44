/*
 * Stores items in order. Each show builds a new vertical list of text rows from them and wraps it
 * in a focusable PopupWindow dropped below the anchor. A row's click closes the window unless the
 * item is sticky, then passes the position and the action id to the single listener. window holds
 * the most recent popup so that dismiss can close it.
 */
package com.pelnelio.droid21.tresd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A popup menu of TresdActionItems, shown under the action-bar icon that opens it. A tap on an
 * item tells the listener the item's position in the order added and its action id.
 */
public class TresdQuickAction {
	private final Context context;
	private final ArrayList<TresdActionItem> items = new ArrayList<TresdActionItem>();
	private OnActionItemClickListener listener;
	/**
	 * Null until the first show and replaced by each later one, so dismiss reaches only the newest
	 * popup.
	 */
	private PopupWindow window;

	public interface OnActionItemClickListener {
		void onItemClick(TresdQuickAction source, int pos, int actionId);
	}

	public TresdQuickAction(Context context, int orientation) {
		this.context = context;
	}

	public void addActionItem(TresdActionItem item) {
		items.add(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	/** Shows the items in a vertical list anchored below the given view. */
	public void show(View anchor) {
		LinearLayout tracks = new LinearLayout(context);
		tracks.setOrientation(LinearLayout.VERTICAL);
		tracks.setBackgroundColor(Color.rgb(40, 40, 40));
		for (int i = 0; i < items.size(); i++) {
			// Copied into finals for the click closure; pos is the index in items, so the third
			// item added reports 2.
			final int pos = i;
			final TresdActionItem item = items.get(i);
			TextView row = new TextView(context);
			row.setText(item.getTitle());
			row.setTextColor(Color.WHITE);
			row.setTextSize(16);
			row.setPadding(16, 12, 16, 12);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setCompoundDrawablePadding(12);
			if (item.getIcon() != null) {
				// setCompoundDrawables draws the drawable at its own bounds, so each icon is set
				// to 48 by 48 pixels; the Drawable object itself is changed.
				item.getIcon().setBounds(0, 0, 48, 48);
				row.setCompoundDrawables(item.getIcon(), null, null, null);
			}
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Closing first means the popup is already gone when the listener runs.
					if (!item.isSticky())
						dismiss();
					if (listener != null)
						listener.onItemClick(TresdQuickAction.this, pos, item.getActionId());
				}
			});
			tracks.addView(row);
		}
		// The last argument makes the popup focusable; together with the background drawable and
		// setOutsideTouchable, a touch outside it closes it.
		window = new PopupWindow(tracks, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		window.showAsDropDown(anchor);
	}

	public void dismiss() {
		// Does nothing before the first show.
		if (window != null)
			window.dismiss();
	}
}

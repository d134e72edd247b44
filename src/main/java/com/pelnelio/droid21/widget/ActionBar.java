/*
 * A horizontal LinearLayout built in code from its XML constructor. Its children come in a fixed
 * order: home button, a title that takes the remaining width, a hidden spinner, and a nested row
 * for action buttons. setHomeAction and addAction both go through bind, which sets the icon and
 * links the click to the Action's performAction. IntentAction is the Action the screens pass: it
 * starts an Intent, or shows a TresdQuickAction under the tapped button.
 */
package com.pelnelio.droid21.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnelio.droid21.R;
import com.pelnelio.droid21.tresd.TresdQuickAction;

/**
 * The bar at the top of every screen: a home icon, a title, a progress spinner and a row of
 * action icons. It is placed in the layouts as com.pelnelio.droid21.widget.ActionBar.
 */
public class ActionBar extends LinearLayout {
	private final ImageButton home;
	private final TextView title;
	private final ProgressBar progress;
	private final LinearLayout actions;
	/**
	 * The side of every square button and of the spinner, in pixels from actionbar_item_width; it
	 * is also the height of the actions row.
	 */
	private final int size;

	/**
	 * A button's icon resource and what a tap on it does; performAction receives the tapped
	 * button.
	 */
	public interface Action {
		int getDrawable();

		void performAction(View view);
	}

	/**
	 * The only constructor takes XML attributes, so the bar is built by layout inflation.
	 */
	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.actionbar_background_start));
		size = getResources().getDimensionPixelSize(R.dimen.actionbar_item_width);

		home = new ImageButton(context);
		home.setId(R.id.actionbar_home_btn);
		// Hidden until setHomeAction, so a screen without one gives the title that space.
		home.setVisibility(GONE);
		addView(home, new LayoutParams(size, size));

		title = new TextView(context);
		title.setId(R.id.actionbar_title);
		title.setTextColor(getResources().getColor(R.color.actionbar_title));
		title.setTextSize(18);
		title.setPadding(12, 0, 0, 0);
		title.setSingleLine(true);
		// Zero width with weight 1 makes the title fill whatever the other children leave; a
		// single line keeps a long title from making the bar taller.
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		progress = new ProgressBar(context);
		progress.setId(R.id.actionbar_progress);
		// Shown only through setProgressBarVisibility.
		progress.setVisibility(GONE);
		addView(progress, new LayoutParams(size, size));

		actions = new LinearLayout(context);
		actions.setId(R.id.actionbar_actions);
		// The actions row is the last child, so actions sit at the right end in the order they are
		// added.
		addView(actions, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
	}

	public void setHomeAction(Action action) {
		bind(home, action);
		// A second call rebinds the same single home button.
		home.setVisibility(VISIBLE);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setProgressBarVisibility(int visibility) {
		progress.setVisibility(visibility);
	}

	public void addAction(Action action) {
		ImageButton item = new ImageButton(getContext());
		// Every action button gets this same id, so findViewById returns only one of them.
		item.setId(R.id.actionbar_item);
		bind(item, action);
		actions.addView(item, new LayoutParams(size, size));
	}

	private void bind(ImageButton button, final Action action) {
		button.setImageResource(action.getDrawable());
		// A transparent background drops the default button frame, leaving just the icon.
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setScaleType(ImageButton.ScaleType.FIT_CENTER);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The tapped view is passed on so that a quick action can anchor its popup to it.
				action.performAction(v);
			}
		});
	}

	/**
	 * Starts its Intent when tapped or, when it has a quick action, shows that popup under the
	 * icon instead.
	 */
	public static class IntentAction implements Action {
		private final Context context;
		private final Intent intent;
		private final int drawable;
		private final TresdQuickAction quickAction;

		/**
		 * A null quickAction makes a tap start the Intent.
		 */
		public IntentAction(Context context, Intent intent, int drawable, TresdQuickAction quickAction) {
			this.context = context;
			this.intent = intent;
			this.drawable = drawable;
			this.quickAction = quickAction;
		}

		public IntentAction(Context context, Intent intent, int drawable, TresdQuickAction quickAction, int flags) {
			this(context, intent, drawable, quickAction);
		}

		public int getDrawable() {
			return drawable;
		}

		public void performAction(View view) {
			if (quickAction != null) {
				quickAction.show(view);
				// Returning here means the Intent is never started while a quick action is set.
				return;
			}
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}

/*
 * Binds each Model to the row layout and keeps the check state in the Model rather than in the
 * view, so recycled rows show the state of the game they now display.
 */
package com.pelnelio.droid21;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

/**
 * A row per game of the notification settings: its name, its description and a checkbox that
 * sets the game's Model selected.
 */
public class MyCustomArrayAdapter extends ArrayAdapter<Model> {
	private final Activity context;
	private final List<Model> list;

	public MyCustomArrayAdapter(Activity context, List<Model> list) {
		super(context, R.layout.row, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = context.getLayoutInflater().inflate(R.layout.row, parent, false);
			CheckBox check = (CheckBox) view.findViewById(R.id.check);
			// Attached once per inflated row. It reads its Model from the checkbox tag, so after
			// recycling it updates whichever Model is bound at that moment.
			check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					((Model) buttonView.getTag()).setSelected(isChecked);
				}
			});
		}
		Model model = list.get(position);
		((TextView) view.findViewById(R.id.label)).setText(model.getName());
		((TextView) view.findViewById(R.id.sub)).setText(model.getDescription());
		CheckBox check = (CheckBox) view.findViewById(R.id.check);
		// The tag must be set before setChecked, because setChecked can fire the listener. With
		// the old tag still in place, that call would write this row's state into the previous
		// Model.
		check.setTag(model);
		check.setChecked(model.isSelected());
		return view;
	}
}

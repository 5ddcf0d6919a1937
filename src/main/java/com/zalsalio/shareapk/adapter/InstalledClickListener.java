package com.zalsalio.shareapk.adapter;

import android.view.View;

import com.zalsalio.shareapk.model.AppInfo;

/**
 * A tap toggles selection of the app at the row's position.
 */
class InstalledClickListener implements View.OnClickListener {
	final InstalledListAdapter adapter;

	InstalledClickListener(InstalledListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// With the popup open, the tap only closes it and leaves the selection unchanged.
		if (adapter.popup != null && adapter.popup.isShowing())
			adapter.popup.dismiss();
		else {
			// Retrieve the checkBox from the view tag
			InstalledViewHolder viewHolder = (InstalledViewHolder) view
					.getTag();
			// Use the view ID to look up the displayed item
			AppInfo app = (AppInfo) adapter.displayedItems
					.get(view.getId());
			// Toggle the app's selection
			app.setSelected(!app.isSelected());
			// Update the check box based on the app's selection
			viewHolder.checkBox.setChecked(app.isSelected());
		}
	}
}

package com.zalsalio.shareapk.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.zalsalio.shareapk.model.AppInfo;

/**
 * A long tap on a row opens an options dialog for the app at that row's position.
 */
class InstalledLongClickListener implements View.OnLongClickListener {
	final InstalledListAdapter adapter;

	InstalledLongClickListener(InstalledListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		// If the popup is open, the long tap only closes it.
		if (adapter.popup != null && adapter.popup.isShowing())
			adapter.popup.dismiss();
		else {
			// Show more details when the item is clicked for
			// a long time
			final AppInfo app = (AppInfo) adapter.displayedItems
					.get(v.getId());
			// setItems reports the tapped index, so this order decides which option each index
			// means.
			final CharSequence[] items = { "Open", "Detail",
					"Open in Google Play" };

			AlertDialog.Builder builder = new AlertDialog.Builder(
					adapter.context);

			// Set properties of dialog
			builder.setTitle(app.getName());
			builder.setIcon(app.getIcon());

			// Set list view of dialog
			builder.setItems(items, new AppOptionsClickListener(this, app));
			builder.show();
		}
		// When the listener is consumed return true to avoid the
		// onClick listener being called
		return true;
	}
}

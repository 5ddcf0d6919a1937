/*
 * Turns the position picked in an installed app's long-tap dialog into one started activity for
 * that app, so the dialog's items must be listed in the order of the which values below.
 */
package com.zalsalio.shareapk.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalsalio.shareapk.model.AppInfo;

/**
 * Handles the long-tap dialog of an installed app: 0 opens the app, 1 its details screen, 2 its
 * store page.
 */
class AppOptionsClickListener implements DialogInterface.OnClickListener {
	final InstalledLongClickListener listener;
	private final AppInfo app;

	AppOptionsClickListener(InstalledLongClickListener listener, AppInfo app) {
		super();
		this.listener = listener;
		this.app = app;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Read through listener.adapter on every click rather than kept, so it is whatever context
		// the adapter holds when the item is picked.
		Context context = listener.adapter.context;
		// A which outside 0 to 2 matches no case and starts nothing.
		switch (which) {
		case 0:
			// An app without a launcher activity has nothing to open.
			Intent launchIntent = context.getPackageManager()
					.getLaunchIntentForPackage(app.getPackageName());
			if (launchIntent != null) {
				context.startActivity(launchIntent);
			}
			break;
		case 1:
			context.startActivity(new Intent(
					Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri
							.parse("package:" + app.getPackageName())));
			break;
		case 2:
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + app.getPackageName())));
			break;
		}
	}
}

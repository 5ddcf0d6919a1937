/*
 * Runs the main screen, made of three action-bar tabs tied to fragments found in the content view,
 * a footer of share, backup and uninstall buttons, and a popup menu for sorting and links. Tab
 * callbacks swap the visible fragment inside one shared transaction. onClick dispatches on the
 * view id and picks the app list by the selected tab's tag. onCreate must call initViews before
 * wiring listeners, because that is where every view field is filled. onResume starts the two load
 * tasks unless they are running, and onAppsLoaded feeds results to the backup tab.
 */
package com.zalsalio.shareapk;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.a.a;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsalio.shareapk.model.AppInfo;
import com.zalsalio.shareapk.model.AppListListener;
import com.zalsalio.shareapk.model.StoragePaths;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeActivity extends android.support.v7.a.g implements android.support.v7.a.f,
		android.view.View.OnClickListener, AppListListener {

	InstalledAppFragment installedFragment;
	SystemAppFragment systemFragment;
	BackupAppFragment backupFragment;

	List installedApps;
	List systemApps;
	/**
	 * Scratch list for sorting the backup tab; it is refilled from the fragment's own list on each
	 * sort.
	 */
	List backupList = new ArrayList();
  a actionBar;

	/**
	 * The order must match getFragment's positions 0, 1 and 2. Each name also serves as its tab's
	 * tag, which onClick compares against.
	 */
	private String[] tabNames = { "Installed", "System", "Backup" };

	AdView adView;

	private LinearLayout footerLayout;

	private TextView ztoAView;
	private TextView atoZView;
	private TextView file0To9View;
	private TextView file9To0View;
	private TextView rateUsView;
	private TextView moreAppsView;
	private TextView shareButton;
	private TextView backupButton;
	private TextView uninstallButton;
	private ImageView settingButton;
	private EditText searchEdit;

	private PopupWindow popupMenu;
	/**
	 * These start out PENDING. onResume swaps in fresh instances because an AsyncTask can run only
	 * once.
	 */
	private InstalledAppsLoadTask installedAppsTask = new InstalledAppsLoadTask(this);
	private ApkFilesLoadTask apkFilesTask = new ApkFilesLoadTask(this);

	// Tab reselected: nothing to do
	@Override
	public void c(android.support.v7.a.e tab, FragmentTransaction transaction) {

	}

	// Tab selected: show its fragment
	@Override
	public void a(android.support.v7.a.e selTab, FragmentTransaction transaction) {

		searchEdit.setText("");
		// t.a() returns the native tab position, so a tab's place in tabNames decides which
		// fragment it shows.
		Fragment fragment = getFragment(selTab.a());
		if (fragment instanceof BackupAppFragment) {

			// INVISIBLE, unlike GONE, keeps the footer's space in the layout. The footer actions
			// only ever pick the Installed or System list.
			footerLayout.setVisibility(View.INVISIBLE);
		} else {
			
			footerLayout.setVisibility(View.VISIBLE);
		}

		// This is s's shared transaction, which t commits right after this returns. The outgoing
		// tab's change was added to it just before.
		transaction.b(fragment);
	}

	// Tab unselected: hide its fragment
	@Override
	public void b(android.support.v7.a.e unselTab, FragmentTransaction transaction) {

		if (popupMenu != null) {
			if ( popupMenu.isShowing()){
				
				popupMenu.dismiss();
			}
		}

		Fragment fragment = getFragment(unselTab.a());
		transaction.a(fragment);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.ivSetting:
			
			// The settings icon toggles the popup, which is anchored below the icon.
			if (!popupMenu.isShowing()) {
				popupMenu.showAsDropDown(settingButton);
			} else {
				popupMenu.dismiss();
			}

			break;

		case R.id.btnShare: {
			ArrayList sharingList=null;
					
			// The selected tab's tag, which is its name, decides which list gets shared.
			if (actionBar.c().e().equals("Installed")) {

				sharingList = (ArrayList) installedApps;
			} else if (actionBar.c().e().equals("System")) {

				sharingList = (ArrayList) systemApps;
			}
			
			boolean selectedStatus=false;
			
			// This loop only checks whether any entry is selected. The whole list, selected or
			// not, is passed to CopyFilesTask along with the share directory.
			for (int i=0;i<sharingList.size();i++){
				
				if (((AppInfo)sharingList.get(i)).isSelected()){
					
					selectedStatus=true;
				}
			}
			if (selectedStatus) {

				CopyFilesTask task = new CopyFilesTask(HomeActivity.this,
						sharingList, StoragePaths.shareDir);
				task.execute(new String[]{""});
			} else {

				Toast.makeText(HomeActivity.this, "No item to share.",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

		case R.id.btnBackup: {
			ArrayList sourceList=null;
			
			if (actionBar.c().e().equals("Installed")) {

				sourceList = (ArrayList) installedApps;
			} else if (actionBar.c().e().equals("System")) {

				sourceList = (ArrayList) systemApps;
			}
			
			boolean status=false;
			
			// Same check as for sharing, but the copy goes to the backup directory.
			for (int i=0;i<sourceList.size();i++){
				
				if (((AppInfo)sourceList.get(i)).isSelected()){
					
					status=true;
				}
			}
			if (status) {

				CopyFilesTask task = new CopyFilesTask(HomeActivity.this,
						sourceList, StoragePaths.backupDir);
				task.execute(new String[]{""});
			} else {

				Toast.makeText(HomeActivity.this, "No item to backup.",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

		case R.id.btnUninstall:

			// Uninstall is offered only on the Installed tab; any other selected tab gets the
			// toast below.
			if (actionBar.c().e().equals("Installed")) {
                boolean result=false;  
				for (int i = 0; i < this.installedApps.size(); i++) {

					if (((AppInfo) this.installedApps.get(i)).isSelected()) {

						Uri packageUri = Uri
								.parse("package:"
										+ ((AppInfo) this.installedApps.get(i))
												.getPackageName());
						Intent uninstallIntent = new Intent(
								Intent.ACTION_DELETE, packageUri);
						// One ACTION_DELETE activity is started per selected app, back to back.
						// With three apps selected, three uninstall screens are launched and
						// result becomes true.
						startActivity(uninstallIntent);
						result=true;
					}
				}

				if (!result) {

					Toast.makeText(HomeActivity.this, "No item to uninstall.",
							Toast.LENGTH_SHORT).show();
				}
			} else {

				Toast.makeText(HomeActivity.this,
						"You cannot delete System Apps.", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		case R.id.tvAtoZ:

			if (actionBar.c().e().equals("Installed")) {

				// Sorts the activity's list in place. updateList then copies it into the
				// fragment's list, replacing what the fragment showed.
				Collections.sort(installedApps, new NameAscComparator(
						HomeActivity.this));
				installedFragment.updateList(installedApps);

			} else if (actionBar.c().e()
					.equals("System")) {

				Collections.sort(systemApps, new NameAscComparator(
						HomeActivity.this));
				systemFragment.updateList(systemApps);

			} else {
				// The fragment's list is copied first because updateList removes from its own list
				// while reading the incoming one. Passing that same list would shrink it mid-loop.
				// Every copied entry matches a package already shown, so each one is removed and
				// re-appended, leaving the list in sorted order.
				backupList.clear();
				backupList.addAll(backupFragment.getAppList());
				Collections.sort(backupList, new NameAscComparator(
						this));
				backupFragment.updateList(backupList);
			}

			break;
			
		case R.id.tvZtoA:

			// Same three-way pattern as A-to-Z, but using NameDescComparator.
			if (actionBar.c().e().equals("Installed")) {

				Collections.sort(installedApps, new NameDescComparator(
						this));
				installedFragment.updateList(installedApps);

			} else if (actionBar.c().e()
					.equals("System")) {

				Collections.sort(systemApps, new NameDescComparator(
						this));
				systemFragment.updateList(systemApps);

			} else {
				backupList.clear();
				backupList.addAll(backupFragment.getAppList());
				Collections.sort(backupList, new NameDescComparator(
						this));
				backupFragment.updateList(backupList);
			}
			break;

		case R.id.tvfile0To9:

			// Same pattern, using SizeAscComparator.
			if (actionBar.c().e().equals("Installed")) {

				Collections.sort(installedApps, new SizeAscComparator(
						this));
				installedFragment.updateList(installedApps);

			} else if (actionBar.c().e()
					.equals("System")) {

				Collections.sort(systemApps, new SizeAscComparator(
						this));
				systemFragment.updateList(systemApps);

			} else {
				backupList.clear();
				backupList.addAll(backupFragment.getAppList());
				Collections.sort(backupList, new SizeAscComparator(
						this));
				backupFragment.updateList(backupList);
			}
			break;

		case R.id.tvfile9To0:

			// Same pattern, using SizeDescComparator.
			if (actionBar.c().e().equals("Installed")) {

				Collections.sort(installedApps, new SizeDescComparator(
						this));
				installedFragment.updateList(installedApps);

			} else if (actionBar.c().e()
					.equals("System")) {

				Collections.sort(systemApps, new SizeDescComparator(
						HomeActivity.this));
				systemFragment.updateList(systemApps);

			} else {
				backupList.clear();
				backupList.addAll(backupFragment.getAppList());
				Collections.sort(backupList, new SizeDescComparator(
						this));
				backupFragment.updateList(backupList);
			}

			break;

		case R.id.tvRateUs:
			// Opens the store page for this package, then closes the popup the item was tapped in.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=com.zalsalio.shareapk")));
			this.popupMenu.dismiss();
			break;

		case R.id.tvMoreApps:
			startActivity(new Intent(this, MoreAppsActivity.class));
			this.popupMenu.dismiss();
			break;

		}
	}

	private void initViews() {

		footerLayout = (LinearLayout) findViewById(R.id.llFooter1);
		searchEdit = (EditText) findViewById(R.id.edtSearch);
		shareButton = (TextView) findViewById(R.id.btnShare);
		backupButton = (TextView) findViewById(R.id.btnBackup);
		uninstallButton = (TextView) findViewById(R.id.btnUninstall);
		settingButton = (ImageView) findViewById(R.id.ivSetting);

		// The three fragments come from the content view, so this must run after setContentView.
		// The transaction below is built before any tab is added.
		installedFragment = ((InstalledAppFragment) e()
				.a(R.id.installAppFragment));
		systemFragment = ((SystemAppFragment) e()
				.a(R.id.systemAppFragment));
		backupFragment = ((BackupAppFragment) e()
				.a(R.id.backupAppFragment));

		FragmentTransaction transaction = e().a();
		transaction.a(systemFragment);
		transaction.a(backupFragment);
		transaction.b();

		actionBar = f();
		actionBar.a(false);
		actionBar.c(false);
		actionBar.a(ActionBar.NAVIGATION_MODE_TABS);

		// Each tab gets its name as both text and tag, and this activity as its listener. Adding
		// the first tab makes it selected, which calls the select callback a() during this loop.
		// That is why searchEdit and footerLayout must already be found above.
		for (String tabName : tabNames) {

			actionBar.a(actionBar.b().a(tabName).a((Object) tabName)
					.a(this));
		}

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// The popup content is inflated with no parent and sized to wrap its content.
		View popupView = inflater.inflate(R.layout.popup_menu, null);
		popupMenu = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		this.atoZView = (TextView) popupView.findViewById(R.id.tvAtoZ);
		this.ztoAView = (TextView) popupView.findViewById(R.id.tvZtoA);
		this.file0To9View = (TextView) popupView.findViewById(R.id.tvfile0To9);
		this.file9To0View = (TextView) popupView.findViewById(R.id.tvfile9To0);
		this.rateUsView = (TextView) popupView.findViewById(R.id.tvRateUs);
		this.moreAppsView = (TextView) popupView.findViewById(R.id.tvMoreApps);

		// All three fragments get the same popup. The backup fragment dismisses it on an item tap
		// instead of opening its options dialog.
		installedFragment.setPopupWindow(this.popupMenu);
		backupFragment.setPopupWindow(this.popupMenu);
		systemFragment.setPopupWindow(this.popupMenu);

		LinearLayout adContainer = (LinearLayout) findViewById(R.id.llAdView);
		
		// The banner's pause, resume and destroy calls are driven from the lifecycle methods
		// below.
		adView = new AdView(this);
		adView.setAdSize(AdSize.g);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdListener(new HomeAdListener(this, adContainer));
		
		Settings.Secure.getString(getContentResolver(),
		        Settings.Secure.ANDROID_ID);

		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);

	}

	/**
	 * Maps a tab position to its fragment: 0 is installed, 1 is system and 2 is backup. Any other
	 * position gives null.
	 */
	public Fragment getFragment(int position) {
		Fragment fragment = null;

		switch (position) {
		case 0:
			fragment = this.installedFragment;
			break;
		case 1:
			fragment = this.systemFragment;
			break;
		case 2:
			fragment = this.backupFragment;
			break;
		}

		return fragment;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);

		initViews();

		// These are registered after initViews, which fills every one of these fields.
		uninstallButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		backupButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);

		this.atoZView.setOnClickListener(this);
		this.ztoAView.setOnClickListener(this);
		this.file0To9View.setOnClickListener(this);
		this.file9To0View.setOnClickListener(this);
		this.rateUsView.setOnClickListener(this);
		this.moreAppsView.setOnClickListener(this);

		searchEdit.addTextChangedListener(new SearchTextWatcher(
				HomeActivity.this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (popupMenu != null) {
			if (popupMenu.isShowing()) {
				popupMenu.dismiss();
				popupMenu = null;
			}
		}
		if (adView != null) {
			this.adView.destroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (adView != null) {
			this.adView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A fresh task starts unless the current one is RUNNING, so returning to the screen
		// mid-load does not start a second load. On the first resume, the PENDING field instances
		// are replaced as well.
		if (installedAppsTask.getStatus() == AsyncTask.Status.PENDING
				|| installedAppsTask.getStatus() == AsyncTask.Status.FINISHED) {

			installedAppsTask = new InstalledAppsLoadTask(this);
			installedAppsTask.execute(new String[]{""});
		}
		if (apkFilesTask.getStatus() == AsyncTask.Status.PENDING
				|| apkFilesTask.getStatus() == AsyncTask.Status.FINISHED) {

			apkFilesTask = new ApkFilesLoadTask(this);
			apkFilesTask.execute(new String[]{""});
		}
		if (adView != null) {

			this.adView.resume();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onAppsLoaded(List infoList) {

		// Entries are merged into the backup tab by package name. A repeated load therefore
		// replaces matching entries rather than duplicating them.
		this.backupFragment.updateList(infoList);
	}
}

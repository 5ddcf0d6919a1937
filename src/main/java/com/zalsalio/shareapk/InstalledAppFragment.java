/*
 * Shows a list of apps, with a progress bar until the first data arrives and an empty view when
 * the list is empty. a() inflates the view and creates both the list and its adapter.
 * setPopupWindow, filterApps and updateList therefore need a() to have run first.
 */
package com.zalsalio.shareapk;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsalio.shareapk.adapter.InstalledListAdapter;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppFragment extends Fragment {

	ListView listView;
	private InstalledListAdapter adapter;
	private List appList;
	// The view to show when the list is empty
	private TextView emptyView;
	ProgressBar progressBar;

	@Override
	public void c(Bundle bundle) {
		super.c(bundle);
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup root,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.installedapp_fragment, root,
				false);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		listView = (ListView) view.findViewById(R.id.listView);
		emptyView = (TextView) view.findViewById(R.id.tvEmptyView);

		listView.setEmptyView(emptyView);

		// A new list and adapter are made each time the view is created, so earlier contents are
		// not kept.
		appList = new ArrayList();
		adapter = new InstalledListAdapter(b(), appList);
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void f() {
		super.f();
	}

	public void setPopupWindow(final PopupWindow window) {

		adapter.setPopupWindow(window);
	}

	public void filterApps(CharSequence chars) {

		adapter.getFilter().filter(chars);
	}

	public void updateList(List infoList) {
		
		// Locked on the adapter, as its filter reads this list off the UI thread.
		synchronized (adapter) {
			if (appList != null) {
			
				// This replaces rather than merges: showing [A,B] and then updating with [C]
				// leaves [C].
				appList.clear();
			}
			// Elements are copied in, so later changes to the caller's list show up here only
			// after the next updateList.
			appList.addAll(infoList);
		}
		adapter.notifyDataSetChanged();
		progressBar.setVisibility(View.GONE);
		emptyView.setTextColor(Color.WHITE);
	}
}

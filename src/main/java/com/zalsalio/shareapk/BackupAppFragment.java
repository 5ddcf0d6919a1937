package com.zalsalio.shareapk;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsalio.shareapk.adapter.BackupListAdapter;
import com.zalsalio.shareapk.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists backed-up apps. A tap dismisses the shared popup menu if it is showing, and otherwise
 * opens the action dialog.
 */
public class BackupAppFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	ListView listView;
	/**
	 * The adapter wraps this same list, so updateList must change it in place and never replace
	 * it.
	 */
	List<AppInfo> appList = new ArrayList<AppInfo>();
	BackupListAdapter adapter;
	// The view to show when the list is empty
	private TextView emptyView;
	private PopupWindow popupWindow;
	ProgressBar progressBar;

	/**
	 * The dialog listener receives the index of the chosen item. Reordering these strings changes
	 * which action runs.
	 */
	private void showOptionsDialog(int position) {

		CharSequence[] items = { "Install", "Delete", "Share Link",
				"Share File" };

		AlertDialog.Builder builder = new AlertDialog.Builder(b());
		builder.setTitle(appList.get(position).getName());
		builder.setItems(items, new AppActionListener(BackupAppFragment.this,
				position));
		builder.show();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup root,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.backupapp_fragment, root, false);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		listView = (ListView) view.findViewById(R.id.listView);
		emptyView = (TextView) view.findViewById(R.id.tvEmptyView);

		listView.setEmptyView(emptyView);

		adapter = new BackupListAdapter(b(), appList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;

	}

	public void setPopupWindow(final PopupWindow window) {

		popupWindow = window;
	}

	public void filterApps(CharSequence chars) {

		adapter.getFilter().filter(chars);
	}

	public void updateList(List infoList) {
		int i = 0;
		int j = 0;

		// Merges by package name: an incoming entry removes any existing one with that package and
		// is appended. For example, [A,B] merged with [B',C] gives [A,B',C]. Passing the whole
		// list back in sorted order rebuilds it in that order.
		// Locked on the adapter, as its filter reads this list off the UI thread.
		synchronized (adapter) {
			while (i < infoList.size()) {
				j = 0;
				while (j < appList.size()) {
					if (((AppInfo) infoList.get(i)).getPackageName().equals(
							appList.get(j).getPackageName())) {
						appList.remove(j);
					}
					j++;

				}
				appList.add((AppInfo) infoList.get(i));
				i++;
			}
		}
		adapter.notifyDataSetChanged();
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// setPopupWindow must be called before the first tap.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			showOptionsDialog(appList.indexOf(parent.getItemAtPosition(position)));
		}
	}

	public List getAppList() {

		return appList;
	}
}

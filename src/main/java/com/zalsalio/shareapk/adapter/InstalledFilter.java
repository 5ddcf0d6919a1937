package com.zalsalio.shareapk.adapter;

import android.widget.Filter;

import com.zalsalio.shareapk.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class InstalledFilter extends Filter {
	final InstalledListAdapter adapter;

	public InstalledFilter(InstalledListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();

		String filterString = (String) constraint;

		// no filter text, display all installed apps
		if (filterString == null || filterString.length() <= 0) {
			results.count = adapter.allItems.size();
			// The full list itself is published, not a copy.
			results.values = adapter.allItems;
		} else {
			List<AppInfo> filteredItems = new ArrayList<AppInfo>();

			// Locked on the adapter, as updateList changes this list on the UI thread meanwhile.
			synchronized (adapter) {
				for (int i = 0; i < adapter.allItems.size(); i++) {
					// constraint is contained in the item name, ignoring case
					if (((AppInfo) adapter.allItems.get(i)).getName()
							.toLowerCase().contains(filterString.toLowerCase())) {
						filteredItems.add(((AppInfo) adapter.allItems.get(i)));
					}
				}
			}

			results.count = filteredItems.size();
			results.values = filteredItems;
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// Runs on the UI thread, where the adapter's list may be swapped.
		adapter.displayedItems = (List<AppInfo>) results.values;
		adapter.notifyDataSetChanged();
	}

}

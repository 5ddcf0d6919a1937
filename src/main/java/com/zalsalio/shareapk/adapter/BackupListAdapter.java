package com.zalsalio.shareapk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsalio.shareapk.R;
import com.zalsalio.shareapk.model.AppInfo;

import java.util.List;

/**
 * Adapter for backed up applications. Extended to perform custom filtering.
 */
public class BackupListAdapter extends BaseAdapter implements Filterable{
	private Context context;
	private LayoutInflater inflater;
	List allItems;
	List displayedItems;
	private BackupFilter filter;

	/**
	 * Both lists start as the same instance; a filter later replaces displayedItems while allItems
	 * stays the full source list.
	 */
	public BackupListAdapter(Context context, List list) {
		this.context = context;
		displayedItems = list;
		allItems = list;
		// Retrieve the LayoutInflater from the Context.
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//Create the filter
		getFilter();
	}

	@Override
	public int getCount() {
		return displayedItems.size();
	}

	@Override
	public Filter getFilter() {
		// Created once and reused, so every caller gets the same filter instance.
		if (filter == null)
			filter = new BackupFilter(this);
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return displayedItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; rows are addressed by position only.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BackupViewHolder holder;

		if (convertView == null) {
			// Holder pattern reduces calls to findViewById();
			holder = new BackupViewHolder();

			// Create view from project XML layout file
			convertView = inflater.inflate(R.layout.backup_listitem, null);

			// Set holder content based on XML view contents
			holder.label = (TextView) convertView.findViewById(R.id.tvLable);
			holder.sizeText = (TextView) convertView
					.findViewById(R.id.tvVersionCode);

			holder.parent = (RelativeLayout) convertView
					.findViewById(R.id.rlParent);

			holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);

			// Set View's tag to this reference for future retrieval
			holder.parent.setTag(position);
			// Recycled rows get this holder back through getTag in the else branch.
			convertView.setTag(holder);
		} else {
			// recycle the already inflated view
			// Retrieve holder from the View tag
			holder = (BackupViewHolder) convertView.getTag();
		}
		// The position indexes displayedItems, the filtered list, not allItems.
		holder.label.setText(((AppInfo) displayedItems.get(position)).getName());
		holder.sizeText.setText(((AppInfo) displayedItems.get(position)).getSizeText());
		holder.icon.setImageDrawable(((AppInfo) displayedItems.get(position)).getIcon());

		return convertView;
	}
}

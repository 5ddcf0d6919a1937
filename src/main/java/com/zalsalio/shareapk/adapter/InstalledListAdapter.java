package com.zalsalio.shareapk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsalio.shareapk.R;
import com.zalsalio.shareapk.model.AppInfo;

import java.util.List;

/**
 * Adapter for installed applications. Extended to perform custom filtering.
 */
public class InstalledListAdapter extends BaseAdapter implements
		Filterable {
	Context context;
	private LayoutInflater inflater;
	List allItems;
	List displayedItems;
	private InstalledFilter filter;
	/**
	 * While this popup is showing, row taps and long taps only dismiss it.
	 */
	PopupWindow popup;

	/**
	 * Both lists start as the same instance; filtering replaces displayedItems only.
	 */
	public InstalledListAdapter(Context context, List list) {
		this.context = context;
		displayedItems = list;
		allItems = list;
		// Retrieve the LayoutInflater from the Context.
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Creates the filter up front so getFilter always returns the same instance.
		getFilter();
	}

	public void setPopupWindow(PopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public int getCount() {
		return displayedItems.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null)
			filter = new InstalledFilter(this);
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return displayedItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		InstalledViewHolder holder;

		if (convertView == null) {
			// Holder pattern reduces calls to findViewById();
			holder = new InstalledViewHolder();

			// Create view from project XML layout file
			convertView = inflater.inflate(R.layout.installed_listitem, null);

			// Set holder content based on XML view contents
			holder.label = (TextView) convertView.findViewById(R.id.tvLable);
			holder.sizeText = (TextView) convertView
					.findViewById(R.id.tvVersionCode);
			holder.installDate = (TextView) convertView
					.findViewById(R.id.tvInstallDate);

			holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBox);

			holder.parent = (RelativeLayout) convertView
					.findViewById(R.id.rlParent);

			// The click listener reads the holder from this tag to reach the checkbox.
			holder.parent.setTag(holder);

			// Set View's tag to this reference for future retrieval
			convertView.setTag(holder);
		} else {
			// recycle the already inflated view
			// Retrieve holder from the View tag
			holder = (InstalledViewHolder) convertView.getTag();
		}
		// The row id carries the position. Click listeners use it to index displayedItems, so it
		// is reset on every bind, including recycled rows.
		holder.parent.setId(position);
		
		// New listeners are attached on each bind. They hold only the adapter and read the
		// position from the view id.
		holder.parent.setOnLongClickListener(new InstalledLongClickListener(this));
		holder.parent.setOnClickListener(new InstalledClickListener(this));

		holder.label.setText(((AppInfo) displayedItems.get(position)).getName());
		holder.sizeText.setText(((AppInfo) displayedItems.get(position))
				.getSizeText());
		holder.installDate.setText(((AppInfo) displayedItems.get(position))
				.getInstallDate());

		holder.icon.setImageDrawable(((AppInfo) displayedItems.get(position))
				.getIcon());
		// Update the checkBox based on selection
		holder.checkBox.setChecked(((AppInfo) displayedItems.get(position))
				.isSelected());

		return convertView;
	}

}

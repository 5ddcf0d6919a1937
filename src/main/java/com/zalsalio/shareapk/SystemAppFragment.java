/*
 * Shows the system-app list, using the same layout and adapter class as the installed tab. The
 * list is a field created with the fragment, while a() builds a fresh adapter around it each time
 * the view is made. updateList replaces the list's contents.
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

public class SystemAppFragment extends Fragment {
	
	ListView listView;
	InstalledListAdapter adapter;
	/**
	 * Created once per fragment, so it survives view recreation, unlike the installed tab's list.
	 */
	List appList=new ArrayList();
	// The view to show when the list is empty
    private TextView emptyView;
    ProgressBar progressBar;

	
	@Override
	public View a(LayoutInflater inflater, ViewGroup root,Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.installedapp_fragment,root,false);
		progressBar=(ProgressBar)view.findViewById(R.id.progressBar);
		listView=(ListView) view.findViewById(R.id.listView);
		emptyView = (TextView)view. findViewById(R.id.tvEmptyView);

		listView.setEmptyView(emptyView);
		
		adapter=new InstalledListAdapter(b(),appList);
		listView.setAdapter(adapter);
		return view;
	}
	
	public void setPopupWindow(final PopupWindow window){
		
		adapter.setPopupWindow(window);
	}
	
	public void filterApps(CharSequence chars){
		
		adapter.getFilter().filter(chars);
	}
	
	public void updateList(List infoList){

		// Locked on the adapter, as its filter reads this list off the UI thread.
		synchronized (adapter) {
			if (appList!=null){
				appList.clear();
			}
			// Elements are copied in, so HomeActivity's later sorts reach this list only through
			// another updateList.
			appList.addAll(infoList);
		}
		adapter.notifyDataSetChanged();
		progressBar.setVisibility(View.GONE);
		// The empty view's text turns white only after data arrives.
		emptyView.setTextColor(Color.WHITE);
	}

}

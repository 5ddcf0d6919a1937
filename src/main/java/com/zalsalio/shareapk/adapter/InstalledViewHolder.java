/*
 * Holds one installed-app row's child views; the adapter tags both the row and its parent layout
 * with it.
 */
package com.zalsalio.shareapk.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InstalledViewHolder {
	/**
	 * Its view id is reset to the row position, which the click listeners use to look up the item.
	 */
	RelativeLayout parent;
	TextView label;
	TextView sizeText;
	TextView installDate;
	ImageView icon;
	CheckBox checkBox;
}

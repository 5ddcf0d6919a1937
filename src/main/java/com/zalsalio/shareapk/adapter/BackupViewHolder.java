/*
 * Holds one backup row's child views, kept as that row's tag for reuse.
 */
package com.zalsalio.shareapk.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BackupViewHolder{
	RelativeLayout parent;
	TextView label;
	TextView sizeText;
	ImageView icon;
}

/*
 * Callback interface that receives the list of loaded apps through onAppsLoaded.
 */
package com.zalsalio.shareapk.model;

import java.util.List;

public interface AppListListener {
	public void onAppsLoaded(List result);
}

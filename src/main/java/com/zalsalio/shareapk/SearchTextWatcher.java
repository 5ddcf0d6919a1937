/*
 * Filters one of three app lists as the search text changes. It picks the fragment by comparing
 * actionBar.c().e() with "Installed" and "System", and any other value filters the backup list.
 * The before and after callbacks do nothing.
 */
package com.zalsalio.shareapk;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final HomeActivity activity;

    SearchTextWatcher(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.actionBar.c().e().equals("Installed")) {
            activity.installedFragment.filterApps(s);
        } else if (activity.actionBar.c().e().equals("System")) {
            activity.systemFragment.filterApps(s);
        } else {
            activity.backupFragment.filterApps(s);
        }
    }

}

/*
 * Keeps the activity's adView in adLayout. a() adds it only while the layout is empty, so it is
 * not added twice, and a(int) removes every child.
 */
package com.zalsalio.shareapk;

import android.widget.LinearLayout;

class HomeAdListener extends com.google.android.gms.ads.a_2 {
    final HomeActivity activity;
    private final LinearLayout adLayout;

    HomeAdListener(HomeActivity activity, LinearLayout adLayout) {
        this.activity = activity;
        this.adLayout = adLayout;
    }

    @Override
    public void a() {
        if (adLayout.getChildCount() == 0) {
            adLayout.addView(activity.adView);
        }
    }

    @Override
    public void a(int i) {
        adLayout.removeAllViews();
    }
}

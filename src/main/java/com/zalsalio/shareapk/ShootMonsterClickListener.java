package com.zalsalio.shareapk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A tap on the Shoot Monster row opens that app's store page.
 */
class ShootMonsterClickListener implements View.OnClickListener {
    final MoreAppsActivity activity;

    ShootMonsterClickListener(MoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=com.zalsalio.shootmonster")));
    }
}

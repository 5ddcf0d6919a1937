/*
 * Shows a page with an ad banner and one tappable panel for another app. The banner is created in
 * onCreate. Its pause, resume and destroy calls follow the activity lifecycle, each guarded
 * against a null view.
 */
package com.zalsalio.shareapk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MoreAppsActivity extends Activity {

	AdView adView;
	private RelativeLayout shootMonsterLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapps_activity);
		
		LinearLayout adContainer=(LinearLayout)findViewById(R.id.llAdView);
		adView = new AdView(this);
		adView.setAdSize(AdSize.g);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// MoreAppsAdListener receives both this activity and the ad container found above.
		adView.setAdListener(new MoreAppsAdListener(this,adContainer));
		AdRequest request = new AdRequest.Builder()
				.build();
		adView.loadAd(request);

		shootMonsterLayout = (RelativeLayout) findViewById(R.id.rlShootMonsterApp);
		// Taps anywhere on the panel go to ShootMonsterClickListener, which receives this
		// activity.
		shootMonsterLayout.setOnClickListener(new ShootMonsterClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			
			this.adView.destroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adView != null) {
			
			this.adView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			
			this.adView.resume();
		}
	}
}

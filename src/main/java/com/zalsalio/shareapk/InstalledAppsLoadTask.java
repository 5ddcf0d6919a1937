/*
 * Loads every installed package in the background and sorts each into the activity's installedApps
 * or systemApps list by the system flag. For each package it records name, icon, APK path, last
 * update date and size. The class defines no onPostExecute. Instead, on the last package, a
 * RefreshListsRunnable is posted to the UI thread to push both lists into their fragments.
 */
package com.zalsalio.shareapk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.zalsalio.shareapk.model.AppInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class InstalledAppsLoadTask extends AsyncTask {
    final HomeActivity activity;

    InstalledAppsLoadTask(HomeActivity activity) {
        this.activity = activity;
    }

    protected String loadInstalledApps(String... params) {
        // Any exception stops the scan and is ignored. If it happens before the last package, no
        // refresh is posted and the lists keep whatever was already added.
        try {
            // If either list is missing, both are recreated, so the two are always reset together.
            if (activity.installedApps == null || activity.systemApps == null) {
                activity.installedApps = new ArrayList<AppInfo>();
                activity.systemApps = new ArrayList<AppInfo>();

            } else {
                activity.installedApps.clear();
                activity.systemApps.clear();
            }
            PackageManager pm = activity.getPackageManager();
            List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
            if (packageInfoList != null) {
                for (int i = 0; i < packageInfoList.size(); i++) {
                    PackageInfo packageInfo = packageInfoList.get(i);
                    AppInfo appInfo = new AppInfo();
                    appInfo.setPackageName(packageInfo.packageName);

                    // The date comes from lastUpdateTime and is formatted as two-digit day,
                    // two-digit month and four-digit year.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(packageInfo.lastUpdateTime);
                    appInfo.setInstallDate(simpleDateFormat.format(calendar.getTime()));
                    appInfo.setName(packageInfo.applicationInfo.loadLabel(pm).toString());
                    appInfo.setIcon(packageInfo.applicationInfo.loadIcon(pm));
                    appInfo.setPath(packageInfo.applicationInfo.publicSourceDir);

                    File apk = new File(packageInfo.applicationInfo.publicSourceDir);
                    // Truncation is to whole KB, as in the other loaders. 1,048,576 bytes gives
                    // 1024, which is not over 1024, so it shows as "1024.0 KB".
                    float size = apk.length() / 1024;
                    appInfo.setSize(size);
                    if (size > 1024) {
                        appInfo.setSizeText(String.format("%.1f", (size / 1024)) + " MB");
                    } else {
                        appInfo.setSizeText(String.format("%.1f", size) + " KB");
                    }
                    // A clear FLAG_SYSTEM bit sends the app to installedApps. Any entry with the
                    // bit set goes to systemApps.
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        activity.installedApps.add(appInfo);
                    } else {
                        activity.systemApps.add(appInfo);
                    }
                    // Posting on the final index means the lists reach the fragments only after
                    // every entry is added. An empty package list posts no refresh.
                    if (i == packageInfoList.size() - 1) {
                        activity.runOnUiThread(new RefreshListsRunnable(this));
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadInstalledApps((String[]) params);
    }
}

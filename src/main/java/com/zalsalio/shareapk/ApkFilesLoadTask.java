/*
 * Rebuilds the activity's backup list in the background from the files in the backup folder that
 * the package manager can read as APK archives, then hands the list to the backup fragment on the
 * UI thread. doInBackground and onPostExecute only cast their arguments and pass them to
 * loadApkFiles and showApkFiles. The list object is shared with HomeActivity. Once it exists, it
 * is cleared and refilled in place rather than replaced.
 */
package com.zalsalio.shareapk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.zalsalio.shareapk.model.AppInfo;
import com.zalsalio.shareapk.model.StoragePaths;

import java.io.File;
import java.util.ArrayList;

class ApkFilesLoadTask extends AsyncTask {
    final HomeActivity activity;

    ApkFilesLoadTask(HomeActivity activity) {
        this.activity = activity;
    }

    protected String loadApkFiles(String... params) {
        if (activity.backupList == null) {
            activity.backupList = new ArrayList<AppInfo>();
        } else {
            activity.backupList.clear();
        }

        PackageManager pm = activity.getPackageManager();
        File folder = new File(StoragePaths.backupDir);
        if (folder.isDirectory()) {
            String[] fileNames = folder.list();
            for (String fileName : fileNames) {

                String path = folder.getPath() + "/" + fileName;
                PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                // Files the package manager cannot parse as an archive yield null and are skipped,
                // so other files in the folder never reach the list.
                if (packageInfo != null) {
                    AppInfo appInfo = new AppInfo();
                    File apk = new File(path);
                    // Integer division truncates to whole KB before the float conversion. 500,000
                    // bytes gives 488, shown as "488.0 KB". 2,621,440 bytes gives 2560, which is
                    // over 1024 and is shown as "2.5 MB".
                    float size = apk.length() / 1024;
                    appInfo.setSize(size);
                    if (size > 1024) {
                        appInfo.setSizeText(String.format("%.1f", (size / 1024)) + " MB");
                    } else {
                        appInfo.setSizeText(String.format("%.1f", size) + " KB");
                    }
                    appInfo.setPackageName(packageInfo.packageName);
                    appInfo.setName(packageInfo.applicationInfo.loadLabel(pm).toString());

                    appInfo.setIcon(packageInfo.applicationInfo.loadIcon(pm));
                    appInfo.setPath(path);

                    activity.backupList.add(appInfo);
                }
            }
        }

        return null;
    }

    protected void showApkFiles(String result) {
        super.onPostExecute(result);
        // AsyncTask runs this on the UI thread after the scan, so the fragment receives the
        // finished list.
        activity.backupFragment.updateList(activity.backupList);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadApkFiles((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showApkFiles((String) o);
    }
}

/*
 * Runs on the UI thread and hands the task's activity's installed and system lists to their
 * fragments once loading ends.
 */
package com.zalsalio.shareapk;

class RefreshListsRunnable implements Runnable {
    final InstalledAppsLoadTask task;

    RefreshListsRunnable(InstalledAppsLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.installedFragment.updateList(task.activity.installedApps);
        task.activity.systemFragment.updateList(task.activity.systemApps);
    }
}

/*
 * Helpers that play the device's part around the app. install registers fake packages with
 * Robolectric's package manager. finishTasks and waitFor push background and posted work through
 * before a test reads results. rows reads a list the way its adapter renders it. Everything here
 * acts on the application that Robolectric has set up for the running test.
 */
package com.zalsalio.shareapk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The host's part, shared by the launcher and the tests: installing packages, letting background
 * work finish, and reading the rows that a list shows.
 */
final class AppHost {

    private AppHost() {
    }

    /**
     * Robolectric's own Filter shadow hands the constraint on as it came (an Editable from the
     * search field), where a device's Filter hands on its toString(). This shadow, named in
     * robolectric.properties, keeps the device's code.
     */
    @Implements(Filter.class)
    public static class DeviceFilter {
    }

    /** Installs a package as a device has it: label, APK at publicSourceDir, update time, flags. */
    static PackageInfo install(String packageName, CharSequence label, File apk, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // Taken from the file's modified time, so a caller that wants a fixed install date sets
        // that time on the file before calling.
        info.lastUpdateTime = apk.lastModified();
        shadowOf(packageManager()).installPackage(info);
        return info;
    }

    static PackageManager packageManager() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }

    /** Waits for the AsyncTasks queued so far, then runs what they posted to the main thread. */
    static void finishTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in the order queued, so this latch opens only
        // after every task queued before it has run.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        if (!done.await(20, TimeUnit.SECONDS))
            fail("background tasks did not finish");
        // Results those tasks posted back, such as onPostExecute, run only when the main looper is
        // idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, for work posted from other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idle, check and a 10 ms sleep, so about five seconds of waiting
        // before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** Each row's name and size as the list's adapter shows them: "name size". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so the text reflects the
            // adapter's current data and not a reused view.
            android.view.View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.tvLable)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tvVersionCode)).getText());
        }
        return rows;
    }
}

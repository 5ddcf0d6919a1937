/*
 * Runs the app once, outside the assertions, so it can be looked at. Every file in the folder that
 * the package manager can parse as an APK is installed as a user app, labelled from its archive.
 * The started activity's three lists are then printed tab by tab, and its decor view is drawn into
 * a bitmap. NATIVE graphics mode makes the drawing produce real pixels. The qualifiers fix the
 * screen at 360x640 dp at xhdpi, two pixels per dp, which sets the size of the picture.
 */
package com.zalsalio.shareapk;

import android.app.ActionBar;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app on its host, Robolectric; not part of the test run. It installs the APK files of
 * the folder given as -Dapks as installed apps, starts HomeActivity, lets the loads finish, prints
 * the rows of each tab and saves a picture of the window as target/home.png.
 * Run: mvn test -Dtest=Launcher -Dapks=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        File[] files = new File(System.getProperty("apks", "target/test-apks")).listFiles();
        for (File file : files) {
            // Null for a file that is not a readable APK, and such a file is skipped.
            PackageInfo archive = AppHost.packageManager().getPackageArchiveInfo(file.getPath(), 0);
            if (archive != null)
                AppHost.install(archive.packageName,
                        archive.applicationInfo.loadLabel(AppHost.packageManager()), file, false);
        }
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.finishTasks();

        ActionBar bar = activity.getActionBar();
        // Listed in tab order, so each printed heading is followed by its own list.
        ListView[] lists = { activity.installedFragment.listView,
                activity.systemFragment.listView, activity.backupFragment.listView };
        for (int tab = 0; tab < lists.length; tab++) {
            System.out.println("== " + bar.getTabAt(tab).getText());
            for (String row : AppHost.rows(lists[tab]))
                System.out.println("  " + row);
        }

        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/home.png");
    }
}

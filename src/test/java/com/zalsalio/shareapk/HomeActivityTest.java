/*
 * Drives HomeActivity under Robolectric as a user would. Each test starts with four fake apps
 * installed, two user and two system, and an empty backup folder. It then starts the activity,
 * taps views, types in the search field and reads what the lists, toasts, dialogs and started
 * intents show. Background copies and loads are awaited with AppHost.finishTasks, filter results
 * with AppHost.waitFor, and tab switches by idling the main looper. Rows are always read back
 * through the adapter, so filtering, sorting and selection are seen as the screen shows them.
 */
package com.zalsalio.shareapk;

import static com.zalsalio.shareapk.AppHost.finishTasks;
import static com.zalsalio.shareapk.AppHost.rows;
import static com.zalsalio.shareapk.AppHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdView;
import com.zalsalio.shareapk.model.AppInfo;
import com.zalsalio.shareapk.model.StoragePaths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric sets up the application and its package manager anew for each test, but the backup
 * folder on disk is not reset, so installApps clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** 15 March 2024, noon UTC: the same day in any time zone the tests run in. */
    private static final long UPDATED = 1710504000000L;

    /**
     * Holds the fake APK files for the installed apps, and JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File deltaApk;
    private File echoApk;
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void installApps() throws IOException {
        // Clears backups left by an earlier test; otherwise they would appear in the Backup tab,
        // and putBackups would fail when copying onto existing files.
        deleteAll(new File(StoragePaths.backupDir));
        // Lengths give exact sizes in the list: 100 * 1024 bytes shows as 100.0 KB and 1024 bytes
        // as 1.0 KB.
        deltaApk = file("delta.apk", 100 * 1024);
        echoApk = file("echo.apk", 1024);
        AppHost.install("com.example.delta", "Delta Notes", deltaApk, false);
        AppHost.install("com.example.echo", "Echo Radio", echoApk, false);
        // The last argument sets FLAG_SYSTEM, which puts these two in the System tab instead of
        // Installed.
        AppHost.install("com.example.clock", "System Clock", file("clock.apk", 12 * 1024), true);
        AppHost.install("com.example.keys", "Keyboard", file("keys.apk", 4 * 1024), true);
    }

    @Test
    public void startShowsTabsAndLoadsEveryList() throws Exception {
        start();
        ActionBar bar = activity.getActionBar();
        assertEquals(3, bar.getTabCount());
        assertEquals("Installed System Backup", bar.getTabAt(0).getText() + " "
                + bar.getTabAt(1).getText() + " " + bar.getTabAt(2).getText());
        assertEquals(0, bar.getSelectedNavigationIndex());
        assertTrue(activity.findViewById(R.id.edtSearch).isShown());
        assertTrue(activity.findViewById(R.id.ivSetting).isShown());
        assertTrue(activity.findViewById(R.id.btnShare).isShown());

        // The app itself is installed too.
        List<String> installed = rows(activity.installedFragment.listView);
        // There are three rows rather than two, and they are checked with containsAll rather than
        // equals, because the app's own size is not fixed here.
        assertEquals(3, installed.size());
        assertTrue(installed.toString(), installed.containsAll(
                Arrays.asList("Delta Notes 100.0 KB", "Echo Radio 1.0 KB")));
        View delta = row(activity.installedFragment.listView, "Delta Notes");
        assertEquals("15/03/2024",
                ((android.widget.TextView) delta.findViewById(R.id.tvInstallDate)).getText().toString());
        assertTrue(((android.widget.ImageView) delta.findViewById(R.id.ivIcon)).getDrawable() != null);
        assertFalse(((CheckBox) delta.findViewById(R.id.checkBox)).isChecked());
        // The System tab holds only the two flagged packages, so its whole list can be compared in
        // order.
        assertEquals(Arrays.asList("System Clock 12.0 KB", "Keyboard 4.0 KB"),
                rows(activity.systemFragment.listView));
        assertEquals(View.GONE, activity.installedFragment.progressBar.getVisibility());

        // No Apk Backup yet: the Backup list is empty and says so.
        ListView backup = activity.backupFragment.listView;
        assertEquals(0, backup.getAdapter().getCount());
        assertEquals(View.VISIBLE, backup.getEmptyView().getVisibility());

        // On resume the APK files in Apk Backup are loaded; a file that is not an APK is skipped.
        putBackups();
        Files.write(new File(StoragePaths.backupDir, "notes.txt").toPath(), "x".getBytes());
        // Pausing and resuming reloads the Backup tab, and finishTasks waits for that load and its
        // posted result.
        controller.pause().resume();
        finishTasks();
        // Sorted so the check does not depend on the order in which the files are read.
        assertEquals(Arrays.asList("Atlas Maps 0.0 KB", "Bird Watch 0.0 KB"), sorted(rows(backup)));
        assertEquals(View.GONE, activity.backupFragment.progressBar.getVisibility());
    }

    @Test
    public void tabShowsOnlyItsListClearsSearchAndHidesFooterOnBackup() throws Exception {
        start();
        // A search text and an open popup are set up first, so the tab switch can be seen to clear
        // the one and close the other.
        search("zz");
        activity.findViewById(R.id.ivSetting).performClick();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());

        selectTab(2);
        assertTrue(activity.installedFragment.isHidden());
        assertTrue(activity.systemFragment.isHidden());
        assertFalse(activity.backupFragment.isHidden());
        assertEquals("", ((EditText) activity.findViewById(R.id.edtSearch)).getText().toString());
        assertFalse(popup.isShowing());
        // INVISIBLE rather than GONE, so the footer keeps its space while the Backup tab shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llFooter1).getVisibility());

        selectTab(1);
        assertFalse(activity.systemFragment.isHidden());
        assertTrue(activity.backupFragment.isHidden());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFooter1).getVisibility());
    }

    @Test
    public void searchFiltersTheCurrentTabIgnoringCase() throws Exception {
        start();
        ListView installed = activity.installedFragment.listView;
        search("ECHO");
        // Filtering runs on the Filter's worker thread and posts its result, so the test waits on
        // the count instead of calling finishTasks.
        waitFor(() -> installed.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Echo Radio 1.0 KB"), rows(installed));

        // Clearing the field brings back all three installed rows.
        search("");
        waitFor(() -> installed.getAdapter().getCount() == 3);

        selectTab(1);
        // After the switch the search acts on the System list, where key matches Keyboard but not
        // System Clock.
        search("key");
        waitFor(() -> activity.systemFragment.listView.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Keyboard 4.0 KB"), rows(activity.systemFragment.listView));
    }

    @Test
    public void sortReordersTheCurrentTab() throws Exception {
        // Backups are placed before start, so the Backup tab has two entries to sort.
        putBackups();
        start();
        ListView installed = activity.installedFragment.listView;
        sort(R.id.tvZtoA);
        assertEquals(Arrays.asList("Share Apk", "Echo Radio", "Delta Notes"), names(installed));
        sort(R.id.tvAtoZ);
        assertEquals(Arrays.asList("Delta Notes", "Echo Radio", "Share Apk"), names(installed));
        sort(R.id.tvfile0To9);
        // By size, smallest first: Echo Radio at 1 KB, then the app's own APK, then Delta Notes at
        // 100 KB.
        assertEquals(Arrays.asList("Echo Radio", "Share Apk", "Delta Notes"), names(installed));
        sort(R.id.tvfile9To0);
        assertEquals(Arrays.asList("Delta Notes", "Share Apk", "Echo Radio"), names(installed));

        selectTab(1);
        sort(R.id.tvfile0To9);
        // Keyboard at 4 KB comes before System Clock at 12 KB.
        assertEquals(Arrays.asList("Keyboard", "System Clock"), names(activity.systemFragment.listView));

        selectTab(2);
        sort(R.id.tvZtoA);
        assertEquals(Arrays.asList("Bird Watch", "Atlas Maps"), names(activity.backupFragment.listView));
        sort(R.id.tvAtoZ);
        assertEquals(Arrays.asList("Atlas Maps", "Bird Watch"), names(activity.backupFragment.listView));
    }

    @Test
    public void tapTogglesTheCheckboxUnlessThePopupShows() throws Exception {
        start();
        ListView installed = activity.installedFragment.listView;
        View echo = row(installed, "Echo Radio");
        echo.performClick();
        assertTrue(((CheckBox) echo.findViewById(R.id.checkBox)).isChecked());
        // A fresh row for the same entry is checked too, so the selection is kept with the entry
        // and not only in the tapped view.
        assertTrue(((CheckBox) row(installed, "Echo Radio").findViewById(R.id.checkBox)).isChecked());

        activity.findViewById(R.id.ivSetting).performClick();
        // With the popup open, the tap only closes the popup and leaves the checkbox as it was.
        echo.performClick();
        assertFalse(popup().isShowing());
        assertTrue(((CheckBox) echo.findViewById(R.id.checkBox)).isChecked());

        echo.performClick();
        assertFalse(((CheckBox) echo.findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void shareCopiesTheSelectedApksAndOffersThem() throws Exception {
        start();
        assertFalse(new File(StoragePaths.backupDir).exists());
        click(R.id.btnShare);
        // With nothing selected, the share button only shows a toast.
        assertEquals("No item to share.", ShadowToast.getTextOfLatestToast());

        select("Delta Notes", "Echo Radio");
        click(R.id.btnShare);
        finishTasks();
        // Copies keep their source file names, so delta.apk and echo.apk appear in the share
        // folder.
        File deltaCopy = new File(StoragePaths.shareDir, "delta.apk");
        File echoCopy = new File(StoragePaths.shareDir, "echo.apk");
        assertSameBytes(deltaApk, deltaCopy);
        assertSameBytes(echoApk, echoCopy);

        Intent send = chooser("Share via");
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // ArrayList equality is ordered, so this also checks that the URIs come Delta first, then
        // Echo.
        assertEquals(new ArrayList<Uri>(Arrays.asList(Uri.fromFile(deltaCopy), Uri.fromFile(echoCopy))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backupCopiesTheSelectedApksIntoTheBackupTab() throws Exception {
        start();
        click(R.id.btnBackup);
        assertEquals("No item to backup.", ShadowToast.getTextOfLatestToast());

        select("Delta Notes", "Echo Radio");
        click(R.id.btnBackup);
        // The second backup runs after the first has finished and copies the same files again.
        finishTasks();
        click(R.id.btnBackup);
        finishTasks();
        assertSameBytes(deltaApk, new File(StoragePaths.backupDir, "delta.apk"));
        assertSameBytes(echoApk, new File(StoragePaths.backupDir, "echo.apk"));
        assertEquals("Backup done successfully..", ShadowToast.getTextOfLatestToast());
        // Backed up twice, listed once: entries merge by package name.
        assertEquals(Arrays.asList("Delta Notes 100.0 KB", "Echo Radio 1.0 KB"),
                rows(activity.backupFragment.listView));
    }

    @Test
    public void uninstallAsksOncePerSelectedInstalledApp() throws Exception {
        start();
        click(R.id.btnUninstall);
        assertEquals("No item to uninstall.", ShadowToast.getTextOfLatestToast());

        select("Delta Notes", "Echo Radio");
        click(R.id.btnUninstall);
        List<String> asked = new ArrayList<String>();
        // next() returns the started intents one at a time and gives null once none are left, so
        // this loop collects every uninstall request.
        for (Intent intent = next(); intent != null; intent = next()) {
            assertEquals(Intent.ACTION_DELETE, intent.getAction());
            asked.add(intent.getDataString());
        }
        // Sorted because only the set of requests is checked, not their order.
        assertEquals(Arrays.asList("package:com.example.delta", "package:com.example.echo"), sorted(asked));

        selectTab(1);
        click(R.id.btnUninstall);
        assertEquals("You cannot delete System Apps.", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void longTapOffersOpenDetailAndStorePage() throws Exception {
        ComponentName main = new ComponentName("com.example.delta", "com.example.delta.Main");
        // Gives com.example.delta a launcher activity, so getLaunchIntentForPackage finds one and
        // item 0 has something to open.
        shadowOf(AppHost.packageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(AppHost.packageManager()).addIntentFilterForActivity(main, launcher);
        start();

        row(activity.installedFragment.listView, "Delta Notes").performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delta Notes", shadowOf(dialog).getTitle());
        assertArrayEquals(new CharSequence[] { "Open", "Detail", "Open in Google Play" },
                shadowOf(dialog).getItems());

        // Item 0 starts the launch intent, whose component is the activity registered above.
        shadowOf(dialog).clickOnItem(0);
        assertEquals(main, next().getComponent());
        shadowOf(dialog).clickOnItem(1);
        Intent detail = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, detail.getAction());
        assertEquals("package:com.example.delta", detail.getDataString());
        shadowOf(dialog).clickOnItem(2);
        assertEquals("market://details?id=com.example.delta", next().getDataString());
    }

    @Test
    public void backupTapActsOnTheEntryThatWasTapped() throws Exception {
        putBackups();
        start();
        selectTab(2);
        sort(R.id.tvAtoZ);
        ListView backup = activity.backupFragment.listView;
        // Sorted A to Z, Atlas Maps is entry 0. Once the search narrows the list to Bird Watch,
        // position 0 must mean Bird Watch, and the dialog title below confirms this.
        search("bird");
        waitFor(() -> backup.getAdapter().getCount() == 1);
        File bird = new File(StoragePaths.backupDir, "bird.apk");

        AlertDialog dialog = tapBackupRow(0);
        assertEquals("Bird Watch", shadowOf(dialog).getTitle());
        assertArrayEquals(new CharSequence[] { "Install", "Delete", "Share Link", "Share File" },
                shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(0);
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(bird), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());

        shadowOf(tapBackupRow(0)).clickOnItem(2);
        Intent link = chooser("Share via");
        assertEquals(Intent.ACTION_SEND, link.getAction());
        // The link only has to contain the store path for the package, so bird.apk is expected to
        // hold com.example.bird.
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.example.bird"));

        shadowOf(tapBackupRow(0)).clickOnItem(3);
        // Share File copies the backup into the share folder in the background before offering it.
        finishTasks();
        File shared = new File(StoragePaths.shareDir, "bird.apk");
        assertSameBytes(bird, shared);
        assertEquals(Arrays.asList(Uri.fromFile(shared)),
                chooser("Share via").getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        search("");
        waitFor(() -> backup.getAdapter().getCount() == 2);
        // Looked up rather than assumed, because clearing the search brings back the unfiltered
        // list.
        int atlas = names(backup).indexOf("Atlas Maps");
        shadowOf(tapBackupRow(atlas)).clickOnItem(1);
        // Delete removes only the tapped entry's file, and the list drops that entry without a
        // reload.
        assertFalse(new File(StoragePaths.backupDir, "atlas.apk").exists());
        assertTrue(bird.exists());
        assertEquals(Arrays.asList("Bird Watch"), names(backup));
    }

    @Test
    public void popupLinksOpenStorePageAndMoreApps() throws Exception {
        start();
        chooseFromMenu(R.id.tvRateUs);
        assertEquals("market://details?id=com.zalsalio.shareapk", next().getDataString());
        assertFalse(popup().isShowing());

        chooseFromMenu(R.id.tvMoreApps);
        assertEquals(MoreAppsActivity.class.getName(), next().getComponent().getClassName());
        // Both items close the popup after starting their activity.
        assertFalse(popup().isShowing());
    }

    @Test
    public void moreAppsShowsBannerAndOpensShootMonsterPage() throws Exception {
        start();
        chooseFromMenu(R.id.tvMoreApps);
        // Built from the intent HomeActivity started, so it receives the same launch that a real
        // tap would give.
        MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class, next())
                .setup().get();
        assertTrue(((android.view.ViewGroup) moreApps.findViewById(R.id.llAdView)).getChildAt(0)
                instanceof AdView);

        moreApps.findViewById(R.id.rlShootMonsterApp).performClick();
        // Read from moreApps, because the store intent is started by that activity and not by
        // HomeActivity.
        Intent store = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zalsalio.shootmonster", store.getDataString());
    }

    @Test
    public void bannerFillsTheSlotAndFollowsTheActivity() throws Exception {
        start();
        android.widget.LinearLayout slot = activity.findViewById(R.id.llAdView);
        assertEquals(1, slot.getChildCount());
        assertSame(activity.adView, slot.getChildAt(0));

        final List<String> calls = new ArrayList<String>();
        // Swapped in after setup, so the first resume is not recorded, and the calls land here
        // only if the activity reads the field at each callback.
        activity.adView = new AdView(activity) {
            @Override public void pause() { calls.add("pause"); }
            @Override public void resume() { calls.add("resume"); }
            @Override public void destroy() { calls.add("destroy"); }
        };
        controller.pause().resume().pause().stop().destroy();
        // Stop passes nothing on to the banner, while pause, resume and destroy each pass on one
        // call.
        assertEquals(Arrays.asList("pause", "resume", "pause", "destroy"), calls);

        // The test expects a(3) on a HomeAdListener for this slot to leave the slot with no child.
        new HomeAdListener(activity, slot).a(3);
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void backupListMergesEntriesByPackageName() throws Exception {
        start();
        BackupAppFragment fragment = activity.backupFragment;
        fragment.updateList(Arrays.asList(app("a", "A"), app("b", "B")));
        fragment.updateList(Arrays.asList(app("b", "B2"), app("c", "C")));
        // B2 replaces B in its place rather than being appended, and the new C goes to the end.
        assertEquals(Arrays.asList("A", "B2", "C"), names(fragment.listView));
    }

    @Test
    public void sizeTextTurnsToMegabytesAbove1024Kilobytes() throws Exception {
        // Sizes show in KB with one decimal until they pass 1024 KB: 2500000 bytes is 2441.4 KB,
        // so 2.4 MB; exactly 1024 * 1024 bytes stays 1024.0 KB; 1025 * 1024 bytes is 1.0009 MB,
        // shown as 1.0 MB.
        AppHost.install("com.example.big", "Big", file("big.apk", 2500000), false);
        AppHost.install("com.example.edge", "Edge", file("edge.apk", 1024 * 1024), false);
        AppHost.install("com.example.over", "Over", file("over.apk", 1025 * 1024), false);
        start();
        assertTrue(rows(activity.installedFragment.listView).containsAll(Arrays.asList(
                "Big 2.4 MB", "Edge 1024.0 KB", "Over 1.0 MB")));
    }

    // ---- helpers

    private void start() throws InterruptedException {
        // setup() takes the activity through create, start and resume, and finishTasks then waits
        // for the list loads this starts.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        finishTasks();
    }

    private File file(String name, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++)
            bytes[i] = (byte) (i * 31 + name.length());
        File file = folder.newFile(name);
        Files.write(file.toPath(), bytes);
        // Set after writing, because the write itself updates the modified time.
        file.setLastModified(UPDATED);
        return file;
    }

    private static void putBackups() throws IOException {
        new File(StoragePaths.backupDir).mkdirs();
        // Files.copy without options fails if the target exists, so calling this twice in one test
        // fails.
        for (String name : new String[] { "atlas.apk", "bird.apk" })
            Files.copy(new File("target/test-apks", name).toPath(),
                    new File(StoragePaths.backupDir, name).toPath());
    }

    private static void deleteAll(File file) {
        // Children go first, because File.delete does not remove a folder that still has entries;
        // a missing file gives null here, and nothing is deleted.
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteAll(child);
        file.delete();
    }

    private static AppInfo app(String packageName, String name) {
        AppInfo app = new AppInfo();
        app.setPackageName(packageName);
        app.setName(name);
        return app;
    }

    /**
     * Sets the search field directly, and the filter reacts as it does to typing, with its result
     * arriving later.
     */
    private void search(String text) {
        ((EditText) activity.findViewById(R.id.edtSearch)).setText(text);
    }

    private void selectTab(int position) {
        activity.getActionBar().getTabAt(position).select();
        // Fragment transactions commit on the main looper, so the looper is idled before the tab's
        // fragments are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the popup with the gear and taps one of its items. */
    private void chooseFromMenu(int id) {
        activity.findViewById(R.id.ivSetting).performClick();
        popup().getContentView().findViewById(id).performClick();
    }

    private void sort(int id) {
        chooseFromMenu(id);
        // Closes the popup whether or not the chosen item already did, so the next chooseFromMenu
        // opens it afresh.
        popup().dismiss();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void select(String... names) {
        // Each tap toggles, so naming an app twice leaves it unselected.
        for (String name : names)
            row(activity.installedFragment.listView, name).performClick();
    }

    private AlertDialog tapBackupRow(int position) {
        ListView list = activity.backupFragment.listView;
        // The row view comes from the adapter at that position, so a filtered list is tapped as it
        // is shown.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private PopupWindow popup() {
        // The latest popup the app has shown, which in these tests is the gear popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent chooser(String title) {
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real intent, which is returned for the caller's checks.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static View row(ListView list, String name) {
        // Looked up by name among the adapter's current items, so sorting and filtering change
        // which position is used.
        int position = names(list).indexOf(name);
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((AppInfo) list.getAdapter().getItem(i)).getName());
        return names;
    }

    private static List<String> sorted(List<String> list) {
        List<String> sorted = new ArrayList<String>(list);
        java.util.Collections.sort(sorted);
        return sorted;
    }

    private static void assertSameBytes(File expected, File actual) throws IOException {
        assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(actual.toPath()));
    }
}

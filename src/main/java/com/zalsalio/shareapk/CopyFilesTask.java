/*
 * Copies the selected entries of an AppInfo list into a target folder on a background thread,
 * while a progress dialog names the app being copied. The target decides the outcome. For the
 * share folder, each copy's file URI is collected and one multi-file share chooser opens at the
 * end. For any other folder, a new AppInfo is built per copy, and the results go to the
 * AppListListener with a toast. AsyncTask calls onPreExecute, doInBackground, onProgressUpdate and
 * onPostExecute in that order, and each override only casts and delegates.
 */
package com.zalsalio.shareapk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalsalio.shareapk.model.AppInfo;
import com.zalsalio.shareapk.model.AppListListener;
import com.zalsalio.shareapk.model.StoragePaths;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CopyFilesTask extends AsyncTask {

    private List items;
    /**
     * Entries describing the backup copies, filled only when the target is not shareDir.
     */
    private List results = new ArrayList();
    private Context context;
    private AppListListener listener;
    private ProgressDialog progressDialog;
    /**
     * Set when any item throws during copying. It is read only for the backup toast.
     */
    private boolean failed;
    String target;
    /**
     * File URIs of the copies made into shareDir, sent together as EXTRA_STREAM.
     */
    ArrayList uris = new ArrayList<Uri>();

    public CopyFilesTask(Context activity, List items, String target) {
        this.items = items;
        this.target = target;
        this.context = activity;
        // The context must also implement AppListListener, or this cast throws ClassCastException
        // at construction.
        listener = (AppListListener) activity;
    }

    protected String copyFiles(String... params) {

        File targetDir = new File(target);
        if (!targetDir.exists()) {
            // mkdirs also creates a missing parent, such as backupDir for shareDir.
            targetDir.mkdirs();
        }
        for (int i = 0; i < items.size(); i++) {

            if (((AppInfo) items.get(i)).isSelected()) {
                BufferedInputStream inputStream = null;
                BufferedOutputStream outputStream = null;
                String sourcePath = ((AppInfo) items.get(i)).getPath();
                String[] path = sourcePath.split("/");
                // The target is joined to the file name with no separator, so it must end with
                // one. Target "/x/share/" and source "/data/app/foo.apk" give "/x/share/foo.apk".
                String destinationPath = target + path[path.length - 1];

                // Sent to the UI thread, where showProgress puts the app name into the dialog.
                publishProgress(new String[]{((AppInfo) items.get(i)).getName()});

                try {
                    inputStream = new BufferedInputStream(new FileInputStream(sourcePath));
                    // Passing false truncates an existing file of the same name, so a repeated
                    // copy overwrites it.
                    outputStream = new BufferedOutputStream(new FileOutputStream(destinationPath, false));

                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buf)) != -1) {
                        outputStream.write(buf, 0, len);
                    }
                    // Equality with shareDir is the only switch between share and backup behavior,
                    // both here and in onCopyFinished.
                    if (target.equals(StoragePaths.shareDir)) {
                        File file = new File(destinationPath);
                        Uri uri = Uri.fromFile(file);
                        uris.add(uri);
                    } else {
                        // build an entry for the backup copy
                        AppInfo info = new AppInfo();
                        // The size is read from the source file, which matches the copy once
                        // copying completes. For example, 3,145,728 bytes gives 3072 KB, shown as
                        // "3.0 MB".
                        File apk = new File(((AppInfo) items.get(i)).getPath());
                        float size = apk.length() / 1024;
                        info.setSize(size);
                        if (size > 1024) {
                            info.setSizeText(String.format("%.1f", (size / 1024)) + " MB");
                        } else {
                            info.setSizeText(String.format("%.1f", size) + " KB");
                        }
                        info.setPackageName(((AppInfo) items.get(i)).getPackageName());
                        info.setIcon(((AppInfo) items.get(i)).getIcon());
                        info.setName(((AppInfo) items.get(i)).getName());
                        // The new entry points at the copy, while name, package and icon come from
                        // the source entry.
                        info.setPath(destinationPath);

                        results.add(info);
                    }
                } catch (Exception x) {
                    // A failed item is logged and skipped, and the loop goes on with the next one;
                    // the backup toast then reports the failure.
                    x.printStackTrace();
                    failed = true;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }

        return null;

    }

    protected void onCopyFinished(String result) {
        super.onPostExecute(result);
        // progressDialog was created in onPreExecute, which AsyncTask runs before this, so it is
        // set here.
        progressDialog.dismiss();

        if (target.equals(StoragePaths.shareDir)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_TEXT, "Now its easy to share apps via Share & Backup App.\nDownload it from \nhttps://play.google.com/store/apps/details?id=com.example.appsharer");
            // Only copies that completed were added to uris, so items that threw are left out of
            // the share.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            context.startActivity(Intent.createChooser(intent, "Share via"));

        } else {
            listener.onAppsLoaded(results);
            Toast.makeText(context, failed ? "Backup failed for some apps.."
                    : "Backup done successfully..", Toast.LENGTH_SHORT).show();
        }
    }

    protected void showProgress(String... values) {
        super.onProgressUpdate(values);
        // Only the first value is shown, since copyFiles publishes one name per item.
        progressDialog.setMessage(values[0]);

    }

    @Override
    protected Object doInBackground(Object[] params) {
        return copyFiles((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        onCopyFinished((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created on the UI thread before doInBackground starts, with an empty message until the
        // first progress update.
        progressDialog = ProgressDialog.show(context, "please wait", "");
    }

    @Override
    protected void onProgressUpdate(Object[] progress) {
        showProgress((String[]) progress);
    }
}

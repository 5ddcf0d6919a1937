/*
 * Handles a choice from an action dialog for the entry at position in fragment.appList. The which
 * value selects one of four actions: install the file, delete it, share a store link, or copy the
 * APK and share it. After any choice the dialog is dismissed and the fragment's adapter is told to
 * refresh.
 */
package com.zalsalio.shareapk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalsalio.shareapk.model.AppInfo;
import com.zalsalio.shareapk.model.StoragePaths;

import java.io.File;
import java.util.ArrayList;

class AppActionListener implements DialogInterface.OnClickListener {
    final BackupAppFragment fragment;
    /**
     * Index into fragment.appList fixed when the listener is built; every action reads the entry
     * through it.
     */
    private final int position;

    AppActionListener(BackupAppFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:

                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // The package-archive MIME type lets the system offer an installer for the file
                // URI.
                installIntent.setDataAndType(Uri.fromFile(new File(fragment.appList.get(position).getPath())),
                        "application/vnd.android.package-archive");
                fragment.getActivity().startActivity(installIntent);

                break;
            case 1:
                File apkFile = new File(fragment.appList.get(position).getPath());
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                // The entry is removed even when the file was already missing or delete returned
                // false, because the result of delete is not checked.
                fragment.appList.remove(position);

                break;
            case 2:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "You can find this useful. Go through the link\nhttps://play.google.com/store/apps/details?id="
                        + fragment.appList.get(position).getPackageName() + "\n\nShare files easily via share and backup app.");
                fragment.getActivity().startActivity(Intent.createChooser(shareIntent, "Share via"));

                break;
            case 3:
                // CopyFilesTask copies only entries marked selected, so the flag must be set
                // before the one-item list is handed over.
                fragment.appList.get(position).setSelected(true);

                // copy the APK to the share folder and share it
                ArrayList<AppInfo> list = new ArrayList<AppInfo>();
                list.add(fragment.appList.get(position));
                // CopyFilesTask casts this activity to AppListListener, so the activity must
                // implement it. With shareDir as the target, the task opens a share chooser when
                // it finishes.
                new CopyFilesTask(fragment.getActivity(), list, StoragePaths.shareDir).execute(new String[]{""});
                break;
        }
        dialog.dismiss();
        fragment.adapter.notifyDataSetChanged();
    }
}

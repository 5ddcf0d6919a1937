/*
 * Both folder paths are fixed from the external storage root when the class first loads.
 */
package com.zalsalio.shareapk.model;

import android.os.Environment;

public class StoragePaths {
	// Backup directory on external storage
	public static final String backupDir = Environment
			.getExternalStorageDirectory().getPath() + "/Apk Backup/";

	/**
	 * Nested inside backupDir; the leading dot marks it hidden by Unix convention.
	 */
	public static final String shareDir = backupDir + ".Apk Share/";

}

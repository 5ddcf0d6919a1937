/*
 * A plain mutable record of one app: its name, package, file path, icon, size and install date,
 * plus a selection flag. The installed-app list toggles that flag on click and shows it as each
 * row's check box.
 */
package com.zalsalio.shareapk.model;

import android.graphics.drawable.Drawable;

/**
 * Contains the information about an application.
 */
public class AppInfo {
	private String name;
	private String path;
	private String sizeText;
	private String packageName;
	private Drawable icon;
	private String installDate;
	/**
	 * Numeric size, kept apart from sizeText; neither setter updates the other.
	 */
	private float size;
	/**
	 * Package-visible, but the adapters in another package reach it only through setSelected and
	 * isSelected.
	 */
	boolean selected;

	public void setSize(float size) {
		this.size = size;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getPath() {
		return path;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The filters lowercase this name, so it must be set before any filtering runs.
	 */
	public String getName() {
		return name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Drawable getIcon() {
		return this.icon;
	}

	public void setSizeText(String sizeText) {
		this.sizeText = sizeText;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setInstallDate(String installDate) {
		this.installDate = installDate;
	}

	public String getSizeText() {
		return sizeText;
	}

	public float getSize() {
		return size;
	}

	public String getInstallDate() {
		return installDate;
	}
}

/*
 * Orders AppInfo entries by size from smallest to largest using explicit comparisons. The loaders
 * store truncated whole-KB sizes, so apps within the same KB compare equal.
 */
package com.zalsalio.shareapk;

import com.zalsalio.shareapk.model.AppInfo;

import java.util.Comparator;

class SizeAscComparator implements Comparator {

    final HomeActivity activity;

    SizeAscComparator(HomeActivity activity) {
        this.activity = activity;
    }

    public int compareBySize(AppInfo obj1, AppInfo obj2) {
        return obj1.getSize() < obj2.getSize() ? -1 : obj1.getSize() > obj2.getSize() ? 1 : 0;
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareBySize((AppInfo) o, (AppInfo) o2);
    }
}

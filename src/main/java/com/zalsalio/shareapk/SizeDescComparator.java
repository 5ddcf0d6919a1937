/*
 * Orders AppInfo entries from largest to smallest by returning the opposite signs of the ascending
 * rule. Comparing 2048 with 512 gives -1, so the 2048 KB app comes first.
 */
package com.zalsalio.shareapk;

import com.zalsalio.shareapk.model.AppInfo;

import java.util.Comparator;

class SizeDescComparator implements Comparator {
    final HomeActivity activity;

    SizeDescComparator(HomeActivity activity) {
        this.activity = activity;
    }

    public int compareBySizeDesc(AppInfo obj1, AppInfo obj2) {
        return obj1.getSize() < obj2.getSize() ? 1 : obj1.getSize() > obj2.getSize() ? -1 : 0;
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareBySizeDesc((AppInfo) o, (AppInfo) o2);
    }
}

/*
 * Orders AppInfo entries by name in reverse by swapping the operands of the case-sensitive
 * String.compareTo, so "apple" sorts before "Zoo".
 */
package com.zalsalio.shareapk;

import com.zalsalio.shareapk.model.AppInfo;

import java.util.Comparator;

class NameDescComparator implements Comparator {
    final HomeActivity activity;

    NameDescComparator(HomeActivity activity) {
        this.activity = activity;
    }

    public int compareByNameDesc(AppInfo obj1, AppInfo obj2) {
        return obj2.getName().compareTo(obj1.getName());
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareByNameDesc((AppInfo) o, (AppInfo) o2);
    }
}

/*
 * Orders AppInfo entries by name with String.compareTo, which is case-sensitive. "Zoo" sorts
 * before "apple" because uppercase letters have lower code points.
 */
package com.zalsalio.shareapk;

import com.zalsalio.shareapk.model.AppInfo;

import java.util.Comparator;

class NameAscComparator implements Comparator {
    final HomeActivity activity;

    NameAscComparator(HomeActivity activity) {
        this.activity = activity;
    }

    public int compareByName(AppInfo obj1, AppInfo obj2) {
        return obj1.getName().compareTo(obj2.getName());
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareByName((AppInfo) o, (AppInfo) o2);
    }
}

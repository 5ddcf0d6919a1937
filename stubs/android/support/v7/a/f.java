/*
 * Stand-in for the support library's tab listener, which the app implements under obfuscated
 * names.
 */
package android.support.v7.a;

import android.support.v4.app.FragmentTransaction;

public interface f {

    /** The tab was selected. */
    void a(e tab, FragmentTransaction transaction);

    /** The tab was unselected. */
    void b(e tab, FragmentTransaction transaction);

    /** The tab was selected again. */
    void c(e tab, FragmentTransaction transaction);
}

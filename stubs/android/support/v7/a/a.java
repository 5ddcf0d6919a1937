/*
 * Stand-in for the support library's action bar, which the app calls under obfuscated names.
 * s, in the app's sources, implements it on the platform's ActionBar.
 */
package android.support.v7.a;

import android.content.Context;

public abstract class a {

    /** The display options. */
    public abstract int a();

    /** Sets the navigation mode (2: tabs). */
    public abstract void a(int mode);

    /** Adds a tab. */
    public abstract void a(e tab);

    /** Shows or hides the home icon. */
    public abstract void a(boolean show);

    /** Makes a new tab. */
    public abstract e b();

    /** Shows home as up. */
    public abstract void b(boolean show);

    /** The selected tab. */
    public abstract e c();

    /** Shows or hides the title. */
    public abstract void c(boolean show);

    /** The bar's themed context. */
    public abstract Context d();

    /** Enables the home button. */
    public abstract void d(boolean enabled);
}

/*
 * Stand-in for the support library's action-bar tab, which the app calls under obfuscated names.
 * t, in the app's sources, implements it on a platform tab.
 */
package android.support.v7.a;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class e {

    /** The tab's position. */
    public abstract int a();

    /** Sets the tab listener. */
    public abstract e a(f listener);

    /** Sets the text. */
    public abstract e a(CharSequence text);

    /** Sets the tag. */
    public abstract e a(Object tag);

    /** The icon. */
    public abstract Drawable b();

    /** The text. */
    public abstract CharSequence c();

    /** The custom view. */
    public abstract View d();

    /** The tag. */
    public abstract Object e();

    /** Selects the tab. */
    public abstract void f();

    /** The content description. */
    public abstract CharSequence g();
}

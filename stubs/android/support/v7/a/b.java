/*
 * Stand-in for the support library's action-bar callback, handed to s: it gives the fragment
 * manager that the tabs' transactions come from.
 */
package android.support.v7.a;

import android.support.v4.app.FragmentManager;

interface b {

    /** The fragment manager. */
    FragmentManager e();
}

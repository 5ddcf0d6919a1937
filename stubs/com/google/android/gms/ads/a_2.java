/*
 * Stand-in for the ad SDK's listener (no ad service exists here): the banner tells it that an ad
 * loaded or failed.
 */
package com.google.android.gms.ads;

public abstract class a_2 {

    /** An ad loaded. */
    public void a() {
    }

    /** Loading failed with an error code. */
    public void a(int errorCode) {
    }
}

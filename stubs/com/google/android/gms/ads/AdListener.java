/*
 * Stand-in for the ads SDK's listener, which is not served here. Every callback does nothing
 * unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}

/*
 * Stand-in for the Crashlytics crash-reporting kit, which is not served here. It keeps the members
 * the app calls and writes what would be reported to the Android log.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final Crashlytics INSTANCE = new Crashlytics();

    public final Core core = new Core();

    /**
     * Here the instance exists without Fabric setup; the real getInstance throws until Fabric is
     * initialized.
     */
    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }

    public static class Core {
        public void log(String message) {
            Log.i("Crashlytics", message);
        }
    }
}

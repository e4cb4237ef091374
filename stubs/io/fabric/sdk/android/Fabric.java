/*
 * Stand-in for Fabric's kit initialiser, which is not served here. The kits need no start-up.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static void with(Context context, Object... kits) {
        Log.i("Fabric", kits.length + " kit(s) started for " + context.getPackageName());
    }
}

// Stand-in for the crash-reporting SDK (not served): start-up does nothing.
package io.fabric.sdk.android;

import android.content.Context;

/** SDK entry point. */
public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}

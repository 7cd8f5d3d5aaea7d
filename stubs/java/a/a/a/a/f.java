// Stand-in for the crash-reporting SDK (not served): start-up does nothing.
package a.a.a.a;

import android.content.Context;

/** SDK entry point. */
public class f {
    public static void a(Context context, Object... kits) {
    }
}

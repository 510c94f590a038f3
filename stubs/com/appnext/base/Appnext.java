/* Stand-in for the Appnext ad SDK, which is not rebuilt here: only the members the app calls. */
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static boolean initialized;

    public static void init(Context context) {
        // Only records the call; Appnext.init starts the SDK.
        initialized = true;
    }
}

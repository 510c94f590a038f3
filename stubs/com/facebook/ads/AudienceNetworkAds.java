/* Stand-in for the Audience Network ad SDK, which is not rebuilt here: only the members the app calls. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        // Only records the call; Audience Network's initialize starts the SDK.
        initialized = true;
    }
}

/* Stand-in for the StartApp ad SDK, which is not rebuilt here: only the members the app calls. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static String appId;
    public static SDKAdPreferences preferences;
    public static boolean consent;

    public static void init(Context context, String developerId, String appId, SDKAdPreferences preferences) {
        StartAppSDK.appId = appId;
        StartAppSDK.preferences = preferences;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        consent = enabled;
    }
}

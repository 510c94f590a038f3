/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    public enum LocationAwareness { NORMAL, TRUNCATED, DISABLED }

    public static LocationAwareness locationAwareness = LocationAwareness.NORMAL;
    public static int locationPrecision = 6;
    private static PersonalInfoManager personalInfoManager;

    public static void setLocationAwareness(LocationAwareness awareness) {
        locationAwareness = awareness;
    }

    public static void setLocationPrecision(int precision) {
        locationPrecision = precision;
    }

    /** Finishes on the main looper, as the real SDK does; the consent manager exists from then on. */
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        // The configuration is never read and initialization always succeeds; MoPub's
        // initializeSdk sets up the networks it names.
        new Handler(Looper.getMainLooper()).post(() -> {
            personalInfoManager = new PersonalInfoManager();
            listener.onInitializationFinished();
        });
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    /** No consent has been given to the stand-in. */
    public static boolean canCollectPersonalInformation() {
        return false;
    }
}

/* Stand-in for the StartApp ad SDK, which is not rebuilt here: only the members the app calls. */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC }

    /** Set by a test to make StartApp's loads fail, so that the app's fallback runs. */
    public static boolean failing;
    /** How many times an ad was asked to show; the stand-in shows nothing. */
    public static int shows;
    public static boolean splashDisabled;

    public final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    public boolean loadAd(AdMode mode, AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failing) {
                listener.onFailedToReceiveAd(this);
            } else {
                listener.onReceiveAd(this);
            }
        });
        return true;
    }

    public boolean showAd() {
        shows++;
        return true;
    }

    /**
     * Empty here; StartApp's saves the ad's state into the bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}

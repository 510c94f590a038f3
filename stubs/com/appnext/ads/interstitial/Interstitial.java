/* Stand-in for the Appnext ad SDK, which is not rebuilt here: only the members the app calls. */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    /** Set by a test to make Appnext's loads fail, so that the app's fallback runs. */
    public static boolean failing;
    /** How many times an interstitial was asked to show; the stand-in shows nothing. */
    public static int shows;

    public final Context context;
    public final String placementId;
    public boolean autoPlay;
    public String skipText;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;

    public Interstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSkipText(String skipText) {
        this.skipText = skipText;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    /** Answers later on the main looper, so callbacks set after this call still hear it. */
    public void loadAd() {
        // Success or failure comes only from the static failing flag; Appnext's interstitial
        // fetches an ad over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failing) {
                if (onAdError != null) {
                    onAdError.adError("No Ads");
                }
            } else if (onAdLoaded != null) {
                onAdLoaded.adLoaded(placementId, AppnextAdCreativeType.STATIC);
            }
        });
    }

    public void showAd() {
        shows++;
    }
}

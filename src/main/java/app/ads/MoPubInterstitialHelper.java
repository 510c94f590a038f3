/*
 * Wraps one MoPub interstitial created for an activity. loadInterstitial attaches a listener that
 * shows the ad on load or falls back to Appnext, then starts the request.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialHelper {

    public final MoPubInterstitial interstitial;

    public MoPubInterstitialHelper(Activity activity)
    {
        this.interstitial = new MoPubInterstitial(activity, "YOUR_MOPUB_AD_UNIT_ID");
    }

    public void loadInterstitial(Context context)
    {
        // The listener is attached before load() so the result reaches it; the given context is
        // what the Appnext fallback uses.
        interstitial.setInterstitialAdListener(new MoPubInterstitialAdListener(this,context));
        interstitial.load();
    }
}

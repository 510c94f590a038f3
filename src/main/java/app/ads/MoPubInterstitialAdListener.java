/*
 * Reacts to a MoPub interstitial. It shows the ad once loaded and, on failure, starts an Appnext
 * interstitial on the stored context, which itself falls back to StartApp. Shown, clicked and
 * dismissed events are ignored.
 */
package app.ads;

import android.content.Context;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialAdListener implements MoPubInterstitial.InterstitialAdListener {

    public final Context context;

    public MoPubInterstitialAdListener(MoPubInterstitialHelper helper, Context context)
    {
        this.context = context;
    }
	
	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		interstitial.show();
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // A fresh helper is made for each failure and holds the state of the whole
        // Appnext-then-StartApp fallback chain.
        new AppnextInterstitialHelper(context).showInterstitial();
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
	}

}

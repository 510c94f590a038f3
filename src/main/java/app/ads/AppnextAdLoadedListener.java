/*
 * Shows the Appnext interstitial as soon as it finishes loading, reading it from the helper that
 * created it; the value and creative type are unused.
 */
package app.ads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

public final class AppnextAdLoadedListener implements OnAdLoaded {
    public final AppnextInterstitialHelper owner;

    @Override
    public final void adLoaded(String value, AppnextAdCreativeType appnextAdCreativeType) {
        owner.appnextInterstitial.showAd();
    }

    public AppnextAdLoadedListener(AppnextInterstitialHelper owner)
    {
        this.owner = owner;
    }
}

/*
 * Handles a failed Appnext interstitial by switching to StartApp. It builds a new StartAppHolder
 * on the helper's context and stores it on the helper. It then loads an automatic-mode StartApp
 * ad, whose listener either shows that ad or falls back again.
 */
package app.ads;

import com.appnext.core.callbacks.OnAdError;
import com.startapp.sdk.adsbase.StartAppAd;

public final class AppnextAdErrorListener implements OnAdError {
    public final AppnextInterstitialHelper owner;

    @Override
    public final void adError(String error) {
        owner.startAppHolder = new StartAppHolder(owner.context);
        owner.startAppHolder.startAppAd = new StartAppAd(owner.startAppHolder.context);
        owner.startAppHolder.startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new StartAppAdListener(owner.startAppHolder));
    }

    public AppnextAdErrorListener(AppnextInterstitialHelper owner)
    {
        this.owner = owner;
    }
}

/*
 * Handles the result of a StartApp ad load. A received ad is shown through the holder. A failure
 * hands control to a new Appnext interstitial on the holder's context, which may fall back to
 * StartApp again.
 */
package app.ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAdListener implements AdEventListener {

    public final StartAppHolder holder;
    public StartAppAdListener(StartAppHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        holder.appnextHelper = new AppnextInterstitialHelper(holder.context);
        holder.appnextHelper.showInterstitial();
    }
    @Override
    public void onReceiveAd(Ad ad) {
        holder.startAppAd.showAd();
    }
}

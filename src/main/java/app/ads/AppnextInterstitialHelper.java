/*
 * Creates, configures and loads an Appnext interstitial from a stored context. It attaches
 * listeners so a loaded ad is shown and a load error falls back to a StartApp ad. The
 * interstitial, and any StartApp holder made on error, sit in public fields that the listeners
 * read and write.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;

public class AppnextInterstitialHelper extends Activity {

    public final Context context;
    public Interstitial appnextInterstitial;
    public StartAppHolder startAppHolder;

    public AppnextInterstitialHelper(Context context)
    {
        this.context = context;
    }

    /**
     * Each call replaces appnextInterstitial, and the listeners read that field when they fire, so
     * they act on whichever interstitial was created last.
     */
    public void showInterstitial() {
        appnextInterstitial = new Interstitial(context,"YOUR_APPNEXT_PLACEMENT_ID");
        appnextInterstitial.setAutoPlay(true);
        appnextInterstitial.setSkipText("Skip>>");
        appnextInterstitial.loadAd();
        appnextInterstitial.setOnAdErrorCallback(new AppnextAdErrorListener(this));
        appnextInterstitial.setOnAdLoadedCallback(new AppnextAdLoadedListener(this));
    }
}

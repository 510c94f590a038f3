/*
 * Keeps the context, the StartApp ad being loaded, and any Appnext helper made when that ad fails,
 * so the listeners in the fallback chain can reach them. Its two state callbacks forward saved
 * instance state to the StartApp ad alongside the normal Activity handling.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.sdk.adsbase.StartAppAd;

public class StartAppHolder extends Activity {

    public final Context context;
    public StartAppAd startAppAd;
    public AppnextInterstitialHelper appnextHelper;

    public StartAppHolder(Context context)
    {
        this.context = context;
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Both state overrides expect startAppAd to be set before they run.
        startAppAd.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        startAppAd.onSaveInstanceState(outState);
    }
}

/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdapterHelper {
    public AdapterHelper(Context context, int start, int interval) {
    }

    /** The ad's view, made by the renderer that it was loaded for. */
    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        // Inflates only; MoPub's also renders the ad into it.
        return nativeAd.renderer.createAdView(nativeAd.context, parent);
    }
}

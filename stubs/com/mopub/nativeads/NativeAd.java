/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.nativeads;

import android.content.Context;

public class NativeAd {
    final Context context;
    final MoPubAdRenderer renderer;

    NativeAd(Context context, MoPubAdRenderer renderer) {
        this.context = context;
        this.renderer = renderer;
    }
}

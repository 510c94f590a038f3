/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer extends MoPubAdRenderer {
    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        super(viewBinder.layoutId);
    }
}

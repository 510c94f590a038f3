/* Stand-in for the Appnext ad SDK, which is not rebuilt here: only the members the app calls. */
package com.appnext.sdk.adapters.mopub.nativeads;

/** Named by class in MoPub's mediation configuration only. */
public class AppnextMoPubCustomEventNative {
}

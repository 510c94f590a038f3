/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.mobileads;

/** Named by class in the SDK configuration only. */
public class FacebookAdapterConfiguration {
}

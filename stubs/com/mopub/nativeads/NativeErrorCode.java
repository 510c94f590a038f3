/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.nativeads;

/**
 * Only NETWORK_NO_FILL exists here; MoPub's enum has many codes.
 */
public enum NativeErrorCode { NETWORK_NO_FILL }

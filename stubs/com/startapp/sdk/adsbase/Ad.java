/* Stand-in for the StartApp ad SDK, which is not rebuilt here: only the members the app calls. */
package com.startapp.sdk.adsbase;

public class Ad {
}

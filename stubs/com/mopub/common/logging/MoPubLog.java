/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel { DEBUG, INFO, NONE }
}

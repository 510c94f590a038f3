/* Stand-in for the Appnext ad SDK, which is not rebuilt here: only the members the app calls. */
package com.appnext.core;

public enum AppnextAdCreativeType { STATIC, VIDEO }

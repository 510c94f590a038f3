/*
 * Each run builds a new NativeAdActivity for the activity and stores it in nativeAd, dropping this
 * field's reference to the previous one.
 */
package app.ui.listeners;

import app.ads.NativeAdActivity;

import co.torveren.ddsports.activities.PlayerActivity;

/**
 * Replaces the player screen's native ad with a fresh one.
 */
public final class PlayerRefreshRunnable implements Runnable {
    public final PlayerActivity activity;

    @Override
    public final void run() {
        activity.nativeAd = new NativeAdActivity(activity);
    }

    public PlayerRefreshRunnable(PlayerActivity activity)
    {
        this.activity = activity;
    }
}

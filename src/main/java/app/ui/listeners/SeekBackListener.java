/*
 * One tap subtracts 10000 ms from the player's current position.
 */
package app.ui.listeners;

import android.view.View;

import co.torveren.ddsports.activities.PlayerActivity;

/**
 * Seeks the player 10 seconds back, not below the start.
 */
public final class SeekBackListener implements View.OnClickListener {
    public final PlayerActivity activity;

    @Override
    public final void onClick(View view) {
        // Example: at 3000 ms, 3000 - 10000 = -7000, so max clamps it to 0; at 20000 ms it seeks
        // to 10000.
        activity.player.seekTo(Math.max(0, activity.player.getCurrentPosition() - 10000));
    }

    public SeekBackListener(PlayerActivity activity)
    {
        this.activity = activity;
    }
}

/*
 * Click handler that holds only the activity and asks it to enter picture-in-picture.
 */
package app.ui.listeners;

import android.app.PictureInPictureParams;
import android.os.Build;
import android.view.View;

import co.torveren.ddsports.activities.PlayerActivity;

/**
 * Moves the player into a picture-in-picture window, on API 26 and higher.
 */
public final class PictureInPictureClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    @Override
    public final void onClick(View view) {
        // PictureInPictureParams and this overload exist only from API 26, so on older versions a
        // tap does nothing; the params built here carry no settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        }
    }

    public PictureInPictureClickListener(PlayerActivity activity)
    {
        this.activity = activity;
    }
}

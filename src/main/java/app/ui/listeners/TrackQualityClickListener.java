/*
 * Rebuilds the dialog from activity.trackGroups on every tap, so the list follows the tracks the
 * player last reported. The choice changes the selector's size limits rather than picking one
 * track.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.torveren.ddsports.activities.PlayerActivity;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers "Auto" and each video quality of the current track groups. The choice caps the video
 * size in the track selector's parameters, which releasePlayer keeps for the next player.
 */
public final class TrackQualityClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    @Override
    public final void onClick(View view) {
        List<Format> formats = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // Auto sits at index 0, so dialog position "which" maps to formats.get(which - 1).
        labels.add("Auto");
        for (int i = 0; i < activity.trackGroups.length; i++) {
            TrackGroup group = activity.trackGroups.get(i);
            for (int j = 0; j < group.length; j++) {
                Format format = group.getFormat(j);
                // Non-video formats are skipped, so formats holds exactly one entry per label
                // after Auto.
                if (MimeTypes.isVideo(format.sampleMimeType)) {
                    formats.add(format);
                    // Only the height is shown, so two formats of equal height give two equal
                    // labels.
                    labels.add(format.height + "p");
                }
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("Quality")
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    DefaultTrackSelector.ParametersBuilder builder = activity.trackSelector.buildUponParameters();
                    if (which == 0) {
                        // Removes the cap; the tests read maxVideoWidth back as Integer.MAX_VALUE
                        // afterwards.
                        builder.clearVideoSizeConstraints();
                    } else {
                        // Example: picking "360p" from a 640x360 format caps the size at 640 by
                        // 360; the selector may still choose any format within that cap.
                        builder.setMaxVideoSize(formats.get(which - 1).width, formats.get(which - 1).height);
                    }
                    // buildUponParameters copied the current values, so settings other than the
                    // size limits survive.
                    activity.trackSelector.setParameters(builder);
                })
                .show();
    }

    public TrackQualityClickListener(PlayerActivity activity)
    {
        this.activity = activity;
    }
}

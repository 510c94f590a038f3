/*
 * Handles a tap on a match cell. While LaunchActivity.isFirstLaunch is true, it parses
 * LaunchActivity.contentJson and finds the first entry in its "content" array whose "name" equals
 * the tapped item's name. It passes that JSON object to a StreamLoader. Otherwise it posts a toast
 * to the UI thread saying no live match is available.
 */
package app.matches;

import android.app.Activity;
import android.view.View;

import co.torveren.ddsports.activities.LaunchActivity;

import app.net.callbacks.StreamLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MatchClickListener implements View.OnClickListener {
    public final MatchAdapter adapter;
    public final int position;
    @Override
    public final void onClick(View view) {
        if (LaunchActivity.isFirstLaunch) {
            String targetElementName = adapter.matches.get(position).name;
            StreamLoader streamLoader = new StreamLoader(adapter.context);
            try {
                // The stored JSON string is parsed again on every tap.
                JSONArray allElements = new JSONObject(LaunchActivity.contentJson).getJSONArray("content");
                for (int i = 0; i < allElements.length(); i++) {
                    JSONObject currentElement = allElements.optJSONObject(i);
                    // Only the first entry with a matching name is loaded; later duplicates are
                    // ignored, and no match means nothing happens.
                    if (targetElementName.equals(currentElement.optString("name"))) {
                        streamLoader.loadStream(currentElement);
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception, such as malformed JSON or a missing "content" array, is printed
                // and the tap does nothing further.
                e.printStackTrace();
            }
        } else {
            ((Activity)adapter.context).runOnUiThread(new MatchToastRunnable(adapter));
        }
    }

    public MatchClickListener(MatchAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
}

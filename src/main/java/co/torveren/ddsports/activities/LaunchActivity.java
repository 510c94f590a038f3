/*
 * Sets up ad and measurement state on creation, then fetches the content JSON on OkHttp's thread
 * and hands the result to the main thread. There, showMatches parses it into ChannelItems for
 * MatchAdapter. The parsed text and the web URL are kept in static fields for other screens, and a
 * preference sets isFirstLaunch before any of this runs.
 */
package co.torveren.ddsports.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.torveren.ddsports.R;

import app.ads.AdsManager;
import app.bootstrap.SdkInitializer;
import app.channels.ChannelItem;
import app.matches.MatchAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's start: sets up the ad and measurement SDKs, loads the content list from the
 * content_url setting and shows its matches in a grid.
 */
public class LaunchActivity extends AppCompatActivity {

    /**
     * True until the launch screen has been shown once; a later start of the app reads false.
     */
    public static boolean isFirstLaunch = true;
    /**
     * The content server's JSON text, in which a tapped match is looked up by name.
     */
    public static String contentJson;
    /**
     * The content's top-level "web" page, loaded by WebActivity when it has no "uri" extra.
     */
    public static String webPageUrl;

    /**
     * Two-column grid that stays empty until the content arrives.
     */
    public RecyclerView matchList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        // A recreated screen keeps the flag that its first creation read.
        if (savedInstanceState == null) {
            SharedPreferences preferences = getSharedPreferences("launch", MODE_PRIVATE);
            isFirstLaunch = preferences.getBoolean("first_launch", true);
            // Written false right after it is read, so only the very first creation reads true;
            // apply saves in the background.
            preferences.edit().putBoolean("first_launch", false).apply();
        }

        // Each creation replaces the static AdsManager instance with one bound to this activity.
        AdsManager.instance = new AdsManager(this);
        SdkInitializer.initialize(this);

        matchList = findViewById(R.id.match_list);
        matchList.setLayoutManager(new GridLayoutManager(this, 2));

        Request request = new Request.Builder().url(getString(R.string.content_url)).build();
        // A new client is made on each creation. Its callbacks come on OkHttp's thread, so both
        // paths move to the main thread before touching views.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request takes the same path as a bad answer: showMatches(null) ends in
                // the toast.
                runOnUiThread(() -> showMatches(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, before moving to the main thread.
                String body = response.body().string();
                // A status outside 2xx passes null instead of the error body.
                runOnUiThread(() -> showMatches(response.isSuccessful() ? body : null));
            }
        });
    }

    /**
     * Lists every "content" entry; a missing or unreadable list shows a toast instead.
     */
    public void showMatches(String json) {
        try {
            // A null json makes this constructor throw, and a missing "content" array makes
            // getJSONArray throw; both reach the catch.
            JSONObject content = new JSONObject(json);
            JSONArray entries = content.getJSONArray("content");
            List<ChannelItem> items = new ArrayList<>();
            for (int i = 0; i < entries.length(); i++) {
                items.add(new ChannelItem(entries.getJSONObject(i)));
            }
            // The statics are set only after every entry has parsed, so a failed load leaves their
            // earlier values in place.
            contentJson = json;
            // optString gives its default when "web" is absent.
            webPageUrl = content.optString("web");
            matchList.setAdapter(new MatchAdapter(this, items));
        } catch (Exception e) {
            Toast.makeText(this, "Could not load the matches, please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}

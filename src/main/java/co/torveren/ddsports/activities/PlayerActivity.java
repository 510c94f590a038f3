/*
 * Plays a live stream with ExoPlayer, taking the stream address from the launching intent's "uri"
 * extra and an optional "pData" JSON extra that supplies a user agent and extra HTTP headers.
 * startPlayback builds the data source, track selector and player, and releasePlayer tears them
 * down while keeping the track-selector parameters in trackParameters, so the next startPlayback
 * and onSaveInstanceState reuse the viewer's quality choice. Fullscreen and picture-in-picture
 * share one layout scheme: the schedule scroll view and ad container are hidden and the player
 * fills the screen. Lifecycle callbacks pause playback unless the activity is in
 * picture-in-picture, and onNewIntent rebuilds the player for a new stream. A main-thread handler
 * schedules delayed interstitial and refresh tasks on each start.
 */
package co.torveren.ddsports.activities;

import android.app.ActionBar;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import co.torveren.ddsports.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.mopub.mobileads.MoPubView;

import app.ui.listeners.ControlsClickListener;
import app.ui.listeners.PictureInPictureClickListener;
import app.ui.listeners.PlayerInterstitialRunnable;
import app.ui.listeners.PlayerRefreshRunnable;
import app.ui.listeners.SeekBackListener;
import app.ui.listeners.SeekForwardListener;
import app.ui.listeners.TrackQualityClickListener;

import app.ads.AppnextInterstitialHelper;
import app.ads.MoPubInterstitialHelper;
import app.ads.MoPubInterstitialAdListener;
import app.ads.NativeAdActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlayerActivity extends AppCompatActivity {

    public static final int INITIAL_STATE = 0;

    public PlayerView playerView;
    public LinearLayout adContainer;

    /**
     * Last track groups passed to onTracksChanged.
     */
    public TrackGroupArray trackGroups;

    /**
     * Null before startPlayback, after releasePlayer and when player setup throws, so every use
     * outside startPlayback checks for null.
     */
    public ExoPlayer player;
    /**
     * Changed only by toggleFullscreen; onBackPressed and onPictureInPictureModeChanged read it to
     * choose the layout.
     */
    public boolean fullscreen = false;
    public ImageView fullscreenIcon;
    public ImageView settingsIcon;
    public ProgressBar progressBar;
    /**
     * Holds the selector parameters while no player exists: restored in onCreate, refreshed by
     * releasePlayer and applied to each new selector in startPlayback.
     */
    public DefaultTrackSelector.Parameters trackParameters;
    public DefaultTrackSelector trackSelector;
    public ScrollView scrollView;
    public Uri streamUri;
    public PlaybackEventListener playerListener;
    /**
     * Cleared and refilled on every startPlayback, so headers from an earlier intent do not carry
     * over.
     */
    public final Map<String, String> requestHeaders = new HashMap<>();
    /**
     * Bound to the main looper, so the posted runnables run on the UI thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String userAgent;

    public AppnextInterstitialHelper appnextHelper;
    public MoPubInterstitialHelper interstitialAd;

    public MoPubView bannerAd;
    public NativeAdActivity nativeAd;

    @Override
    public void onBackPressed() {

        // In fullscreen, Back only leaves fullscreen and the activity stays open.
        if (fullscreen) {

            toggleFullscreen();
        } else {
            // Outside fullscreen the interstitial is shown and the player released before super
            // finishes the activity.
            appnextHelper.showInterstitial();
            releasePlayer();
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        scrollView = findViewById(R.id.schScrollView);
        ImageView popupIcon = findViewById(R.id.popup);
        fullscreenIcon = findViewById(R.id.fullscrn);
        settingsIcon = findViewById(R.id.setting_icon);
        ImageView replayIcon = findViewById(R.id.replay);
        ImageView forwardIcon = findViewById(R.id.forward);
        progressBar = findViewById(R.id.progress_circular);
        bannerAd = findViewById(R.id.mopub_banner);
        adContainer = findViewById(R.id.native_ad_container);

        playerView = findViewById(R.id.player_view);

        // The key matches onSaveInstanceState, so a quality choice survives recreation such as a
        // configuration change.
        if (savedInstanceState != null) {
            trackParameters = savedInstanceState.getParcelable("track_selector_parameters");
        } else {
            trackParameters = new DefaultTrackSelector.ParametersBuilder( this).build();
        }

        appnextHelper = new AppnextInterstitialHelper(this);

        interstitialAd = new MoPubInterstitialHelper(this);
        interstitialAd.interstitial.setInterstitialAdListener(new MoPubInterstitialAdListener(interstitialAd, this));
        interstitialAd.interstitial.load();

        nativeAd = new NativeAdActivity(this);

        // Created before startPlayback because startPlayback attaches it to the new player.
        playerListener = new PlaybackEventListener();

        startPlayback();

        replayIcon.setOnClickListener(new SeekBackListener(this));
        forwardIcon.setOnClickListener(new SeekForwardListener(this));
        fullscreenIcon.setOnClickListener(new ControlsClickListener(this));
        popupIcon.setOnClickListener(new PictureInPictureClickListener(this));
        settingsIcon.setOnClickListener(new TrackQualityClickListener(this));

        bannerAd.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");

        bannerAd.loadAd();

    }

    public final void toggleFullscreen() {
        if (!fullscreen) {
            fullscreen = true;

            scrollView.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);

            // MATCH_PARENT makes the player fill the screen once the scroll view and ad container
            // are gone.
            playerView.getLayoutParams().height = ActionBar.LayoutParams.MATCH_PARENT;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullscreenIcon.setImageResource(R.drawable.ic_fullscreen_exit);
        } else {

            // reload the interstitial when leaving fullscreen
            interstitialAd.interstitial.setInterstitialAdListener(new MoPubInterstitialAdListener(interstitialAd, this));
            interstitialAd.interstitial.load();

            fullscreen = false;

            scrollView.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);

            // getDimension returns pixels as a float; the cast drops the fraction.
            playerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.player_height);
            // UNSPECIFIED hands orientation back to the system after the forced landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            fullscreenIcon.setImageResource(R.drawable.ic_fullscreen);
        }
    }

    @Override
    public void onStop() {

        // isInPictureInPictureMode needs API 24, one above M; there a picture-in-picture window
        // keeps playing after stop, and everywhere else playback is paused.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (!isInPictureInPictureMode()) {
                if (playerView != null && player != null) {
                    playerView.onPause();
                    player.setPlayWhenReady(false);
                }
            }
        } else {
            if (playerView != null && player != null) {
                playerView.onPause();
                player.setPlayWhenReady(false);
            }
        }

        super.onStop();
    }

    @Override
    public void onPause() {

        // Here the picture-in-picture check starts at O, so on API 24 to 25 onPause pauses
        // playback even in picture-in-picture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isInPictureInPictureMode()) {
                if (playerView != null && player != null) {
                    playerView.onPause();
                    player.setPlayWhenReady(false);
                }
            }
        } else {
            if (playerView != null && player != null) {
                playerView.onPause();
                player.setPlayWhenReady(false);
            }
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {

        // Outside picture-in-picture the view is paused first. The player is released either way,
        // since nothing plays it after destroy.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (!isInPictureInPictureMode()) {
                if (playerView != null && player != null) {
                    playerView.onPause();
                    releasePlayer();
                }
            }
        } else {
            if (playerView != null && player != null) {
                playerView.onPause();
                releasePlayer();
            }
        }
        // When a branch above already released, player is null and this call does nothing.
        releasePlayer();
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
        // The banner and native ad are destroyed after super.onDestroy.
        bannerAd.destroy();
        nativeAd.onDestroy();
    }

    @Override
    public void onResume() {
        // Only resumes an existing player; a released player is not rebuilt here.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        super.onResume();
    }

    /**
     * Copies the selector's live parameters before release so the next startPlayback reapplies
     * them; a second call finds player null and does nothing.
     */
    public final void releasePlayer() {
        if (player != null) {
            if (trackSelector != null) {
                trackParameters = trackSelector.getParameters();
            }
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the live selector's parameters while a player exists, otherwise the copy kept by
        // releasePlayer.
        outState.putParcelable("track_selector_parameters", trackSelector != null ? trackSelector.getParameters() : trackParameters);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Entering picture-in-picture leaves only the player; on leaving, the layout is rebuilt
        // from the fullscreen flag like the two branches of toggleFullscreen, without flipping the
        // flag or reloading the interstitial.
        if (isInPictureInPictureMode) {

            scrollView.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);

            playerView.getLayoutParams().height = ActionBar.LayoutParams.MATCH_PARENT;
        } else if (fullscreen) {

            scrollView.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);

            playerView.getLayoutParams().height = ActionBar.LayoutParams.MATCH_PARENT;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullscreenIcon.setImageResource(R.drawable.ic_fullscreen_exit);
        } else {

            scrollView.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);

            playerView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.player_height);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            fullscreenIcon.setImageResource(R.drawable.ic_fullscreen);
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
    }

    @Override
    public void onUserLeaveHint() {
        // From O on, leaving the app (for example with Home) moves playback into a
        // picture-in-picture window built with default parameters; below O, super is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PictureInPictureParams.Builder pictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            enterPictureInPictureMode(pictureInPictureParamsBuilder.build());

            super.onUserLeaveHint();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old player is stopped and released, and the intent replaced, so startPlayback reads
        // the new "uri" and "pData".
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        releasePlayer();
        setIntent(intent);
        startPlayback();
    }

    /**
     * Reads and writes the enclosing activity's player, progress bar, icons and track fields.
     */
    public class PlaybackEventListener implements Player.Listener {

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Only a message is shown here; the error also moves the player to STATE_IDLE, which
            // onPlaybackStateChanged answers by preparing again.
            Toast.makeText(PlayerActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onPlaybackStateChanged(int state) {
            // Any other state value is ignored.
            switch (state) {
                case Player.STATE_ENDED:
                    // Clearing play-when-ready keeps the ended stream from restarting, and the
                    // spinner is hidden.
                    player.setPlayWhenReady(false);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(PlayerActivity.this, "Stream Ended", Toast.LENGTH_SHORT).show();
                    break;

                case Player.STATE_IDLE:
                    // Re-prepares the same media item, so an idle player retries the stream.
                    player.prepare();
                    Toast.makeText(PlayerActivity.this, "Reconnecting...", Toast.LENGTH_SHORT).show();
                    break;

                case Player.STATE_BUFFERING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;

                case Player.STATE_READY:
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            // The settings icon appears once the selector has mapped track info and is not hidden
            // again here.
            if (player != null && trackSelector.getCurrentMappedTrackInfo() != null) {
                settingsIcon.setVisibility(View.VISIBLE);
            }
            if (trackGroups != PlayerActivity.this.trackGroups) {
                PlayerActivity.this.trackGroups = trackGroups;
            }
        }

    }

    public final void startPlayback() {
        // Stays "?" when the package lookup fails, giving a user agent that starts "LiveSports/?".
        String versionName = "?";
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep default versionName
        }
        String APP_NAME = "LiveSports";
        userAgent = APP_NAME + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.15.0";
        // Keep-Alive is added before the "h" headers, so an "h" entry named Connection replaces
        // it.
        requestHeaders.clear();
        requestHeaders.put("Connection", "Keep-Alive");

        Intent intent = this.getIntent();

        if (intent != null) {
            String stream = intent.getStringExtra("uri");
            streamUri = Uri.parse(stream);

            if (intent.hasExtra("pData")) {
                // The "ua" value replaces the user agent only when non-empty; each name in the "h"
                // object becomes a header, e.g. {"ua":"A","h":{"K":"V"}} gives user agent "A" and
                // headers Connection and K. A parse failure stops there but keeps whatever was
                // already set.
                if (intent.getStringExtra("pData") != null && !intent.getStringExtra("pData").isEmpty()) {
                    try {
                        JSONObject pDataJSON = new JSONObject(intent.getStringExtra("pData"));
                        if (pDataJSON.has("ua")) {
                            if (!pDataJSON.optString("ua").isEmpty()) {
                                userAgent = pDataJSON.getString("ua");
                            }
                        }
                        if (pDataJSON.has("h")) {
                            JSONObject hJOBJ = pDataJSON.getJSONObject("h");
                            // For an empty "h" object names() returns null, so the loop throws and
                            // the catch below ends the parsing with no further headers.
                            for (int i = 0; i < hJOBJ.names().length(); i++) {
                                String key = hJOBJ.names().getString(i);
                                String value = hJOBJ.getString(key);
                                requestHeaders.put(key, value);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            try {

                // A fresh factory each call so the current user agent and headers apply to every
                // request of this stream.
                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
                dataSourceFactory.setUserAgent(userAgent);
                // replace the factory's default request properties with the headers
                dataSourceFactory.setDefaultRequestProperties(requestHeaders);
                DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, new DefaultExtractorsFactory());
                // The new selector starts from trackParameters, carrying the quality choice across
                // restarts.
                trackSelector = new DefaultTrackSelector( this);
                trackSelector.setParameters(trackParameters);

                player = new SimpleExoPlayer.Builder( PlayerActivity.this)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .setTrackSelector(trackSelector)
                        .build();
                player.addListener(playerListener);
                playerView.setPlayer(player);
                MediaItem mediaItem = new MediaItem.Builder().setUri(streamUri).build();
                // Passing true resets the position, so each stream starts from its default
                // position.
                player.setMediaItems(Collections.singletonList(mediaItem), true);
                player.prepare();
                player.setPlayWhenReady(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posted on every call, even when there is no intent, in place of those of an earlier call;
        // onDestroy drops them. The interstitial runs after 3.7 seconds, and the refresh after
        // 300000 ms, which is 5 minutes.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new PlayerInterstitialRunnable(this), 3700);
        handler.postDelayed(new PlayerRefreshRunnable(this), 300000);
    }

}

/*
 * Plays generated WAV streams from a TinyServer in PlayerActivity under Robolectric. The tests
 * check the request headers taken from pData, stream end and a new intent, picture-in-picture,
 * seeking, fullscreen and back handling, the track choice kept across recreation, and the
 * interstitial fallback order. The ad stubs expose static switches and counters, which setUp
 * returns to a known state. play() serves a stream of a given length and waits until the player is
 * ready and its tracks are known.
 */
package co.torveren.ddsports;

import static co.torveren.ddsports.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.ui.listeners.PlayerInterstitialRunnable;
import app.ui.listeners.PlayerRefreshRunnable;

import co.torveren.ddsports.activities.PlayerActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.mopub.mobileads.MoPubInterstitial;
import com.startapp.sdk.adsbase.StartAppAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
  private TinyServer server;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the server pick a free port; put returns the full URL for a path.
    server = new TinyServer(0);
    // "failing" makes a stub's load fail and "shows" counts its displays; both are static, so
    // every test starts from these values.
    MoPubInterstitial.failing = false;
    Interstitial.failing = false;
    MoPubInterstitial.shows = 0;
    Interstitial.shows = 0;
    StartAppAd.shows = 0;
  }

  @After
  public void stop() {
    server.close();
  }

  private ActivityController<PlayerActivity> play(int seconds) throws Exception {
    String uri = server.put("/live.wav", "audio/wav", TestSupport.wav(seconds));
    // pData carries a user agent under "ua" and extra headers under "h", and the server must
    // receive both.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
        .putExtra("uri", uri).putExtra("pData", "{\"ua\":\"TestAgent/2\",\"h\":{\"X-Token\":\"abc\"}}");
    ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    PlayerActivity activity = controller.get();
    // The spinner hides once the stream is ready, and the settings icon shows once tracks are known.
    await(() -> activity.progressBar.getVisibility() == View.GONE && activity.settingsIcon.getVisibility() == View.VISIBLE);
    return controller;
  }

  @Test
  public void playsStreamWithAgentAndHeadersUntilItEnds() throws Exception {
    ActivityController<PlayerActivity> controller = play(1);
    PlayerActivity activity = controller.get();
    // Header names are looked up as the server records them.
    assertEquals("TestAgent/2", server.requests.get(0).get("User-agent").get(0));
    assertEquals("abc", server.requests.get(0).get("X-token").get(0));
    // A 1 s stream ends quickly, and its end shows this toast.
    await(() -> "Stream Ended".equals(ShadowToast.getTextOfLatestToast()));

    String next = server.put("/next.wav", "audio/wav", TestSupport.wav(1));
    // A new intent with another uri switches the same activity to that stream.
    controller.newIntent(new Intent().putExtra("uri", next));
    await(() -> server.paths.contains("/next.wav"));

    activity.findViewById(R.id.popup).performClick();
    // The click only enters the mode; the layout change comes from the callback below.
    assertTrue(activity.isInPictureInPictureMode());
    // Robolectric does not call back into the activity: done here as the system would.
    activity.onPictureInPictureModeChanged(true, activity.getResources().getConfiguration());
    // In picture-in-picture, the scroll view below the player is hidden.
    assertEquals(View.GONE, activity.scrollView.getVisibility());
    controller.pause().stop().destroy();
    // Destroying the activity releases the player and clears the field.
    assertNull(activity.player);
  }

  @Test
  public void controlsSeekToggleFullscreenAndKeepTheTrackChoice() throws Exception {
    ActivityController<PlayerActivity> controller = play(60);
    PlayerActivity activity = controller.get();
    // Example: 20000 + 10000 = 30000 forward, 30000 - 10000 = 20000 back, and going back from 3000
    // clamps to 0.
    activity.player.seekTo(20000);
    activity.findViewById(R.id.forward).performClick();
    assertEquals(30000, activity.player.getCurrentPosition());
    activity.findViewById(R.id.replay).performClick();
    assertEquals(20000, activity.player.getCurrentPosition());
    activity.player.seekTo(3000);
    activity.findViewById(R.id.replay).performClick();
    assertEquals(0, activity.player.getCurrentPosition());

    // The first tap enters fullscreen, hiding the scroll view and the ad container; the second tap
    // leaves it.
    activity.findViewById(R.id.fullscrn).performClick();
    assertEquals(View.GONE, activity.scrollView.getVisibility());
    assertEquals(View.GONE, activity.adContainer.getVisibility());
    activity.findViewById(R.id.fullscrn).performClick();
    assertEquals(View.VISIBLE, activity.scrollView.getVisibility());
    // Entering fullscreen again makes back leave fullscreen instead of closing the screen.
    activity.findViewById(R.id.fullscrn).performClick();
    activity.onBackPressed();
    assertFalse(activity.fullscreen);
    assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
    assertFalse(activity.isFinishing());

    // A cap set before recreation must survive into the new activity's selector.
    activity.trackSelector.setParameters(activity.trackSelector.buildUponParameters().setMaxVideoSize(640, 360));
    controller.recreate();
    PlayerActivity recreated = controller.get();
    assertEquals(640, recreated.trackSelector.getParameters().maxVideoWidth);

    // The quality dialog offers "Auto", which lifts the size limit again.
    await(() -> recreated.trackGroups != null);
    recreated.settingsIcon.performClick();
    ListView qualities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    qualities.performItemClick(qualities.getAdapter().getView(0, null, qualities), 0, 0);
    assertEquals(Integer.MAX_VALUE, recreated.trackSelector.getParameters().maxVideoWidth);

    // Back outside fullscreen releases the player and finishes; a new intent then builds a player
    // again.
    recreated.onBackPressed();
    assertNull(recreated.player);
    assertTrue(recreated.isFinishing());
    controller.newIntent(recreated.getIntent());
    assertNotNull(recreated.player);
  }

  @Test
  public void adsFallBackAndNativeAdIsReplacedAndCleared() throws Exception {
    // With MoPubInterstitial failing, the Interstitial stub must show instead, and MoPub never.
    MoPubInterstitial.failing = true;
    ActivityController<PlayerActivity> controller = play(60);
    PlayerActivity activity = controller.get();
    await(() -> Interstitial.shows > 0 && activity.adContainer.getChildCount() == 1);
    assertEquals(0, MoPubInterstitial.shows);

    // With both failing, a direct run must fall through to StartAppAd.
    Interstitial.failing = true;
    new PlayerInterstitialRunnable(activity).run();
    await(() -> StartAppAd.shows > 0);

    // A refresh replaces the native ad and still leaves one child in the container.
    new PlayerRefreshRunnable(activity).run();
    await(() -> activity.adContainer.getChildCount() == 1);
    controller.pause().stop().destroy();
    // Destruction removes the native ad view.
    assertEquals(0, activity.adContainer.getChildCount());
  }
}

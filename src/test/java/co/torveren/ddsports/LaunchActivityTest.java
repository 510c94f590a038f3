/*
 * Drives LaunchActivity under Robolectric against a TinyServer on content_url's port. The server
 * serves a two-entry content list and two icons, and records each path requested. The tests cover
 * a first launch, a later launch, an unreachable server and SdkInitializer's one-time setup. Each
 * test gets a fresh server, which is closed afterwards.
 */
package co.torveren.ddsports;

import static co.torveren.ddsports.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsManager;
import app.bootstrap.InitState;
import app.bootstrap.SdkInitializer;

import co.torveren.ddsports.activities.LaunchActivity;
import co.torveren.ddsports.activities.PlayerActivity;

import com.mopub.common.MoPub;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sdk.ads.measurement.lib.core.requests.RequestHandler;
import sdk.ads.measurement.lib.core.state.ContextHolder;
import sdk.ads.measurement.lib.core.state.SdkManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
  /**
   * The server's recorded paths are what the tests assert on; base is its root URL as the content
   * JSON uses it.
   */
  private TinyServer server;
  private String base;

  @Before
  public void serveContent() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The port comes from content_url itself, so the app's own request reaches this server without
    // changing the resource.
    int port = Uri.parse(app.getString(R.string.content_url)).getPort();
    server = new TinyServer(port);
    base = "http://localhost:" + port;
    // Icon bytes are read from files relative to the working directory.
    server.put("/a.gif", "image/gif", Files.readAllBytes(Paths.get("stubs/server/rovers.gif")));
    server.put("/b.png", "image/png", Files.readAllBytes(Paths.get("stubs/server/city.png")));
    // Both entries are type 0, so a tap needs no further request to reach the stream URL.
    server.put(Uri.parse(app.getString(R.string.content_url)).getPath(), "application/json", ("{\"web\":\"" + base
        + "/web\",\"content\":[{\"id\":1,\"name\":\"A\",\"label\":\"Live\",\"image\":\"" + base
        + "/a.gif\",\"type\":0,\"url\":\"" + base + "/a.wav\",\"mode\":0},{\"id\":2,\"name\":\"B\",\"label\":\"Soon\",\"image\":\""
        + base + "/b.png\",\"type\":0,\"url\":\"" + base + "/b.wav\",\"mode\":0}]}").getBytes());
  }

  @After
  public void stop() {
    server.close();
  }

  private static String text(RecyclerView list, int position, int id) {
    return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
  }

  @Test
  public void firstLaunchListsMatchesWithIconsAndTapOpensStream() throws Exception {
    LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
    RecyclerView list = activity.findViewById(R.id.match_list);
    // The icon paths are awaited because icons are requested on a first launch; the later-launch
    // test expects none.
    await(() -> list.getChildCount() == 2 && server.paths.contains("/a.gif") && server.paths.contains("/b.png"));
    // The adapter is expected to put "Watch " before the entry's name.
    assertEquals("Watch A", text(list, 0, R.id.item_title));
    assertEquals("Live", text(list, 0, R.id.item_label));
    assertEquals("Watch B", text(list, 1, R.id.item_title));
    assertEquals("Soon", text(list, 1, R.id.item_label));
    assertEquals(base + "/web", LaunchActivity.webPageUrl);

    // AdsManager's set-up: MoPub finishes, consent is recorded and the consent dialog is shown.
    await(() -> Boolean.TRUE.equals(AdsManager.instance.consentState.getValue())
        && MoPub.getPersonalInformationManager().consentDialogShown);

    // Tapping B, the second entry, must start PlayerActivity with B's url and id.
    list.getChildAt(1).performClick();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(base + "/b.wav", started.getStringExtra("uri"));
    assertEquals(2, started.getIntExtra("id", 0));
  }

  @Test
  public void laterLaunchLoadsNoIconsAndTapOnlyToasts() throws Exception {
    // commit writes synchronously, so the activity created next reads false.
    RuntimeEnvironment.getApplication().getSharedPreferences("launch", 0).edit().putBoolean("first_launch", false).commit();
    LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
    RecyclerView list = activity.findViewById(R.id.match_list);
    await(() -> list.getChildCount() == 2);
    // Gives any late image request time to arrive before the path list is checked.
    Thread.sleep(500);
    shadowOf(Looper.getMainLooper()).idle();
    // Only the content request was made, so no icons load on a later launch.
    assertEquals(List.of("/content.json"), server.paths);

    list.getChildAt(0).performClick();
    // On a later launch a tap shows this toast and starts nothing.
    assertEquals("Currently no live match available", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void unreachableContentShowsToast() throws Exception {
    // Closing the server before setup makes the app's request fail, which drives onFailure and
    // showMatches(null).
    server.close();
    Robolectric.setupActivity(LaunchActivity.class);
    await(() -> ShadowToast.getLatestToast() != null);
    assertEquals("Could not load the matches, please try again.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void measurementSetUpRunsOnce() {
    // A fresh InitState makes the first call below run the full setup, whatever earlier calls did.
    SdkInitializer.initState = new InitState();
    Application app = RuntimeEnvironment.getApplication();
    SdkInitializer.initialize(app);
    RequestHandler first = SdkManager.getInstance().requestHandler;
    assertNotNull(first);
    assertSame(app, ContextHolder.instance.context);

    // The second call must keep the same handler, showing that the setup ran only once.
    SdkInitializer.initialize(app);
    assertSame(first, SdkManager.getInstance().requestHandler);
  }
}

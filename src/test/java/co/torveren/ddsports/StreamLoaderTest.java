/*
 * Runs StreamLoader.loadStream against a local TinyServer and checks, per stream type, how many
 * GETs it makes, which screen or intent it starts and which toast a failure shows. Each test
 * serves a chain of JSON hops ending in the stream URL, then pumps the main looper with await
 * until an activity start or a toast appears. The server's recorded paths serve as the count of
 * GETs.
 */
package co.torveren.ddsports;

import static co.torveren.ddsports.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.net.callbacks.StreamLoader;

import co.torveren.ddsports.activities.PlayerActivity;
import co.torveren.ddsports.activities.WebActivity;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StreamLoaderTest {
  /** GETs per type: type 0 holds the stream itself. */
  private static final int[] HOPS = {0, 1, 3, 3, 2};

  private TinyServer server;
  private Activity activity;
  /**
   * Numbers hop paths, so chains built in one test never replace each other's bodies on the shared
   * server.
   */
  private int served;

  @Before
  public void setUp() throws Exception {
    server = new TinyServer(0);
    activity = Robolectric.setupActivity(Activity.class);
  }

  @After
  public void stop() {
    server.close();
  }

  /** Serves a chain of hops, each answering {"url": next}, the last one with {"url": last}. */
  private String chain(int hops, String last) {
    // Built backwards: each hop answers with the previous hop's URL, so the result is the first
    // GET. For hops 2 and last s, /hop2 answers the /hop1 URL and /hop1 answers s; hops 0 returns
    // s itself.
    String next = last;
    for (int i = 0; i < hops; i++) {
      next = server.put("/hop" + (++served), "application/json", ("{\"url\":\"" + next + "\"}").getBytes());
    }
    return next;
  }

  private StreamLoader load(int type, int mode, String url) throws Exception {
    StreamLoader loader = new StreamLoader(activity);
    loader.loadStream(new JSONObject().put("id", 7).put("name", "Derby").put("type", type).put("url", url)
        .put("mode", mode).put("vpn", "vp").put("pData", new JSONObject("{\"ua\":\"Agent\",\"h\":{\"k\":\"v\"}}")));
    return loader;
  }

  private void assertToast(StreamLoader loader, String text) throws Exception {
    await(() -> ShadowToast.getLatestToast() != null);
    assertEquals(text, ShadowToast.getTextOfLatestToast());
    assertFalse(loader.loadingDialog.isShowing());
    // Clears the toast so the next wait does not see this one.
    ShadowToast.reset();
  }

  @Test
  public void eachTypeFollowsItsHopsAndOpensTheScreenOfItsMode() throws Exception {
    int[] modes = {0, 1, 2, 3, 0};
    for (int type = 0; type <= 4; type++) {
      // The stream sits on another port than TinyServer's, so the count below measures hops only.
      String stream = "http://127.0.0.1:9/stream" + type;
      int before = server.paths.size();
      StreamLoader loader = load(type, modes[type], chain(HOPS[type], stream));
      // getNextStartedActivity removes the intent it returns, so the lambda keeps it in this
      // holder on the poll that finds it.
      Intent[] started = new Intent[1];
      await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
      Intent intent = started[0];
      assertEquals(HOPS[type], server.paths.size() - before);
      assertFalse(loader.loadingDialog.isShowing());
      if (modes[type] == 0 || modes[type] == 3) {
        Class<?> screen = modes[type] == 0 ? PlayerActivity.class : WebActivity.class;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(stream, intent.getStringExtra("uri"));
        assertEquals(7, intent.getIntExtra("id", 0));
        assertEquals("Derby", intent.getStringExtra("name"));
        assertEquals("vp", intent.getStringExtra("vpn"));
        assertEquals("v", new JSONObject(intent.getStringExtra("pData")).getJSONObject("h").getString("k"));
      } else {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(stream), intent.getData());
        assertEquals(modes[type] == 2 ? "video/*" : null, intent.getType());
      }
    }
  }

  @Test
  public void emptyStreamUrlShowsNoResponse() throws Exception {
    StreamLoader loader = load(4, 0, chain(2, ""));
    assertToast(loader, "No response from server, please try again.");
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void eachChainToastsItsFailures() throws Exception {
    String missing = "http://127.0.0.1:" + server.server.getAddress().getPort() + "/missing";
    String refused;
    // The socket takes a free port and is closed at once, so nothing is expected to listen there.
    try (ServerSocket socket = new ServerSocket(0)) {
      refused = "http://127.0.0.1:" + socket.getLocalPort() + "/gone";
    }
    for (int type = 1; type <= 4; type++) {
      // The last GET of the chain fails: an HTTP error status, then a refused connection.
      assertToast(load(type, 0, chain(HOPS[type] - 1, missing)), "Server Error");
      StreamLoader loader = load(type, 0, chain(HOPS[type] - 1, refused));
      // Only type 1 shows the connection error's own text; the other types show Server Error for
      // both failures.
      if (type == 1) {
        await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        ShadowToast.reset();
      } else {
        assertToast(loader, "Server Error");
      }
    }
    // An empty gzip answer fails with an exception that has no message.
    server.server.createContext("/gzip", ex -> {
      // This context is a longer prefix than /, so HttpServer routes /gzip here and TinyServer
      // does not record it.
      ex.getResponseHeaders().add("Content-Encoding", "gzip");
      ex.sendResponseHeaders(200, -1);
      ex.close();
    });
    // The expected text is the bare class name, which is what Throwable.toString gives when the
    // message is null.
    assertToast(load(1, 0, missing.replace("/missing", "/gzip")), "java.io.EOFException");
    String unreadable = server.put("/page", "text/html", "<html>".getBytes());
    // An HTML page where JSON is expected; type 9, outside 0 to 4, gets its own message.
    assertToast(load(2, 0, unreadable), "Error occurred! Please try again.");
    assertToast(load(3, 0, unreadable), "An error occurred");
    assertToast(load(9, 0, unreadable), "Error occurred! Please refresh the app.");
  }
}

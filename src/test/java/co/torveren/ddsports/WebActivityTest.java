/*
 * Checks what WebActivity loads into its webView: the uri extra, sent with pData's ua as the
 * User-Agent header and pData's h entries as extra headers, or LaunchActivity.webPageUrl when no
 * uri is given.
 */
package co.torveren.ddsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import co.torveren.ddsports.activities.LaunchActivity;
import co.torveren.ddsports.activities.WebActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

  @Test
  public void loadsUriWithAgentAndHeadersWithoutActionBar() {
    // Robolectric's WebView only records loads, so nothing is fetched from this address.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
        .putExtra("uri", "http://localhost:8765/match").putExtra("pData", "{\"ua\":\"WebAgent/3\",\"h\":{\"h1\":\"v1\"}}");
    WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    assertEquals("http://localhost:8765/match", shadowOf(activity.webView).getLastLoadedUrl());
    // Holds the map passed alongside the URL, where the agent is expected as a header.
    Map<String, String> headers = shadowOf(activity.webView).getLastAdditionalHttpHeaders();
    assertEquals("WebAgent/3", headers.get("User-Agent"));
    assertEquals("v1", headers.get("h1"));
    assertFalse(activity.getSupportActionBar().isShowing());
  }

  @Test
  public void withoutUriLoadsTheContentWebPage() {
    // Set before the activity is created, since the URL is expected to be loaded during setup.
    LaunchActivity.webPageUrl = "http://localhost:8765/index.html";
    WebActivity activity = Robolectric.setupActivity(WebActivity.class);
    assertEquals("http://localhost:8765/index.html", shadowOf(activity.webView).getLastLoadedUrl());
  }
}

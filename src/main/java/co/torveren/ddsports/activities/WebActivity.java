/*
 * Shows a web page in a WebView: the intent's "uri" extra, loaded with headers built from an
 * optional "pData" JSON extra, or LaunchActivity.webPageUrl when no "uri" is given. The "ua" entry
 * becomes a User-Agent header and each entry of the "h" object another header. Interstitials are
 * loaded at creation and shown on start, on every finished page and on Back. WebPageClient keeps
 * all navigation inside the view and hides the spinner once a page finishes or fails.
 */
package co.torveren.ddsports.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import co.torveren.ddsports.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppnextInterstitialHelper;
import app.ads.MoPubInterstitialHelper;
import app.ads.MoPubInterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public AppnextInterstitialHelper appnextHelper;
    /**
     * Never null; filled only from "pData", so it stays empty when that extra is missing or has no
     * usable entries.
     */
    public final Map<String, String> requestHeaders = new HashMap<>();
    @Override
    public void onBackPressed() {

        // super runs first, so the interstitial is requested while the activity is already
        // finishing.
        super.onBackPressed();
        appnextHelper.showInterstitial();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getSupportActionBar().hide();
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_circular);

        webView.setWebViewClient(new WebPageClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        // DOM storage and JavaScript are turned on for the loaded pages.
        webView.getSettings().setJavaScriptEnabled(true);

        MoPubInterstitialHelper mpHelper = new MoPubInterstitialHelper(this);
        mpHelper.interstitial.setInterstitialAdListener(new MoPubInterstitialAdListener(mpHelper, this));
        mpHelper.interstitial.load();

        appnextHelper = new AppnextInterstitialHelper(this);

        Intent intent = this.getIntent();

        // Without a "uri" extra the fallback page loads with no headers, and the spinner stays
        // until onPageFinished.
        if (intent != null && intent.hasExtra("uri")) {

            String url = intent.getStringExtra("uri");

            if (intent.hasExtra("pData")) {
                if (intent.getStringExtra("pData") != null && !intent.getStringExtra("pData").isEmpty()) {
                    try {
                        JSONObject pDataJSON = new JSONObject(intent.getStringExtra("pData"));
                        if (pDataJSON.has("ua")) {
                            if (!pDataJSON.optString("ua").isEmpty()) {
                                String userAgent = pDataJSON.getString("ua");
                                // The user agent travels as a request header, so it applies only
                                // to the load that receives these headers.
                                requestHeaders.put("User-Agent", userAgent);
                            }
                        }
                        if (pDataJSON.has("h")) {
                            JSONObject hJOBJ = pDataJSON.getJSONObject("h");
                            for (int i = 0; i < hJOBJ.names().length(); i++) {
                                String key = hJOBJ.names().getString(i);
                                String value = hJOBJ.getString(key);
                                // Later keys overwrite earlier ones, so an "h" entry named
                                // User-Agent replaces the "ua" value.
                                requestHeaders.put(key, value);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The header variant is used only when at least one header was parsed.
            if (requestHeaders != null && !requestHeaders.isEmpty()) {
                webView.loadUrl(url, requestHeaders);
            } else {
                webView.loadUrl(url);
            }
            appnextHelper.showInterstitial();

            // On this path the spinner is hidden at once instead of waiting for onPageFinished.
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {

            webView.loadUrl(LaunchActivity.webPageUrl);

        }
    }

    public class WebPageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished page, so each navigation asks for another interstitial.
            appnextHelper.showInterstitial();
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(WebActivity.this, "An error occurred", Toast.LENGTH_SHORT).show();
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same view; these later loads carry none of the "pData"
            // headers.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // WebView reports HTTP errors for sub-resources too, so a failing image or script also
            // shows this message.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(WebActivity.this, "An error occurred", Toast.LENGTH_SHORT).show();
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }
}

/*
 * Runnable that turns a fetched stream URL into a screen launch. It first dismisses the
 * StreamLoader's loading dialog if there is one. Then, when the URL is non-empty, the loader's
 * launchMode picks one of four intents, and the item id, name, optional vpn value and the loader's
 * player data go along as extras to the in-app screens. Any exception from startActivity is shown
 * as a toast instead of propagating. A null or empty URL produces a "no response" toast. A
 * launchMode outside 0 to 3 launches nothing and shows no toast.
 */
package app.net.callbacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import co.torveren.ddsports.activities.PlayerActivity;
import co.torveren.ddsports.activities.WebActivity;

import java.util.Objects;

import org.json.JSONObject;

public final class ResponseIntentTask implements Runnable {
    /**
     * Supplies the context used for every intent and toast, plus the loadingDialog, launchMode and
     * playerData that run() reads.
     */
    public final StreamLoader owner;
    public final String url;
    public final int itemId;
    public final String name;
    /**
     * Passed as the "vpn" extra only when non-empty, and only in modes 0 and 3.
     */
    public final String vpn;

    @Override
    public final void run() {
        // Read into a local and null-checked, so run() still works when no dialog was created.
        ProgressDialog loadingDialog = owner.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Null and empty are treated alike: url "" skips every launch branch and falls to the
        // toast in the else branch.
        if (url != null && !url.isEmpty()) {
            // 0: in-app player, 1: external viewer, 2: external video player, 3: in-app web view
            int launchMode = owner.launchMode;
            if (launchMode == 0) {
                Intent intent = new Intent(owner.context, PlayerActivity.class);
                intent.putExtra("uri", url);
                intent.putExtra("id", itemId);
                intent.putExtra("name", name);
                // SINGLE_TOP plus CLEAR_TOP brings back an existing PlayerActivity and drops any
                // screens above it, rather than stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (!vpn.isEmpty()) {
                    intent.putExtra("vpn", vpn);
                }
                // Player data is sent as a JSON string under "pData" because an intent extra
                // cannot hold a JSONObject; the receiver must parse it back.
                JSONObject playerData = owner.playerData;
                if (playerData != null) {
                    intent.putExtra("pData", playerData.toString());
                }
                try {
                    owner.context.startActivity(intent);
                } catch (Exception e) {
                    String message = Objects.toString(e.getMessage(), e.toString());
                    // startActivity failures such as a missing handler become a toast; one without
                    // a message shows its class name.
                    Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
                }
            } else if (launchMode == 1) {
                // A bare ACTION_VIEW with only the URI lets the system choose whichever app
                // handles that scheme, such as a browser for http.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    owner.context.startActivity(intent);
                } catch (Exception e) {
                    String message = Objects.toString(e.getMessage(), e.toString());
                    Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
                }
            } else if (launchMode == 2) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "video/*");
                try {
                    owner.context.startActivity(intent);
                } catch (Exception e) {
                    String message = Objects.toString(e.getMessage(), e.toString());
                    Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
                }
            } else if (launchMode == 3) {
                // Carries the same extras as the player branch but sets no activity flags, so a
                // new WebActivity is placed on the back stack.
                Intent intent = new Intent(owner.context, WebActivity.class);
                intent.putExtra("uri", url);
                intent.putExtra("id", itemId);
                intent.putExtra("name", name);
                if (!vpn.isEmpty()) {
                    intent.putExtra("vpn", vpn);
                }
                JSONObject playerData = owner.playerData;
                if (playerData != null) {
                    intent.putExtra("pData", playerData.toString());
                }
                try {
                    owner.context.startActivity(intent);
                } catch (Exception e) {
                    String message = Objects.toString(e.getMessage(), e.toString());
                    Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Reached only for a null or empty URL; the dialog has already been dismissed above.
            Toast.makeText(owner.context, "No response from server, please try again.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public ResponseIntentTask(StreamLoader owner, String url, int itemId, String name, String vpn) {
        this.owner = owner;
        this.url = url;
        this.itemId = itemId;
        this.name = name;
        this.vpn = vpn;
    }
}

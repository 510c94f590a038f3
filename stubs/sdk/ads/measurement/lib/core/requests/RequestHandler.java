/* Stand-in for the ad-measurement SDK, which is not rebuilt here: only the members the app calls. */
package sdk.ads.measurement.lib.core.requests;

import android.content.Context;
import android.os.Handler;

import app.bootstrap.Preconditions;

import sdk.ads.measurement.lib.core.state.SdkManager;

public class RequestHandler {
    public final Handler handler;
    public final Context context;
    public final Preconditions preconditions;
    public final SdkManager sdkManager;

    public RequestHandler(Handler handler, Context context, Preconditions preconditions, SdkManager sdkManager) {
        this.handler = handler;
        this.context = context;
        this.preconditions = preconditions;
        this.sdkManager = sdkManager;
    }
}

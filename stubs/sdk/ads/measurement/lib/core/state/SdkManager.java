/* Stand-in for the ad-measurement SDK, which is not rebuilt here: only the members the app calls. */
package sdk.ads.measurement.lib.core.state;

import sdk.ads.measurement.lib.core.requests.RequestHandler;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public RequestHandler requestHandler;

    public static SdkManager getInstance() {
        return INSTANCE;
    }
}

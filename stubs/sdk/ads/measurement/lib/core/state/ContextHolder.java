/* Stand-in for the ad-measurement SDK, which is not rebuilt here: only the members the app calls. */
package sdk.ads.measurement.lib.core.state;

import android.content.Context;

public class ContextHolder {
    public static final ContextHolder instance = new ContextHolder();

    public Context context;
}

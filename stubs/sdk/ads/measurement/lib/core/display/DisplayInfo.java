/* Stand-in for the ad-measurement SDK, which is not rebuilt here: only the members the app calls. */
package sdk.ads.measurement.lib.core.display;

import android.view.WindowManager;

public class DisplayInfo {
    public static WindowManager windowManager;
    public static float density;
}

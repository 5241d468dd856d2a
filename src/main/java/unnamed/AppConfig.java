package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's settings, and the animation chosen on the menu.
 */
public class AppConfig {

	/** 1, 2 or 3: the animation that Anim_Activity shows. */
	public static int selectedType = 1;

	public static String placementId = "YOUR_PLACEMENT_ID";
	public static String interstitialPlacementId = "YOUR_PLACEMENT_ID";

	/** The promoted-apps list; the stand-in in stubs/adlist is served here on this machine. */
	public static String adListUrl = "http://127.0.0.1:8765/applist.json";

	/**
	 * Needs a context that provides the connectivity service.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network counts as offline, and so does one that exists but is not connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}

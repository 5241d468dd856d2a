/* Stand-in for the Appnext ad SDK, which no reachable registry serves: no ad network here. */
package com.appnext.core;

import android.content.Context;
import android.util.Log;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

/** What the interstitial and the full-screen video share. */
public class Ad {
	private final String placementId;

	public Ad(Context context, String placementId) {
		this.placementId = placementId;
	}

	/**
	 * Callbacks are dropped, so none ever runs, unlike Appnext.
	 */
	public void setOnAdClickedCallback(OnAdClicked callback) {
	}

	public void setOnAdClosedCallback(OnAdClosed callback) {
	}

	public void setOnAdErrorCallback(OnAdError callback) {
	}

	public void setOnAdLoadedCallback(OnAdLoaded callback) {
	}

	/** No ad was loaded, so nothing shows; the call is only logged. */
	public void showAd() {
		Log.i("Appnext", "showAd " + placementId + ": no ad to show");
	}
}

/* Stand-in for the Appnext ad SDK, which no reachable registry serves: no ad network here. */
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;
import com.appnext.core.callbacks.OnVideoEnded;

public class FullScreenVideo extends Ad {
	public FullScreenVideo(Context context, String placementId) {
		super(context, placementId);
	}

	/**
	 * The callback is dropped, unlike Appnext, which calls it.
	 */
	public void setOnVideoEndedCallback(OnVideoEnded callback) {
	}

	public void setBackButtonCanClose(boolean canClose) {
	}

	public void setShowClose(boolean showClose) {
	}
}

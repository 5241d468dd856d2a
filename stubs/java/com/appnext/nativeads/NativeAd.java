/* Stand-in for the Appnext ad SDK, which no reachable registry serves: no ad network here. */
package com.appnext.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.appnext.core.AppnextError;

import java.util.ArrayList;

/** Every load fails, as with no network to ask; so no ad is ever loaded and its values are null. */
public class NativeAd {
	private NativeAdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setPrivacyPolicyColor(int color) {
	}

	public void setAdListener(NativeAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports failure before loadAd returns, unlike a real network load.
	 */
	public void loadAd(NativeAdRequest request) {
		if (listener != null) {
			listener.onError(this, new AppnextError());
		}
	}

	public void downloadAndDisplayImage(ImageView view, String url) {
	}

	public String getIconURL() {
		return null;
	}

	public String getAdTitle() {
		return null;
	}

	public String getStoreRating() {
		return null;
	}

	public String getAdDescription() {
		return null;
	}

	public void setMediaView(MediaView view) {
	}

	public void registerClickableViews(ArrayList<View> views) {
	}

	public void setNativeAdView(NativeAdView view) {
	}

	public void destroy() {
	}
}

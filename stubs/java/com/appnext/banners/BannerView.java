/* Stand-in for the Appnext ad SDK, which no reachable registry serves: no ad network here. */
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty frame: no banner is ever loaded into it. */
public class BannerView extends FrameLayout {
	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads nothing, unlike Appnext, which fetches a banner.
	 */
	public void loadAd(BannerAdRequest request) {
	}

	public void setBannerListener(BannerListener listener) {
	}
}

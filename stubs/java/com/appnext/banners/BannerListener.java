/* Stand-in for the Appnext ad SDK, which no reachable registry serves: no ad network here. */
package com.appnext.banners;

import com.appnext.core.AppnextError;

public abstract class BannerListener {
	public void onError(AppnextError error) {
	}
}

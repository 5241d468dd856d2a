/* Stand-in for the Appnext ad SDK, which no reachable registry serves: no ad network here. */
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.Ad;

public class Interstitial extends Ad {
	public Interstitial(Context context, String placementId) {
		super(context, placementId);
	}
}

/* Stand-in for the Appnext ad SDK, which no reachable registry serves: no ad network here. */
package com.appnext.base;

import android.content.Context;

public class Appnext {
	/** There is no ad network to set up. */
	public static void init(Context context) {
	}
}

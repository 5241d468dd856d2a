/* Stand-in for the Appnext ad SDK, which no reachable registry serves: no ad network here. */
package com.appnext.core.callbacks;

public interface OnAdClicked {
}

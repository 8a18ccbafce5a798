// Stand-in for the ad SDK, which no registry serves: init takes the app's ad
// account and shows no ads.
package net.youmi.android;

import android.content.Context;

public class AdManager {
	public static void init(Context context, String appId, String appSecret, int refreshSeconds, boolean testMode) {
	}
}

// Stand-in for the analytics SDK, which no registry serves: it takes the calls
// the screens make and sends nothing.
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {
	public static void onError(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}

/*
 * Opens the promotion screen from the player's right toolbar button. It checks that its nine apps
 * are listed and that an app found by the package manager is labelled installed. Tapping that app
 * only shows a toast. Tapping one that is not installed opens an https download link in a
 * registered browser.
 */
package com.syvavex.ghoststory1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PromotionTest extends GhostTestCase {
	@Test
	public void promotionMarksInstalledAppsAndOffersTheOthersForDownload() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.syvavex.ghoststory3";
		// Registers one app with the shadow package manager so the third row sees it as installed.
		shadowOf(app.getPackageManager()).installPackage(installed);
		StoryDetail detail = openStory(0);
		detail.toolbar_right.performClick();
		StoryPromotion promotion = Robolectric.buildActivity(StoryPromotion.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals(9, promotion.apklist.getAdapter().getCount());
		View third = promotion.apklist.getChildAt(2);
		TextView label = third.findViewById(R.id.apkinstall);
		// The installed label is filled in after setup, so this idles the main looper every 20 ms
		// for up to about two seconds until it appears.
		for (int i = 0; i < 100 && !label.getText().equals(promotion.getString(R.string.apk_install)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("鬼故事3", ((TextView) third.findViewById(R.id.apkname)).getText().toString());
		assertEquals(promotion.getString(R.string.apk_install), label.getText().toString());
		third.findViewById(R.id.apk).performClick();
		assertEquals("已经安装过了", ShadowToast.getTextOfLatestToast());
		// An installed app starts no screen.
		assertNull(shadowOf(promotion).getNextStartedActivity());

		View fourth = promotion.apklist.getChildAt(3);
		assertEquals(promotion.getString(R.string.apk_download), ((TextView) fourth.findViewById(R.id.apkinstall)).getText().toString());
		ComponentName browser = new ComponentName("org.example.web", "org.example.web.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		shadowOf(app).checkActivities(true);
		fourth.findViewById(R.id.apk).performClick();
		Intent download = shadowOf(promotion).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertTrue(download.getDataString().startsWith("https://"));
		// The fourth row, index 3, links to the fourth app's apk.
		assertTrue(download.getDataString().endsWith("/ghoststory4.apk"));

		promotion.toolbar_left.performClick();
		assertTrue(promotion.isFinishing());
	}
}

/*
 * Tests the launch path. The launcher intent must open the splash, which copies the story list on
 * first start. The splash then opens the story list at once on a touch. Without a touch it opens
 * the list after 1.8 seconds but within the next 1.5 seconds. A list file that already exists is
 * kept, so the list shows its two stories rather than the sixteen copied by default.
 */
package com.syvavex.ghoststory1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends GhostTestCase {
	/** The first screen of a run pays for loading the framework: open one first, so the splash's timer is measured alone. */
	@Before
	public void warmUp() throws Exception {
		openList();
		// The warm-up copied the list and set static screen state, so the reset runs again; the
		// superclass @Before has already run once before this method.
		freshInstall();
	}

	Splash launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher entry is not the splash.
		assertEquals(Splash.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(Splash.class, launcher).setup().get();
	}

	@Test
	public void touchLeavesTheSplashForTheStoryList() throws Exception {
		assertTrue(app instanceof ApplicationEx);
		Splash splash = launch();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(R.drawable.splash, shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());
		assertTrue(LIST.exists());

		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent next = waitForStart(splash, 1500);
		// The whole wait must stay under two seconds from the splash's own start time, which shows
		// the touch cut the timer short.
		assertTrue(System.currentTimeMillis() - splash.startTime < 2000);
		assertEquals(StoryList.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashLeavesAfterTwoSecondsAndKeepsACopiedList() throws Exception {
		// Writes a two-story list in place first, so the test can tell whether the splash keeps it
		// or overwrites it.
		LIST.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(LIST)) {
			out.write("<list><story><id>1</id><name>a</name></story><story><id>2</id><name>b</name></story></list>");
		}
		Splash splash = launch();
		// No screen may start before 1800 ms after startTime; if 100 ms have already passed, this
		// waits the remaining 1700 ms.
		assertNull(waitForStart(splash, 1800 - (System.currentTimeMillis() - splash.startTime)));
		Intent next = waitForStart(splash, 1500);
		assertEquals(StoryList.class.getName(), next.getComponent().getClassName());
		StoryList list = Robolectric.buildActivity(StoryList.class, next).setup().get();
		assertEquals(2, list.storylistview.getAdapter().getCount());
	}
}

package com.syvavex.ghoststory1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts each test as a fresh install: static screen state cleared, no copied list. */
@RunWith(RobolectricTestRunner.class)
public abstract class GhostTestCase {
	static final File LIST = new File("/data/data/com.syvavex.ghoststory1/files/list.xml");
	static final int LENGTH = 65000;
	Application app;
	ServiceController<StoryService> service;

	@Before
	public void freshInstall() {
		app = RuntimeEnvironment.getApplication();
		LIST.delete();
		StoryList.listdata = null;
		StoryPromotion.listdata = null;
		ApplicationEx.cur_pos = -1;
		StoryService.playPosition = -1;
		StoryService.mplayer = null;
		BaseActivity.sAllActivity.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
	}

	@After
	public void stopProgressThread() {
		StoryService.playFlag = false;
		LIST.delete();
	}

	StoryList openList() throws IOException {
		if (!LIST.exists()) new XMLData().copyXML(app);
		return Robolectric.buildActivity(StoryList.class).setup().get();
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static int shownIcon(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/** Taps a row of the list and starts the player and its service from what the row sent. */
	StoryDetail openStory(int position) throws IOException {
		StoryList list = openList();
		row(list.storylistview, position).findViewById(R.id.story).performClick();
		StoryDetail detail = Robolectric.buildActivity(StoryDetail.class, shadowOf(list).getNextStartedActivity()).setup().get();
		service = Robolectric.buildService(StoryService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		return detail;
	}

	/** Hands the service the control that a screen just sent, as the system does. */
	void deliver() {
		service.get().onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
	}

	/** Runs the main looper until the screen has started another, or the time runs out. */
	static Intent waitForStart(android.app.Activity from, long millis) throws InterruptedException {
		Intent next = null;
		for (long end = System.currentTimeMillis() + millis; next == null && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(from).getNextStartedActivity();
		}
		return next;
	}
}

/*
 * Drives the player screen and its service through a row tap, the play, previous and next buttons,
 * seeking, the end of a story, a second player screen and the back key. Each button click sends a
 * service intent, which deliver() hands to the service before the state is checked. The seek bar
 * is fed by a separate thread, so its progress and the number of live threads are polled rather
 * than read once.
 */
package com.syvavex.ghoststory1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlayerTest extends GhostTestCase {
	static String shown(android.widget.TextView view) {
		return view.getText().toString();
	}

	/** Counts the live threads that update the seek bar. */
	static long progressThreads() {
		// A thread counts when it is alive and some frame of its stack is StoryService's run
		// method.
		return Thread.getAllStackTraces().entrySet().stream().filter(thread -> thread.getKey().isAlive()
				&& Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().equals(StoryService.class.getName()) && frame.getMethodName().equals("run"))).count();
	}

	static void assertProgressThreads(long expected) throws InterruptedException {
		// Polls up to 100 times 20 ms, about two seconds, because the thread starts or ends on its
		// own schedule.
		for (int i = 0; i < 100 && progressThreads() != expected; i++) Thread.sleep(20);
		assertEquals(expected, progressThreads());
	}

	@Test
	public void pickingAStoryPlaysItOnThePlayer() throws Exception {
		openStory(3);
		// Row 3 is the fourth story. The shadow player reports 65000 ms, which the screen shows as
		// 01:05.
		assertEquals("鬼故事 第4集", shown(StoryDetail.storyname));
		assertEquals("01:05", shown(StoryDetail.counttime));
		assertEquals(R.drawable.pause, shownIcon(StoryDetail.play));
		assertEquals(LENGTH, StoryDetail.seekbar.getMax());
		assertTrue(StoryService.mplayer.isPlaying());
		assertEquals(3, ApplicationEx.cur_pos);

		// Advancing the main looper by three seconds moves the shadow player's clock. The seek bar
		// is set from a real thread, so progress is polled until it reaches 3000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		for (int i = 0; i < 100 && StoryDetail.seekbar.getProgress() < 3000; i++) Thread.sleep(20);
		assertEquals(3000, StoryDetail.seekbar.getProgress());
	}

	@Test
	public void controlsPauseSkipWrapSeekAndMoveOnAtTheEnd() throws Exception {
		StoryDetail detail = openStory(0);
		StoryDetail.play.performClick();
		deliver();
		assertFalse(StoryService.mplayer.isPlaying());
		assertEquals(R.drawable.play, shownIcon(StoryDetail.play));
		// Pausing must also end the progress thread.
		assertProgressThreads(0);
		StoryDetail.play.performClick();
		deliver();
		assertTrue(StoryService.mplayer.isPlaying());
		assertEquals(R.drawable.pause, shownIcon(StoryDetail.play));

		detail.pre.performClick();
		deliver();
		// With sixteen stories, previous from position 0 wraps to the last, 15.
		assertEquals(15, ApplicationEx.cur_pos);
		assertEquals("鬼故事 第16集", shown(StoryDetail.storyname));
		detail.next.performClick();
		deliver();
		// Next from 15 wraps back to 0.
		assertEquals(0, ApplicationEx.cur_pos);
		detail.next.performClick();
		deliver();
		assertEquals(1, ApplicationEx.cur_pos);

		// Seeks to 60000 of 65000 ms as if the user dragged, so the current time shows 01:00.
		shadowOf(StoryDetail.seekbar).getOnSeekBarChangeListener().onProgressChanged(StoryDetail.seekbar, 60000, true);
		assertEquals("01:00", shown(StoryDetail.currenttime));
		// Six more seconds pass the 65000 ms end, so completion moves on to position 2 and keeps
		// playing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(2, ApplicationEx.cur_pos);
		assertEquals("鬼故事 第3集", shown(StoryDetail.storyname));
		assertTrue(StoryService.mplayer.isPlaying());
		// After all the pauses and skips, exactly one progress thread must be left running.
		assertProgressThreads(1);
	}

	@Test
	public void aNewPlayerScreenForThePlayingStoryKeepsItPlaying() throws Exception {
		StoryDetail detail = openStory(2);
		// A second player screen is built from the same intent for the story already playing; its
		// service intent must not stop or reset the playback.
		Robolectric.buildActivity(StoryDetail.class, detail.getIntent()).setup();
		deliver();
		assertTrue(StoryService.mplayer.isPlaying());
		assertEquals("01:05", shown(StoryDetail.counttime));
		assertEquals(LENGTH, StoryDetail.seekbar.getMax());
		assertEquals(R.drawable.pause, shownIcon(StoryDetail.play));
	}

	@Test
	public void leavingThePlayerAndComingBackKeepsTheStoryPlaying() throws Exception {
		StoryDetail detail = openStory(4);
		// The back key must be consumed and must start the story list.
		assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		StoryList list = Robolectric.buildActivity(StoryList.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		// The list marks row 4, the playing story, with the playing icon.
		assertEquals(R.drawable.storyplay, shownIcon(row(list.storylistview, 4).findViewById(R.id.storyplaystate)));
		row(list.storylistview, 4).findViewById(R.id.story).performClick();
		assertTrue(list.isFinishing());
		// Tapping the playing row only finishes the list; the existing player screen stays open.
		assertFalse(detail.isFinishing());

		detail.toolbar_left.performClick();
		Intent back = shadowOf(detail).getNextStartedActivity();
		assertEquals(StoryList.class.getName(), back.getComponent().getClassName());
		list = Robolectric.buildActivity(StoryList.class, back).setup().get();
		list.toolbar_right.performClick();
		assertTrue(list.isFinishing());
		// The now-playing button returns without sending the service any new intent, and story 4
		// keeps playing.
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(StoryService.mplayer.isPlaying());
		assertEquals(4, ApplicationEx.cur_pos);
	}
}

/*
 * Tests the story list screen: the sixteen copied stories, the playing marker taken from
 * ApplicationEx.cur_pos when the list is built, and the now-playing button. It also tests the
 * back-key quit dialog, whose neutral button only closes it. Its positive button stops the service
 * and finishes every open screen.
 */
package com.syvavex.ghoststory1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StoryListTest extends GhostTestCase {
	@Test
	public void listShowsEveryStoryAndMarksOnlyThePlayingOne() throws Exception {
		StoryList list = openList();
		// The copied default list holds sixteen stories.
		assertEquals(16, list.storylistview.getAdapter().getCount());
		View first = row(list.storylistview, 0);
		assertEquals("鬼故事 第1集", ((TextView) first.findViewById(R.id.storyname)).getText().toString());
		assertEquals(R.drawable.storynotplay, shownIcon(first.findViewById(R.id.storyplaystate)));

		// cur_pos is read when the list is built, so the list is reopened after each change to
		// pick up the new marker.
		ApplicationEx.cur_pos = 2;
		list = openList();
		assertEquals(R.drawable.storyplay, shownIcon(row(list.storylistview, 2).findViewById(R.id.storyplaystate)));
		ApplicationEx.cur_pos = 5;
		list = openList();
		// Moving cur_pos from 2 to 5 clears the old row's marker.
		assertEquals(R.drawable.storynotplay, shownIcon(row(list.storylistview, 2).findViewById(R.id.storyplaystate)));
		assertEquals(R.drawable.storyplay, shownIcon(row(list.storylistview, 5).findViewById(R.id.storyplaystate)));
	}

	@Test
	public void nowPlayingAsksForAStoryUntilOneIsPlaying() throws Exception {
		StoryList list = openList();
		list.toolbar_right.performClick();
		assertEquals("请先选择故事播放！", ShadowToast.getTextOfLatestToast());
		// With cur_pos at -1 nothing is playing, so the button shows a toast and the list stays
		// open.
		assertFalse(list.isFinishing());

		ApplicationEx.cur_pos = 1;
		list.toolbar_right.performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void quitDialogStopsTheServiceAndClosesEveryScreen() throws Exception {
		StoryDetail detail = openStory(1);
		detail.toolbar_left.performClick();
		StoryList list = Robolectric.buildActivity(StoryList.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		AlertDialog dialog = pressBack(list);
		assertEquals(list.getString(R.string.dialog_title), shadowOf(dialog).getTitle().toString());
		assertEquals(list.getString(R.string.dialog_message), shadowOf(dialog).getMessage().toString());
		// The neutral button only dismisses the dialog.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(list.isFinishing());

		pressBack(list).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StoryService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// Robolectric records the stop request but does not destroy the service, so the
		// controller's destroy runs onDestroy. After that the player must be null and cur_pos back
		// at -1.
		service.destroy();
		assertNull(StoryService.mplayer);
		assertEquals(-1, ApplicationEx.cur_pos);
		assertTrue(list.isFinishing());
		// Quitting finishes the hidden player screen as well as the list.
		assertTrue(detail.isFinishing());
	}

	static AlertDialog pressBack(StoryList list) {
		// The back key must be consumed and must show the quit dialog.
		assertTrue(list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}
}

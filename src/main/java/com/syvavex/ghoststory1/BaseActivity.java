/*
 * Base for the app's activities. Every live instance is kept in the static sAllActivity, added in
 * onCreate and removed in onDestroy, so exit() can finish them all at once. It also reports pause
 * and resume to MobclickAgent.
 */
package com.syvavex.ghoststory1;

import android.app.Activity;
import android.os.Bundle;

import com.mobclick.android.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import roboguice.activity.RoboActivity;

public class BaseActivity extends RoboActivity {
	public static List<Activity> sAllActivity = new LinkedList<Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sAllActivity.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sAllActivity.remove(this);
	}

	public void exit() {

		for (Activity activity : sAllActivity) {
			activity.finish();
		}
		// finish() does not run onDestroy during this loop, so the list is cleared here
		// explicitly.
		sAllActivity.clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}

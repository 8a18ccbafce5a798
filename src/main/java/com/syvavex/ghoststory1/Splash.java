/*
 * Startup screen. It starts error reporting and the ad manager, and calls copyXML when isXMLExist
 * reports false. It then polls every 200 ms on a daemon Timer. Once two seconds have passed since
 * startTime, or after the first touch, it posts a message to a main-thread Handler, which starts
 * StoryList and finishes this activity.
 */
package com.syvavex.ghoststory1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.mobclick.android.MobclickAgent;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import net.youmi.android.AdManager;

public class Splash extends BaseActivity {

	Timer timer = null;
	long startTime = 0;
	Boolean _active = true;

	/**
	 * Created on the main thread, so startActivity and finish run on the UI thread instead of the
	 * Timer's thread.
	 */
	private final Handler timerHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Intent intent = new Intent(Splash.this, StoryList.class);

			startActivity(intent);
			Splash.this.finish();
		}
	};
	// Leaves the splash screen after two seconds or after the first touch
	private final TimerTask task = new TimerTask() {

		public void run() {
			// The first tick runs near 0 ms and later ticks run every 200 ms, so the time test
			// passes at about the tenth tick; a touch makes the next tick pass, within 200 ms.
			if (task.scheduledExecutionTime() - startTime >= 2 * 1000
					|| !_active) {
				Message message = timerHandler.obtainMessage();
				message.what = 1;
				timerHandler.sendMessage(message);

				// Cancelling both the timer and the task makes the message go out only once.
				timer.cancel();
				this.cancel();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		setContentView(R.layout.splash);
	}

	private void init() {
		MobclickAgent.onError(this);
		AdManager.init(this, ApplicationEx.youmiID, ApplicationEx.youmiKEY, 30, false);
		
		XMLData xmldata = new XMLData();
		if (!xmldata.isXMLExist()) {
			try {
				xmldata.copyXML(this);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Set just before scheduling, so elapsed time is measured from when polling starts.
		startTime = System.currentTimeMillis();
		setTimer();

	}

	private void setTimer() {
		timer = new Timer(true);
		timer.schedule(task, 0, 200);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the initial press counts; every touch event is consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}
}

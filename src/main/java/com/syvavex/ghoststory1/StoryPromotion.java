/*
 * Shows nine Apk entries built from the string resources app_1 to app_9 and package_1 to
 * package_9, cached in the static listdata. A background thread checks each package with
 * checkPrograme. On each match it sets that entry's installed flag and posts a message. The
 * main-thread handler then refreshes the adapter, so the labels change as the checks finish.
 */
package com.syvavex.ghoststory1;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class StoryPromotion extends BaseActivity {
	@InjectView(R.id.toolbar_left)
	ImageView toolbar_left;
	
	@InjectView(R.id.apklist)
	ListView apklist;
	
	public ApkAdapter adapter;

	public static List<Apk> listdata = null;
	
	/**
	 * Created on the main thread, because notifyDataSetChanged must run on the UI thread.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			adapter.notifyDataSetChanged();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.storypromotion);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		if(listdata==null) listdata = getData();
		adapter = new ApkAdapter(this, R.layout.apklist, listdata);

		apklist.setAdapter(adapter);
		
		toolbar_left.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StoryPromotion.this.finish();
			}
		});
		
		// Mutates the shared items off the UI thread and sends one message per installed package,
		// so three matches cause three refreshes.
		Thread thread = new Thread() {
			public void run() {
				super.run();
				for (int i = 0; i < listdata.size(); i++) {
					if (ApplicationEx.checkPrograme(StoryPromotion.this, listdata.get(i).packagename)) {
						listdata.get(i).installed = true;
						Message message = handler.obtainMessage();
						message.what = 1;
						handler.sendMessage(message);
					}
				}
			}
		};
		thread.start();
	}
	
	public  List<Apk> getData() {
		List<Apk> list = new ArrayList<Apk>();
		Apk apk;
		// i runs from 0 to 8, giving nine entries; getIdentifier returns 0 for a missing name, and
		// getString(0) then throws.
		for (int i = 0; i <= 8; i++) {
			int curappid = this.getResources().getIdentifier("app_" + (i+1), "string", this.getPackageName());
			int curpackageid = this.getResources().getIdentifier("package_" + (i+1), "string", this.getPackageName());
			String packagename = this.getString(curpackageid);
        	// Every entry starts as not installed; only the background check sets it to true.
        	boolean installed = false;
			apk = new Apk(this.getString(curappid),packagename,installed);
			list.add(apk);
		}
		return list;
	}
}

/*
 * Player screen for one story. It reads the "position" extra, shows that story's name from
 * StoryList.listdata, and sends commands to StoryService through playMusic. Each command is a
 * startService call carrying a control word and playPosition. The seek bar seeks
 * StoryService.mplayer and updates the time label. The views and timing values are static, so they
 * can be reached without an instance.
 */
package com.syvavex.ghoststory1;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import roboguice.inject.InjectView;

public class StoryDetail extends BaseActivity {
	@InjectView(R.id.toolbar_left)
	ImageView toolbar_left;
	
	@InjectView(R.id.toolbar_right)
	RelativeLayout toolbar_right;
	
	@InjectView(R.id.pre)
	ImageView pre;
	
	/**
	 * Static view fields are reassigned by findBy on each onCreate, so they point at the views of
	 * the most recently created StoryDetail.
	 */
	public static TextView storyname;
	public static ImageView play;
	
	@InjectView(R.id.next)
	ImageView next;
	
	public static SeekBar seekbar;
	public static TextView currenttime;
	public static TextView counttime;
	
	public static int countTime;
	public static int playingTime;
	/**
	 * Index into StoryList.listdata, taken from the "position" extra and sent with every command.
	 */
	public static int playPosition;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.storydetail);
		for(int i=0;i<sAllActivity.size();i++) System.out.println(sAllActivity.get(i).getLocalClassName());
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Must run before the static views are used below; otherwise they are null or still point
		// at an older instance's views.
		findBy();
		
		// getExtras() returns the bundle StoryAdapter attached; this line assumes the starting
		// intent carries one.
		playPosition = getIntent().getExtras().getInt("position");
		storyname.setText(StoryList.listdata.get(playPosition).getName());
		// Sends "open" on every creation, including when this screen is recreated for the same
		// story.
		playMusic("open");
		// Starts StoryList without finishing this screen.
		toolbar_left.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent intent = new Intent(StoryDetail.this,StoryList.class);
					startActivity(intent);
			}
		});
		toolbar_right.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StoryDetail.this,StoryPromotion.class);
				startActivity(intent);
			}
		});
		
		pre.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playMusic("pre");
			}
		});
		play.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playMusic("play");
			}
		});
		next.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playMusic("next");
			}
		});
		
		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress is treated as milliseconds: it goes to seekTo and to toTime. Without a
				// player the bar is held at 0.
				if(StoryService.mplayer!=null){
					// Only user drags seek; changes made in code only refresh the time label.
					if(fromUser) StoryService.mplayer.seekTo(progress);
					currenttime.setText(ApplicationEx.toTime(progress));
				}
				else
				{
					seekBar.setProgress(0);
				}
			}
		});
	}
	
	
    public void findBy(){
    	seekbar = (SeekBar) findViewById(R.id.seekbar);
    	currenttime = (TextView) findViewById(R.id.currenttime);
    	counttime = (TextView) findViewById(R.id.counttime);
    	play = (ImageView) findViewById(R.id.play);
    	storyname = (TextView) findViewById(R.id.storyname);
    }
    
    /**
     * Each call is a separate startService request, delivered to the already-running service if
     * there is one.
     */
    public void playMusic(String control){
    	Intent play = new Intent(this,StoryService.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("control", control);
		bundle.putInt("playPosition", playPosition);
		play.putExtras(bundle);
		
		startService(play);
    }
    
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// The first back press opens StoryList instead of finishing this screen; repeated key
		// events fall through to the default.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent(StoryDetail.this,StoryList.class);
			startActivity(intent);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	
}

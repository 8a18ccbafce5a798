/*
 * Plays audio stories from StoryList.listdata through one MediaPlayer, driven by the "control"
 * extra of each start intent: "pre" and "next" step the index with wraparound, and "play" and
 * "open" go straight to playMusic. playMusic reloads the player only when the requested index
 * differs from ApplicationEx.cur_pos, then pauses or starts playback, updates StoryDetail's static
 * views and starts a progress thread. When a story finishes, onCompletion calls playNext, so
 * playback moves on by itself. The public static fields are shared with the progress thread, and
 * onDestroy resets them.
 */
package com.syvavex.ghoststory1;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

import roboguice.service.RoboService;

public class StoryService extends RoboService implements MediaPlayer.OnCompletionListener,Runnable{
	/**
	 * Kept static; onCreate releases any player still held here before creating its own.
	 */
	public static MediaPlayer mplayer = null;
	public static int playPosition =-1;
	/**
	 * True only while the progress loop should keep running; cleared before stepping or reloading
	 * and in onDestroy.
	 */
	public static boolean playFlag = false; 
	/**
	 * Holds the newest progress thread; run() stops looping once this points to another thread.
	 */
	public static Thread progress = null;
	/**
	 * Holds the command from the last start intent; playMusic uses it to tell "play" (which
	 * toggles pause) from "open".
	 */
	public String control = "";
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		//清除播放器對像
		if (mplayer!=null) {
			mplayer.reset();
			mplayer.release();
			mplayer = null;
		}
		mplayer = new MediaPlayer();
		// Registering the service here makes a finished story advance through onCompletion.
		mplayer.setOnCompletionListener(this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		playPosition =-1;
		// Setting cur_pos to -1 makes the next playMusic call see a different index and reload the
		// file.
		ApplicationEx.cur_pos=-1;
		playFlag = false;
		System.out.println("service destroy");
		if (mplayer != null) {
			mplayer.stop();
			mplayer.release();
			mplayer = null;
		}
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		playNext();
	}
	@Override
	public void run() {
		// Updates the seek bar once a second until playFlag is cleared or a newer thread takes over.
		while(playFlag && progress == Thread.currentThread()){
			// The position is in milliseconds, and setInfo sets the seek bar maximum to the
			// duration, so both use the same scale.
			StoryDetail.playingTime=mplayer.getCurrentPosition();
			StoryDetail.seekbar.setProgress(StoryDetail.playingTime);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Every start replaces the index with the intent's value, and "pre" or "next" then step
		// from it.
		playPosition = intent.getExtras().getInt("playPosition");
		control = intent.getExtras().getString("control");
		if (control.equals("pre")) {
			playFlag = false;
			playPre();
		} else if (control.equals("play") || control.equals("open")) {
			playMusic();
		} else if (control.equals("next")) {
			playFlag = false;
			playNext();
		}
	}
	private void playMusic() {
		//看看要不要換歌
		if (playPosition != ApplicationEx.cur_pos) {
			try {
				playFlag = false;
				mplayer.reset();
				// Resolves the raw resource by name; for example, filename "ghost3" looks up
				// raw/ghost3.
				int resid = getResources().getIdentifier(StoryList.listdata.get(playPosition).getFilename(), "raw",getPackageName());
				AssetFileDescriptor fileDesc = getResources().openRawResourceFd(resid);
				mplayer.setDataSource(fileDesc.getFileDescriptor(),
						fileDesc.getStartOffset(), fileDesc.getLength());
				fileDesc.close();
				// prepare is synchronous, so the duration and start below work on a loaded source.
				mplayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (mplayer != null) {
			// The play button pauses a playing story; a newly opened player keeps it playing.
			if (mplayer.isPlaying() && control.equals("play")) {
				StoryDetail.play.setImageResource(R.drawable.play);
				mplayer.pause();
			} else {
				setInfo();
				mplayer.start();
			}
			// Each call starts a new progress thread, which ends the older one; it runs while the story plays.
			playFlag = mplayer.isPlaying();
			progress = new Thread(this);
			progress.start();
			//更新播放位置
			ApplicationEx.cur_pos	= playPosition;
			StoryDetail.playPosition = playPosition;
		}
	}
	private void playPre(){
		// Example: with 5 stories, position 0 becomes -1 and wraps to 4.
		playPosition--;
		if(playPosition<0){
			playPosition=StoryList.listdata.size()-1;
		}
		playMusic();
	}
	public void playNext() {	
		// Example: with 5 stories, position 4 becomes 5 and wraps to 0.
		playPosition++;
		if(playPosition>=StoryList.listdata.size()){
			playPosition=0;
		}
		playMusic();
	}
	/**
	 * Needs a prepared player, because the duration feeds both the total-time label and the seek
	 * bar maximum.
	 */
	public void setInfo(){
		StoryDetail.storyname.setText(StoryList.listdata.get(playPosition).getName());
		StoryDetail.counttime.setText(ApplicationEx.toTime(mplayer.getDuration()));
		StoryDetail.play.setImageResource(R.drawable.pause);
		StoryDetail.seekbar.setMax(mplayer.getDuration());
	}
}

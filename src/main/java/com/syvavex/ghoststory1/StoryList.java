/*
 * Main story list. It fills the static listdata once with XMLData.palseXML, and StoryDetail reads
 * the same list by index. On every creation it clears the playing flags, marks the cur_pos entry,
 * and binds a StoryAdapter. The right toolbar button finishes this screen when a story is selected
 * and otherwise shows a toast. Back opens a quit dialog instead of leaving.
 */
package com.syvavex.ghoststory1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;

import roboguice.inject.InjectView;

public class StoryList extends BaseActivity {
	@InjectView(R.id.toolbar_right)
	RelativeLayout toolbar_right;
	
	@InjectView(R.id.storylist)
	ListView storylistview;
	/**
	 * Static, so it lasts across activity instances for the life of the process; StoryDetail and
	 * StoryAdapter rely on its indices.
	 */
	public static List<GhostStory> listdata = null;
	StoryAdapter storyadapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.storylist);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		toolbar_right.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing returns to whichever activity lies beneath this one in the task.
				if(ApplicationEx.cur_pos != -1){
					StoryList.this.finish();
				}
				else {
					ApplicationEx.displayMsg(StoryList.this, "请先选择故事播放！");
				}
			}
		});
		
		// Parsed only on the first creation; later creations reuse the list and clear every flag,
		// so at most the cur_pos entry ends up marked.
		if (listdata == null) {
			XMLData xmldata = new XMLData();
			listdata = xmldata.palseXML();
		} else {
			for (int i = 0; i < listdata.size(); i++) {
				listdata.get(i).setPlaying(false);
			}
		}
		// When not -1, cur_pos must be a valid index into listdata, or get throws.
		if(ApplicationEx.cur_pos!=-1)
			listdata.get(ApplicationEx.cur_pos).setPlaying(true);
		
		
		storyadapter = new StoryAdapter(this, R.layout.list, listdata);
		storylistview.setAdapter(storyadapter);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Returning true consumes the first back press, so the activity stays open until the
			// dialog's choice.
			quitDialog(this);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
   
	/**
	 * Yes stops StoryService and then calls exit() to finish every tracked activity; the other
	 * button only dismisses the dialog.
	 */
	public static void quitDialog(final BaseActivity activity) {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getText(R.string.dialog_title))
                .setMessage(activity.getResources().getText(R.string.dialog_message))
                .setPositiveButton(R.string.dialog_yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        	// The service is stopped explicitly because exit() only finishes
                        	// activities, and a started service keeps running on its own.
                        	Intent play = new Intent(activity,StoryService.class);
                        	activity.stopService(play);
                        	activity.exit();
                        }
                }).setNeutralButton(R.string.dialog_no,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        	dialog.dismiss();
                        }
                }).create();
 
        dialog.show();
    }
}

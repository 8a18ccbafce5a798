/*
 * Binds GhostStory items to rows that show the name and a playing or not-playing icon. New rows
 * are a RelativeLayout wrapper around the inflated layout, and recycled rows are reused. Tapping
 * the row that StoryService reports as playing, while cur_pos is set, finishes the current
 * activity. Tapping any other row starts StoryDetail with the row position and then calls exit().
 * The started StoryDetail registers itself only in its own onCreate, so exit() does not touch it.
 */
package com.syvavex.ghoststory1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class StoryAdapter extends ArrayAdapter<GhostStory> {
	private final static String TAG = "StoryAdapter";
	private int resource;

	public StoryAdapter(Context context, int resource, List<GhostStory> objects) {
		super(context, resource, objects);
		this.resource = resource;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GhostStory ghoststory = getItem(position);
		
		String name = ghoststory.getName();
		boolean isPlaying = ghoststory.isPlaying();

		RelativeLayout storylistview;
		if (convertView == null) {
			storylistview = new RelativeLayout(getContext());

			String inflater = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater vi;
			vi = (LayoutInflater) getContext().getSystemService(inflater);
			vi.inflate(resource, storylistview, true);
			Log.d(TAG, "convertView is null now");
		} else {
			// The cast is valid because every row this adapter returns is the wrapper built above.
			storylistview = (RelativeLayout) convertView;
			Log.d(TAG, "convertView is not null now");
		}
		
		final ImageView storyplaystate = (ImageView) storylistview
				.findViewById(R.id.storyplaystate);
		TextView storyname = (TextView) storylistview
				.findViewById(R.id.storyname);
		final RelativeLayout story = (RelativeLayout) storylistview.findViewById(R.id.story);
		story.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Requires the row's context to be a BaseActivity; it is the context the adapter
				// was built with.
				BaseActivity storylist = (BaseActivity) v.getContext();
				// Both conditions must hold: a story has been selected, and this row is the one
				// StoryService reports as playing.
				if(ApplicationEx.cur_pos != -1 && position==StoryService.playPosition){
					storylist.finish();
				}
				else{
					Intent intent = new Intent(storylist,StoryDetail.class);
					Bundle bundle=new Bundle();
					// StoryDetail reads this "position" key with getExtras().getInt, so the key
					// names must stay the same.
					bundle.putInt("position", position);
					intent.putExtras(bundle);
					storylist.startActivity(intent);
					storylist.exit();
				}
			}
		});

		// The flag comes from the item itself; StoryList sets it before binding.
		if (isPlaying)
			storyplaystate.setImageResource(R.drawable.storyplay);
		else
			storyplaystate.setImageResource(R.drawable.storynotplay);
		storyname.setText(name);
		return storylistview;
	}
}

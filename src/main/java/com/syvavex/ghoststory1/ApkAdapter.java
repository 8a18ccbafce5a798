/*
 * Builds list rows for Apk items and makes each row a download or notice button. Each row shows
 * the item's name and one of two labels, chosen by whether the item is installed. Recycled rows
 * are reused, and new ones are a RelativeLayout wrapper with the given layout inflated into it. A
 * click on an installed item only shows a toast. Otherwise it opens a download address, numbered
 * by the row's 1-based position, in a browser.
 */
package com.syvavex.ghoststory1;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class ApkAdapter extends ArrayAdapter<Apk> {
	private final static String TAG = "ApkAdapter";
	/**
	 * Layout resource inflated into every new row; getView looks up the apk, apkname and
	 * apkinstall ids in it, so that layout must contain all three.
	 */
	private int resource;

	public ApkAdapter(Context context, int resource, List<Apk> objects) {
		super(context, resource, objects);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Apk apk = getItem(position);
		// Download files are numbered from 1, so the row at position 0 requests file 1 and
		// position 8 requests file 9; final because the click listener captures it.
		final int cur_position = position+1;
		String apkname = apk.getApkname();
		final boolean isinstalled = apk.isInstalled();

		RelativeLayout apklistview;
		if (convertView == null) {
			apklistview = new RelativeLayout(getContext());

			String inflater = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater vi = (LayoutInflater) getContext()
					.getSystemService(inflater);
			vi.inflate(resource, apklistview, true);
			Log.d(TAG, "convertView is null now");
		} else {
			// The cast holds only because every row this adapter returns is the RelativeLayout
			// wrapper built in the branch above.
			apklistview = (RelativeLayout) convertView;
			Log.d(TAG, "convertView is not null now");
		}

		RelativeLayout apklayout = (RelativeLayout) apklistview
				.findViewById(R.id.apk);
		TextView apknameview = (TextView) apklistview
				.findViewById(R.id.apkname);
		TextView apkinstalledview = (TextView) apklistview
				.findViewById(R.id.apkinstall);
		apknameview.setText(apkname);
		if (isinstalled)
			apkinstalledview.setText(parent.getContext().getString(R.string.apk_install));
		else
			apkinstalledview.setText(parent.getContext().getString(R.string.apk_download));

		// A new listener is set on every bind, so a recycled row acts on the flags captured for
		// its current item, not its previous one.
		apklayout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isinstalled) {
					ApplicationEx.displayMsg((Activity)v.getContext(), "已经安装过了");
				} else {
					String url = "https://app.ghoststory.example/apk/ghoststory/ghoststory"+cur_position+".apk";
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
		            intent.setData(Uri.parse(url));
		            // Pins the intent to the stock browser activity first; an explicit component
		            // that is not installed raises the exception caught below.
		            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
		            try {
		            	v.getContext().startActivity(intent);
		            } catch (ActivityNotFoundException e) {
		            	// Without the stock browser, any app that opens the link takes it.
		            	intent.setComponent(null);
		            	v.getContext().startActivity(intent);
		            }
				}
			}
		});

		return apklistview;
	}
}

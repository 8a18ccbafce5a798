/*
 * Application subclass that registers GhostModule with RoboGuice and holds static state and
 * helpers shared by the activities. cur_pos is compared against -1 by StoryList and StoryAdapter.
 */
package com.syvavex.ghoststory1;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.google.inject.Module;

import java.util.List;

import roboguice.application.RoboApplication;

public class ApplicationEx extends RoboApplication{
	public static int cur_pos = -1;
	public static String youmiID = "YOUMI_APP_ID";
	public static String youmiKEY = "YOUMI_APP_SECRET";
	
	@Override
	protected void addApplicationModules(List<Module> modules){
	    modules.add(new GhostModule());
	}

	/**
	 * Milliseconds to "mm:ss", with hours dropped: 3,725,000 ms gives 3725 s, minute 62 and second
	 * 5, then minute 2, so "02:05".
	 */
	public static String toTime(int time) {
		time/=1000;
		int minute = time/60;
		int second = time%60;
		minute%=60;
		return String.format("%02d:%02d", minute, second);
	}
	
	public static void displayMsg(Activity activity,String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Linear scan of all installed packages for an exact name match, stopping at the first hit.
	 */
	public static boolean checkPrograme(Activity activity, String packName) {
		boolean flag = false;
		List<PackageInfo> apps = activity.getPackageManager()
				.getInstalledPackages(0);
		for (PackageInfo app : apps) {
			String pkg = app.packageName;
			if (pkg.equals(packName)) {
				flag = true;
				break;
			}
		}
		return flag;
	}
}

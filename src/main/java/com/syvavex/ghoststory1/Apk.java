/*
 * Holds one promoted app: its apk name, package name and installed flag, with the last two public
 * so callers can set them directly.
 */
package com.syvavex.ghoststory1;

public class Apk {
	private String apkname;
	public String packagename;
	public boolean installed;

	public Apk(String apkname, String packagename, boolean installed) {
		this.apkname = apkname;
		this.packagename = packagename;
		this.installed = installed;
	}

	public String getApkname() {
		return apkname;
	}

	public boolean isInstalled() {
		return installed;
	}
}

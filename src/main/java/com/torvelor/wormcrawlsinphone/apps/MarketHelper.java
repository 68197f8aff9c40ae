package com.torvelor.wormcrawlsinphone.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.torvelor.wormcrawlsinphone.R;

/**
 * Asks the package manager which apps are installed, and opens an app or its store page.
 */
public class MarketHelper
{
	private static MarketHelper instance;
	
	public static synchronized MarketHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MarketHelper();
		}
		return instance;
	}
	
	public static boolean isInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * Starts the first of the two packages that is installed; else opens the store page of
	 * packageName, or the publisher's listing when packageName is null (the catalog entry).
	 */
	public void openApp(Activity activity, String packageName, String altPackageName) {
		for (String name : new String[] { packageName, altPackageName }) {
			if (name != null && isInstalled(name, activity)) {
				Intent launch = activity.getPackageManager().getLaunchIntentForPackage(name);
				if (launch != null) {
					activity.startActivity(launch);
					return;
				}
			}
		}
		String page = packageName == null ? "search?q=pub:" + activity.getString(R.string.publisher_name) : "details?id=" + packageName;
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
	}
}

/*
 * A catalog entry keyed by a numeric id, whose icon is the drawable named "apps_" followed by the
 * id, looked up at runtime.
 */
package com.torvelor.wormcrawlsinphone.apps;

import android.content.Context;

public class AppSlot
{
	int id;
	boolean installed;
	
	int viewId;
	
	public AppSlot(int id) {
		this.id = id;
	}
	
	public int iconResource(Context context) {
		return context.getResources().getIdentifier("apps_" + id, "drawable", context.getPackageName());
	}
	
	
}

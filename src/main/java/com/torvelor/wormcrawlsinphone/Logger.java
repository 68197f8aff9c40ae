/*
 * Writes info-level messages under the tag "Worm", only while the static enabled flag is true.
 */
package com.torvelor.wormcrawlsinphone;

import android.util.Log;

public class Logger {

	
	private static boolean enabled = false;
	
	public static final void log(String message) {
		if (enabled) {
			Log.i("Worm", message);
		}
		
	}
}

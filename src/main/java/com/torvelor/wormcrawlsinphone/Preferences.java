/*
 * Persists the app's settings and counters in one private SharedPreferences file, with a getter
 * and setter pair for each key. Every setter writes with commit, so the value is on disk before it
 * returns and a getter called right after sees it. Getters fall back to a fixed default when a key
 * was never written, and some of these defaults carry meaning. The other-games rotation time reads
 * Long.MIN_VALUE until it is first set, which AppCatalog treats as "never stored", while first-run
 * and sound both default to true.
 */
package com.torvelor.wormcrawlsinphone;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class Preferences {
	
	/**
	 * No range is checked here, and getDelay returns 0 until this method has stored a value.
	 */
	public static final void setDelay(Context c, int delay) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt("wormcrawlsinphone.delay", delay);
		editor.commit();
	}
	
	public static final int getDelay(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		return preferences.getInt("wormcrawlsinphone.delay", 0);
	}
	
	public static final void setCustomDelay(Context c, int delay) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt("wormcrawlsinphone.delay.custom", delay);
		editor.commit();
	}
	
	/**
	 * Returns 15 until setCustomDelay has stored a value.
	 */
	public static final int getCustomDelay(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		return preferences.getInt("wormcrawlsinphone.delay.custom", 15);
	}
	
	/**
	 * This is a one-way flag, because no method here sets it back to false.
	 */
	public static final void setRated(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();		
		editor.putBoolean("wormcrawlsinphone.rated", true);
		editor.commit();
	}
	
	public static final boolean isRated(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		return preferences.getBoolean("wormcrawlsinphone.rated", false);
	}
	
	/**
	 * Stores the current wall-clock time in milliseconds, and getRatedTime returns 0 if this was
	 * never called.
	 */
	public static final void setRatedTime(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putLong("wormcrawlsinphone.rated.time", System.currentTimeMillis());
		editor.commit();
	}
	
	public static final long getRatedTime(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		return preferences.getLong("wormcrawlsinphone.rated.time", 0);
	}
	
	public static final void setTransparentIcon(Context c, boolean status) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean("wormcrawlsinphone.transparent.icon", status);
		editor.commit();
	}
	
	public static final boolean isTransparentIcon(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		return preferences.getBoolean("wormcrawlsinphone.transparent.icon", false);
	}
	
	/**
	 * Another one-way flag, which is read back by hasRunAtLeastOnce.
	 */
	public static final void setRunsAtLeastOnce(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean("wormcrawlsinphone.runs.at.least.once", true);
		editor.commit();
	}
	
	public static final boolean hasRunAtLeastOnce(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		return preferences.getBoolean("wormcrawlsinphone.runs.at.least.once", false);
	}
	
	public static final void setPressedStart(Context c, boolean status) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();	
		editor.putBoolean("wormcrawlsinphone.pressed_start", status);
		editor.commit();		
	}
	
	public static final boolean isPressedStart(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		return preferences.getBoolean("wormcrawlsinphone.pressed_start", false);
	}
	
	/**
	 * Returns the stored tip index and stores the one after it, wrapping to 0 so indexes cycle
	 * from 0 to maxIndex-1. With maxIndex 3, successive calls return 0, 1, 2, 0. A value left over
	 * from a larger maxIndex, such as 5 with maxIndex 3, is returned once while 0 is stored. With
	 * maxIndex 1 or less, 0 is stored each time.
	 */
	public static final int nextTipIndex(Context c, int maxIndex) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		int index = preferences.getInt("wormcrawlsinphone.tip.counter", 0);
		int nextIndex;
		// An index+1 past the last valid index (maxIndex-1) wraps to 0, but the unwrapped index is
		// still the one returned below.
		if (index + 1 > maxIndex - 1) {
			nextIndex = 0;
		} else {
			nextIndex = index + 1;
		}
		Editor editor = preferences.edit();
		editor.putInt("wormcrawlsinphone.tip.counter", nextIndex);			
		editor.commit();			
		return index;
	}
	
	public static final int getWormSize(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		return preferences.getInt("wormcrawlsinphone.wormsize", 0);
	}

	public static final void setWormSize(Context c, int size) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt("wormcrawlsinphone.wormsize", size);
		editor.commit();
	}
	
	/**
	 * Long.MIN_VALUE marks "never set", and AppCatalog.populate checks for it before it starts the
	 * rotation clock.
	 */
	public static final long getOtherGamesRotationTime(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		return preferences.getLong("wormcrawlsinphone.othergamesrotationtime", Long.MIN_VALUE);
	}

	/**
	 * Always stamps the current time, so no arbitrary time can be stored through this method.
	 */
	public static final void setOtherGamesRotationTime(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putLong("wormcrawlsinphone.othergamesrotationtime", System.currentTimeMillis());
		editor.commit();
	}
	
	public static final int getOtherGamesRotationIndex(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		return preferences.getInt("wormcrawlsinphone.othergamesrotationindex", 0);
	}
	
	public static final void setOtherGamesRotationIndex(Context c, int idx) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt("wormcrawlsinphone.othergamesrotationindex", idx);
		editor.commit();
	}
	
	/**
	 * Stores false explicitly, and isFirstTimeAppRun reads true until this has run once.
	 */
	public static final void clearFirstTimeAppRun(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("wormcrawlsinphone.firstTimeAppRun", false);
		edit.commit();
	}


	public static final boolean isFirstTimeAppRun(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		return preferences.getBoolean("wormcrawlsinphone.firstTimeAppRun", true);
	}

	public static final void setSoundEnabled(Context c, boolean status) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();	
		editor.putBoolean("wormcrawlsinphone.sound", status);
		editor.commit();
	}
	
	/**
	 * Sound is treated as on until a value has been stored.
	 */
	public static final boolean isSoundEnabled(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE);
		return preferences.getBoolean("wormcrawlsinphone.sound", true);
	}
	
	
}

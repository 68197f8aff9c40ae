/*
 * Checks Preferences' defaults in a fresh application and that each setter reads back. It also
 * checks that nextTipIndex with a maximum of 3 returns 0, 1, 2 and then 0 again.
 */
package com.torvelor.wormcrawlsinphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void settingsStartAtTheirDefaultsAndReadBackWhatIsSet() {
		assertEquals(0, Preferences.getDelay(context));
		assertEquals(15, Preferences.getCustomDelay(context));
		assertTrue(Preferences.isSoundEnabled(context));
		assertTrue(Preferences.isFirstTimeAppRun(context));
		assertEquals(Long.MIN_VALUE, Preferences.getOtherGamesRotationTime(context));

		Preferences.setCustomDelay(context, 40);
		Preferences.setSoundEnabled(context, false);
		Preferences.clearFirstTimeAppRun(context);
		assertEquals(40, Preferences.getCustomDelay(context));
		// Setting the custom delay leaves getDelay at 0, so the two values are stored apart.
		assertEquals(0, Preferences.getDelay(context));
		assertFalse(Preferences.isSoundEnabled(context));
		assertFalse(Preferences.isFirstTimeAppRun(context));
	}

	@Test
	public void nextTipIndexCyclesBelowMaxIndex() {
		// Each call stores its advance, so consecutive calls on one context return successive
		// indexes.
		assertEquals(0, Preferences.nextTipIndex(context, 3));
		assertEquals(1, Preferences.nextTipIndex(context, 3));
		assertEquals(2, Preferences.nextTipIndex(context, 3));
		assertEquals(0, Preferences.nextTipIndex(context, 3));
	}
}

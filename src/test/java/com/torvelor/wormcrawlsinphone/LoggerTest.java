/*
 * Checks that Logger.log writes nothing under the "Worm" tag.
 */
package com.torvelor.wormcrawlsinphone;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

	@Test
	public void logDropsEveryMessageWhileDisabled() {
		Logger.log("crawling");
		assertTrue(ShadowLog.getLogsForTag("Worm").isEmpty());
	}
}

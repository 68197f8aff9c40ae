/*
 * Tests the launcher screen under Robolectric: the rows against AppCatalog.getApps, row and strip
 * taps against the store URIs MarketHelper builds, and which catalog slot each strip view shows.
 * What the strip shows is checked as installed packages, the stored rotation index and the
 * rotation time change. shownSlot maps a view back to a slot by matching the drawable's source
 * resource id with each slot's icon resource. catalog is read before any test installs a package,
 * so its indexes are the slot indexes, with the catalog entry last.
 */
package com.torvelor.wormcrawlsinphone;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvelor.wormcrawlsinphone.apps.AppCatalog;
import com.torvelor.wormcrawlsinphone.apps.AppInfo;
import com.torvelor.wormcrawlsinphone.apps.MarketHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * These are the same ids, in the same order, that MainActivity passes to AppCatalog.init;
	 * AppStart reuses them.
	 */
	static final int STRIP[] = { R.id.imageview_app1, R.id.imageview_app2, R.id.imageview_app3, R.id.imageview_app4 };

	private final Context context = RuntimeEnvironment.getApplication();
	/** The catalog as the code gives it with nothing installed: slots order, catalog entry last. */
	private final AppInfo catalog[] = AppCatalog.getApps(context);

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The slot whose icon the strip's view at position shows, or -1 when that view is hidden. */
	private int shownSlot(MainActivity activity, int position) {
		ImageView view = activity.findViewById(STRIP[position]);
		if (view.getVisibility() != View.VISIBLE) {
			return -1;
		}
		// Returns the first slot whose icon matches, so two slots sharing an icon resource would
		// report the lower index.
		for (int i = 0; i < AppCatalog.slots.length; i++) {
			if (AppCatalog.slots[i].iconResource(context) == Shadows.shadowOf(view.getDrawable()).getCreatedFromResId()) {
				return i;
			}
		}
		// A visible view whose icon belongs to no slot fails the test instead of returning -1.
		throw new AssertionError("unknown icon");
	}

	@Test
	public void listShowsEveryAppNotInstalledThenTheCatalogEntryAndTheStripFourIcons() {
		MainActivity activity = start();
		ListView list = activity.findViewById(R.id.listview_apps);
		// With nothing installed, there is one row per slot plus the catalog entry.
		assertEquals(AppCatalog.slots.length + 1, list.getAdapter().getCount());
		for (int i = 0; i < catalog.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(catalog[i].title, ((TextView) row.findViewById(R.id.textview_title)).getText().toString());
			assertEquals(catalog[i].description, ((TextView) row.findViewById(R.id.textview_description)).getText().toString());
		}
		assertEquals(activity.getString(R.string.moreApps_j4fapps_title), catalog[catalog.length - 1].title);
		for (int i = 0; i < STRIP.length; i++) {
			// With no stored rotation, position i is expected to show slot i.
			assertEquals(i, shownSlot(activity, i));
		}
	}

	@Test
	public void tapsOnARowAndOnAStripIconOpenThatApp() {
		MainActivity activity = start();
		ListView list = activity.findViewById(R.id.listview_apps);
		// Row 2 is a slot app that is not installed, so openApp falls through to its details page.
		// The last row has a null packageName and gets the publisher search.
		list.performItemClick(null, 2, 2);
		assertEquals("market://details?id=" + catalog[2].packageName, Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
		list.performItemClick(null, catalog.length - 1, catalog.length - 1);
		assertEquals("market://search?q=pub:" + activity.getString(R.string.publisher_name), Shadows.shadowOf(activity).getNextStartedActivity().getDataString());

		// A strip icon click is expected to open the same store page as the row for its slot.
		activity.findViewById(STRIP[1]).performClick();
		assertEquals("market://details?id=" + catalog[1].packageName, Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void stripSkipsInstalledAppsAndHidesViewsLeftOver() {
		// Every slot except 1 and 3 is installed without a launcher activity. Installed apps are
		// skipped, so positions 0 and 1 show slots 1 and 3 and positions 2 and 3 are hidden.
		for (int i = 0; i < AppCatalog.slots.length; i++) {
			if (i != 1 && i != 3) {
				MarketHelperTest.install(context, catalog[i].packageName, false);
			}
		}
		MainActivity activity = start();
		assertEquals(1, shownSlot(activity, 0));
		assertEquals(3, shownSlot(activity, 1));
		assertEquals(-1, shownSlot(activity, 2));
		assertEquals(-1, shownSlot(activity, 3));

		// A view id missing from the layout keeps its position, unfilled.
		AppCatalog.init(activity, new int[] { android.R.id.icon, STRIP[0], STRIP[1], STRIP[2] });
		// Position 0 now has no view yet still takes slot 1. STRIP[0], now at position 1, shows
		// slot 3, and STRIP[1] is left hidden.
		AppCatalog.populate(activity);
		assertEquals(3, shownSlot(activity, 0));
		assertEquals(-1, shownSlot(activity, 1));
	}

	@Test
	public void stripRotatesAfterTwoMinutesAndWrapsPastTheLastSlot() {
		int last = AppCatalog.slots.length - 1;
		Preferences.setOtherGamesRotationIndex(context, last - 1);
		MainActivity activity = start();
		// Starting two before the last slot, positions run last - 1, last, then wrap to 0 and 1.
		int wrapped[] = { last - 1, last, 0, 1 };
		for (int i = 0; i < STRIP.length; i++) {
			assertEquals(wrapped[i], shownSlot(activity, i));
		}

		Preferences.setOtherGamesRotationIndex(context, 1);
		// Shifts the stored rotation time 121 s into the past, beyond two minutes, so populate
		// advances the index.
		moveRotationTimeBack(121000L);
		AppCatalog.populate(activity);
		// From index 1 the expected next index is 1 + 4 - 1 = 4, and that slot then leads the
		// strip.
		assertEquals(1 + STRIP.length - 1, Preferences.getOtherGamesRotationIndex(context));
		assertEquals(1 + STRIP.length - 1, shownSlot(activity, 0));

		Preferences.setOtherGamesRotationIndex(context, last - 1);
		moveRotationTimeBack(121000L);
		AppCatalog.populate(activity);
		// From last - 1 the advance would pass the end, and the index is expected to restart at 0
		// rather than wrap modulo the slot count.
		assertEquals(0, Preferences.getOtherGamesRotationIndex(context));
		assertEquals(0, shownSlot(activity, 0));
	}

	private void moveRotationTimeBack(long millis) {
		long time = Preferences.getOtherGamesRotationTime(context);
		// Writes straight to the file and key the rotation time is read from. If these names stop
		// matching Preferences, the shift has no effect.
		context.getSharedPreferences("wormcrawlsinphone.shared.name", Context.MODE_PRIVATE).edit().putLong("wormcrawlsinphone.othergamesrotationtime", time - millis).commit();
	}
}

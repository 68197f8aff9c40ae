/*
 * Tests AppCatalog.getApps and MarketHelper.openApp against packages installed through
 * Robolectric's package manager shadow. install registers a PackageInfo and, when asked, an
 * activity named packageName + ".Main" with a MAIN/LAUNCHER filter. That filter is what lets
 * getLaunchIntentForPackage return an intent. MainActivityTest uses install to hide slots from the
 * strip.
 */
package com.torvelor.wormcrawlsinphone.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.torvelor.wormcrawlsinphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MarketHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Installs a package the way the system knows it, with a launcher activity when asked. */
	public static void install(Context context, String packageName, boolean launcher) {
		ShadowPackageManager packageManager = Shadows.shadowOf(context.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		packageManager.installPackage(info);
		// Without the launcher filter, the package counts as installed but has no launch intent,
		// so openApp moves on to the next name.
		if (launcher) {
			ComponentName main = new ComponentName(packageName, packageName + ".Main");
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			packageManager.addActivityIfNotPresent(main);
			packageManager.addIntentFilterForActivity(main, filter);
		}
	}

	@Test
	public void getAppsLeavesInstalledAppsOutAndEndsWithTheCatalogEntry() {
		AppInfo all[] = AppCatalog.getApps(context);
		assertEquals(AppCatalog.slots.length + 1, all.length);
		// Installing slot 1 removes it from the list, and the later entries shift down by one.
		install(context, all[1].packageName, false);

		AppInfo apps[] = AppCatalog.getApps(context);
		assertEquals(AppCatalog.slots.length, apps.length);
		assertEquals(all[0].title, apps[0].title);
		assertEquals(all[2].title, apps[1].title);
		AppInfo last = apps[apps.length - 1];
		assertEquals(context.getString(R.string.moreApps_j4fapps_title), last.title);
		// The catalog entry has null package names, which openApp turns into the publisher search.
		assertEquals(R.drawable.j4f_logo, last.icon);
		assertNull(last.packageName);
		assertNull(last.altPackageName);
	}

	@Test
	public void openAppStartsTheFirstInstalledPackageElseItsStorePage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MarketHelper helper = MarketHelper.getInstance(activity);
		// With neither package installed, the store page used is the first name's, never the
		// alternative's.
		helper.openApp(activity, "org.example.first", "org.example.second");
		assertEquals("market://details?id=org.example.first", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());

		// first is installed but has no launch intent, so openApp skips it and starts second.
		install(activity, "org.example.first", false);
		install(activity, "org.example.second", true);
		assertTrue(MarketHelper.isInstalled("org.example.first", activity));
		helper.openApp(activity, "org.example.first", "org.example.second");
		assertEquals("org.example.second", Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

		// With a launcher added, first wins, since the names are tried in order.
		install(activity, "org.example.first", true);
		helper.openApp(activity, "org.example.first", "org.example.second");
		assertEquals("org.example.first", Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

		helper.openApp(activity, null, null);
		assertEquals("market://search?q=pub:" + activity.getString(R.string.publisher_name), Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
	}
}

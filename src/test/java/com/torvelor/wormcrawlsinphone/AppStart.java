/*
 * Starts the launcher activity and a wallpaper engine under Robolectric and prints what they show
 * instead of asserting. It prints each list row's title, the resource name of each visible strip
 * icon, and the size of the engine's background bitmap.
 */
package com.torvelor.wormcrawlsinphone;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torvelor.wormcrawlsinphone.apps.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this machine, where Robolectric is the host: it starts the launcher activity
 * and binds the wallpaper, then prints what they show. Run it with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListAdapter rows = ((ListView) activity.findViewById(R.id.listview_apps)).getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("row " + i + ": " + ((AppInfo) rows.getItem(i)).title);
		}
		// Hidden strip views are skipped, since the strip can show fewer icons than it has views.
		for (int id : MainActivityTest.STRIP) {
			View view = activity.findViewById(id);
			if (view.getVisibility() == View.VISIBLE) {
				// getCreatedFromResId gives the drawable resource the icon was loaded from, so the
				// printed entry name is the icon image's resource name.
				int icon = Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
				System.out.println("strip icon: " + activity.getResources().getResourceEntryName(icon));
			}
		}

		WallpaperService.Engine engine = Robolectric.setupService(WormWallpaperService.class).onCreateEngine();
		// Turning visibility on after the surface size is set makes the engine build its
		// background, which is expected to come out at 1080x1920.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		Bitmap wall = WormWallpaperServiceTest.background(engine);
		System.out.println("wallpaper: " + wall.getWidth() + "x" + wall.getHeight());
	}
}

/*
 * Tests the wallpaper engine through its private background bitmap, read by reflection. The bitmap
 * is expected to match the surface size and hold a fixed colour at its centre. It should be
 * dropped when the surface is destroyed and rebuilt when a surface is changed again, whether at
 * the same size or a new one.
 */
package com.torvelor.wormcrawlsinphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WormWallpaperServiceTest {

	/**
	 * getDeclaredField looks only at the engine's own runtime class, so renaming or moving the
	 * field breaks this test and AppStart.
	 */
	static Bitmap background(WallpaperService.Engine engine) throws Exception {
		Field field = engine.getClass().getDeclaredField("background");
		field.setAccessible(true);
		return (Bitmap) field.get(engine);
	}

	@Test
	public void engineScalesWallToTheSurfaceAndDropsItWithTheSurface() throws Exception {
		WormWallpaperService service = Robolectric.setupService(WormWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		// Each call to onCreateEngine is expected to return a new engine.
		assertNotSame(engine, service.onCreateEngine());

		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 180, 300);
		engine.onVisibilityChanged(true);
		Bitmap background = background(engine);
		assertEquals(180, background.getWidth());
		assertEquals(300, background.getHeight());
		// (90, 150) is the centre of the 180x300 surface.
		assertEquals(Color.rgb(0x8B, 0x5A, 0x2B), background.getPixel(90, 150));

		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		assertNull(background(engine));

		// A surface recreated at the same size, or with one side changed, gets the picture again.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 180, 300);
		// After destruction, the same size still rebuilds the bitmap.
		assertEquals(180, background(engine).getWidth());
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 200, 300);
		assertEquals(200, background(engine).getWidth());
	}
}

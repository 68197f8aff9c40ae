/*
 * Live wallpaper that fills the screen with one drawable resource, scaled to the surface size.
 * Each engine loads the bitmap when a surface with a positive size arrives and none is held. It
 * draws the bitmap whenever the wallpaper becomes visible, and drops it when the surface is
 * destroyed so the next surface change reloads it.
 */
package com.torvelor.wormcrawlsinphone;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class WormWallpaperService extends WallpaperService {
	
	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	private class WallpaperEngine extends WallpaperService.Engine {
	
		private Bitmap background;
		
		/**
		 * Guards background so that loadWallpaper and drawFrame never touch it at the same time.
		 */
		private Object bitmapLock = new Object();
		
		private int surfaceWidth;
		private int surfaceHeight;
		
		private int wallpaperIndex;
		
		public WallpaperEngine() {           
            
        }
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				drawFrame();
			}
		}
		
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			background=null;			
			System.gc();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			// Sizes are stored on any real change, but the bitmap is reloaded only when none is
			// held, which means on first show or after onSurfaceDestroyed.
			if (width > 0 && height > 0 && (surfaceWidth != width || surfaceHeight != height || background == null)) {
				surfaceWidth = width;
				surfaceHeight = height;
				if (background == null) {
					loadWallpaper(wallpaperIndex);
				}
			}
			super.onSurfaceChanged(holder, format, width, height);
		}
		
		private void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				// lockCanvas can return null while the surface is not ready, and in that case
				// nothing is drawn or posted.
				canvas = holder.lockCanvas();
				synchronized (bitmapLock) {
					if (canvas != null && background != null) {	
						// Drawn at the origin without scaling, since the bitmap was already scaled
						// to the surface size.
						canvas.drawBitmap(background, 0, 0, null);					
					}
				}	
			} finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}

		private void loadWallpaper(int index) {
			synchronized (bitmapLock) {
				background = WormWallpaperService.loadScaledBitmap(getResources(), R.drawable.wall, surfaceWidth, surfaceHeight);
			}
			drawFrame();			
		}
		
	}

	/**
	 * Decodes at a reduced sample size first to keep memory low, then scales to exactly reqWidth
	 * by reqHeight, so the aspect ratio follows the surface and not the image.
	 */
	public static Bitmap loadScaledBitmap(Resources resources, int resID, int reqWidth,	int reqHeight) {
		Bitmap bitmap = decodeSampledBitmap(resources, resID, reqWidth, reqHeight);
		return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
	}

	private static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    // The first pass reads only the image bounds into options and allocates no pixels.
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeResource(res, resId, options);
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeResource(res, resId, options);
	}
	
	/**
	 * Uses the ratio along the source's shorter side, rounded. A 1600x1200 source with 480x800
	 * requested has height 1200 > 800 and is wider than it is tall, which gives round(1200/800) =
	 * 2. A source that already fits in both directions gives 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;
	
	    if (height > reqHeight || width > reqWidth) {
	        if (width > height) {
	            inSampleSize = Math.round((float)height / (float)reqHeight);
	        } else {
	            inSampleSize = Math.round((float)width / (float)reqWidth);
	        }
	    }
	    return inSampleSize;
	}
	
	

}

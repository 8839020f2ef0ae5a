/*
 * Renders a background image that can scroll across home pages, overlaid by two bitmaps centred on
 * screen and spun in opposite directions. onSurfaceChanged sets the size and scale, then draws
 * once. onVisibilityChanged starts or stops the FrameLoop task, which calls drawFrame and reposts
 * itself, and onSurfaceDestroyed stops it. All drawing state lives in static fields of Wallpaper.
 */
package immersive.sharingan2015;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

final class WallpaperEngine extends WallpaperService.Engine {

	final Wallpaper owner;
	SurfaceHolder holder = getSurfaceHolder();

	final Runnable frameTask;

	WallpaperEngine(Wallpaper parent) {
		parent.super();
		frameTask = new FrameLoop(this);
		this.owner = parent;

		// Only the first engine loads the bitmap and settings; later engines reuse the static
		// state.
		if (Wallpaper.spinBitmapA == null) {

			Wallpaper.spinBitmapA = BitmapFactory.decodeResource(
					parent.getResources(), R.drawable.id1);

			Wallpaper.filterPaint.setFilterBitmap(true);

			SharedPreferences prefs = parent.getSharedPreferences(
					Wallpaper.SHARED_PREFS_NAME, 0);

			SettingsLoader.applySettings(prefs, parent.getResources());
		}
	}

	final void drawFrame() {

		try {

			// lockCanvas can return null, and then nothing is drawn or posted.
			Wallpaper.canvas = holder.lockCanvas();

			if (Wallpaper.canvas != null) {

				Wallpaper.canvasLocked = true;

				Wallpaper.canvas.drawColor(Color.BLACK);

				// The background is stretched into bounds, which are twice the screen width, so
				// scrolling reveals its other half.
				Wallpaper.canvas.drawBitmap(Wallpaper.backImage, null,
						Wallpaper.bounds, null);

				// The angle grows by rotationSpeed on every frame and wraps at a full turn, so it
				// keeps its precision. The pivot uses the width for both axes, so the bitmap is
				// treated as square.
				Wallpaper.matrix
						.setRotate((Wallpaper.rotation = (Wallpaper.rotation
								+ Wallpaper.rotationSpeed) % 360),
								Wallpaper.spinBitmapA.getWidth() / 2,
								Wallpaper.spinBitmapA.getWidth() / 2);

				// Scale and translate are applied after rotation to centre the scaled bitmap; for
				// example, width 512 and scale 2 on a 1080x1920 screen give offsets 540-512=28 and
				// 960-512=448.
				Wallpaper.matrix.postScale(Wallpaper.scale, Wallpaper.scale);

				Wallpaper.matrix.postTranslate(Wallpaper.screenWidth / 2
						- (Wallpaper.spinBitmapA.getWidth() / 2)
						* Wallpaper.scale,
						Wallpaper.screenHeight
								/ 2
								- (Wallpaper.spinBitmapA.getWidth() / 2)
								* Wallpaper.scale);

				Wallpaper.canvas.drawBitmap(Wallpaper.spinBitmapA,
						Wallpaper.matrix, Wallpaper.bitmapPaint);

				// The second bitmap turns the opposite way by the same angle.
				Wallpaper.matrix.setRotate(-Wallpaper.rotation,
						Wallpaper.spinBitmapB.getWidth() / 2,
						Wallpaper.spinBitmapB.getWidth() / 2);

				Wallpaper.matrix.postScale(Wallpaper.scale, Wallpaper.scale);

				Wallpaper.matrix.postTranslate(Wallpaper.screenWidth / 2
						- (Wallpaper.spinBitmapB.getWidth() / 2)
						* Wallpaper.scale,
						Wallpaper.screenHeight
								/ 2
								- (Wallpaper.spinBitmapB.getWidth() / 2)
								* Wallpaper.scale);

				Wallpaper.canvas.drawBitmap(Wallpaper.spinBitmapB,
						Wallpaper.matrix, Wallpaper.bitmapPaint);
			}

		} catch (Exception exc) {

			// On any exception while drawing, all three bitmaps are reloaded from default
			// drawables.
			Wallpaper.backImage = BitmapFactory.decodeResource(
					owner.getResources(), R.drawable.back);

			Wallpaper.spinBitmapA = BitmapFactory.decodeResource(
					owner.getResources(), R.drawable.id1);

			Wallpaper.spinBitmapB = BitmapFactory.decodeResource(
					owner.getResources(), R.drawable.s1);

		} finally {

			// Posts only when a canvas was actually locked, and clears the flag for the next
			// frame.
			if (Wallpaper.canvasLocked) {
				holder.unlockCanvasAndPost(Wallpaper.canvas);
				Wallpaper.canvasLocked = false;
			}
		}
	}

	public final void onOffsetsChanged(float xOffset, float yOffset,
			float xStep, float yStep, int xPix, int yPix) {
		if (Wallpaper.scrollEnabled) {
			// xOffset runs from 0 to 1 across pages, so the double-width background slides left by
			// up to one screen width; at 0.5 it shifts by half a screen.
			Wallpaper.bounds.offsetTo(-Wallpaper.screenWidth * xOffset, 0.0f);
		}
	}

	public final void onSurfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {

		Wallpaper.screenWidth = width;
		Wallpaper.screenHeight = height;

		// Fits the second bitmap's width to the shorter screen side, for example 1080 / 540 = 2.0;
		// both spinning bitmaps use this scale.
		Wallpaper.scale = Math.min(width, height)
				/ (1.0f * Wallpaper.spinBitmapB.getWidth());

		Wallpaper.bounds.set(0, 0, Wallpaper.screenWidth * 2,
				Wallpaper.screenHeight);

		drawFrame();

	}

	public final void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		// Stops the loop so no frame targets a destroyed surface.
		Wallpaper.handler.removeCallbacks(frameTask);
	}

	public final void onVisibilityChanged(boolean visible) {
		if (visible) {
			// Starts the loop, which FrameLoop keeps reposting until the wallpaper is hidden or
			// its surface destroyed.
			Wallpaper.handler.postDelayed(frameTask, Wallpaper.frameDelay);
		} else {
			Wallpaper.handler.removeCallbacks(frameTask);
		}
	}
}

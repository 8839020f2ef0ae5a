/*
 * Live wallpaper service whose static fields hold all drawing state shared by the settings loader,
 * the engine and its frame loop. Its only own method creates engines. Because the fields are
 * static, every engine draws with the same bitmaps, angle and sizes.
 */
package immersive.sharingan2015;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

public class Wallpaper extends WallpaperService {

	static Bitmap backImage;

	static Bitmap spinBitmapB;

	static Bitmap spinBitmapA;

	public static final String SHARED_PREFS_NAME = "LiveWallpaperPrefs";

	static byte frameDelay;
	static float rotation = 0.0f;
	static float rotationSpeed = 1.0f;
	static boolean scrollEnabled;
	static int screenWidth;
	static int screenHeight;
	static float scale;
	static Canvas canvas;
	/**
	 * True only between a successful lockCanvas and its unlock, so drawFrame unlocks at most once
	 * per frame.
	 */
	static boolean canvasLocked;
	static Paint filterPaint;
	static Paint bitmapPaint;
	static Matrix matrix;
	static RectF bounds;
	static Handler handler;

	static {
		if (filterPaint == null) {
			filterPaint = new Paint();
			matrix = new Matrix();
			bounds = new RectF();
			handler = new Handler();
		}
	}

	@Override
	public Engine onCreateEngine() {

		return new WallpaperEngine(this);
	}
}

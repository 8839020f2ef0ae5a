/*
 * Copies the stored preferences into the static fields of Wallpaper that drawFrame reads, and
 * decodes the chosen bitmaps. The engine calls it once at creation, and the settings screen calls
 * it on every change.
 */
package immersive.sharingan2015;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

public final class SettingsLoader {

	public static void applySettings(SharedPreferences sharedPreferences,
			Resources resources) {

		// drawable ids are picked by offsetting a base id with the chosen index
		Wallpaper.backImage = BitmapFactory.decodeResource(resources,
				R.drawable.back + Byte.parseByte(sharedPreferences
						.getString("back", "1")));

		Wallpaper.spinBitmapB = BitmapFactory.decodeResource(resources,
				R.drawable.id1 + Byte.parseByte(sharedPreferences.getString(
						"bg", "1")));

		// Degrees added to the rotation on each frame.
		Wallpaper.rotationSpeed = Float.parseFloat(sharedPreferences.getString(
				"speed", "1"));

		// Delay in milliseconds between frames, read by FrameLoop and onVisibilityChanged.
		Wallpaper.frameDelay = Byte.parseByte(sharedPreferences.getString(
				"frames", "0"));

		// With hd on, bitmaps are drawn with the filtering paint; otherwise a null paint gives
		// default drawing.
		Wallpaper.bitmapPaint = sharedPreferences.getBoolean("hd", false) ? Wallpaper.filterPaint
				: null;

		Wallpaper.scrollEnabled = sharedPreferences.getBoolean("scroll", false);
	}
}

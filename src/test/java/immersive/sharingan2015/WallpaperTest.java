/*
 * Runs a wallpaper engine against a proxy surface that draws into a 100 by 200 bitmap. The tests
 * check the drawn pixels, the rotation step and its wrap, the start and stop of the frame loop,
 * background scrolling, and the bitmap reload after a failed frame.
 */
package immersive.sharingan2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

	final Bitmap screen = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);

	WallpaperEngine engine;

	@Before
	public void createEngine() {

		// the statics outlive a test, so the first engine of each test loads them again
		Wallpaper.spinBitmapA = null;
		// Rotation and the shared handler are static as well, and clearing queued callbacks stops
		// a previous test's frame loop from running here.
		Wallpaper.rotation = 0;
		Wallpaper.handler.removeCallbacksAndMessages(null);
		Wallpaper service = Robolectric.setupService(Wallpaper.class);
		// Stored before the engine is created: a 20 ms frame delay and scrolling on.
		service.getSharedPreferences(Wallpaper.SHARED_PREFS_NAME, 0).edit()
				.putString("frames", "20").putBoolean("scroll", true).commit();
		engine = (WallpaperEngine) service.onCreateEngine();

		// A surface as Android would give one: its canvas draws into the screen bitmap.
		engine.holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) ->
						method.getName().equals("lockCanvas") ? new Canvas(screen) : null);
		// Sizing the surface draws the first frame, which is why rotation is already 1 in the
		// drawing test.
		engine.onSurfaceChanged(engine.holder, 0, 100, 200);
	}

	@Test
	public void drawsBackgroundAndBothBitmaps() {

		// back1 is blue, id1 a red triangle, s1 a smaller yellow one, both scaled to the 100 px width
		assertEquals(Color.rgb(20, 30, 90), screen.getPixel(2, 2));
		assertEquals(Color.rgb(220, 30, 30), screen.getPixel(50, 125));
		assertEquals(Color.rgb(240, 210, 20), screen.getPixel(50, 95));
		assertEquals(1f, Wallpaper.rotation, 0f);
	}

	@Test
	public void angleWrapsAtFullTurn() {

		// One frame adds 1, and 360.5 wraps to 0.5.
		Wallpaper.rotation = 359.5f;
		engine.drawFrame();
		assertEquals(0.5f, Wallpaper.rotation, 0f);
	}

	@Test
	public void framesRepeatWhileVisible() {

		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		// Starting from 1, 40 ms of looper time at the 20 ms delay leaves rotation at 3.
		assertEquals(3f, Wallpaper.rotation, 0f);

		engine.onVisibilityChanged(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		// Once hidden, no frames run, and destroying the surface stops them even while the
		// wallpaper is visible.
		assertEquals(3f, Wallpaper.rotation, 0f);

		engine.onVisibilityChanged(true);
		engine.onSurfaceDestroyed(engine.holder);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		assertEquals(3f, Wallpaper.rotation, 0f);
	}

	@Test
	public void backgroundFollowsOffsetWithScroll() {

		engine.onOffsetsChanged(0.5f, 0, 0, 0, 0, 0);
		// Offset 0.5 on the 100 px wide screen moves the background's left edge to -50; with
		// scrolling off, a later offset leaves it there.
		assertEquals(-50f, Wallpaper.bounds.left, 0f);

		Wallpaper.scrollEnabled = false;
		engine.onOffsetsChanged(1f, 0, 0, 0, 0, 0);
		assertEquals(-50f, Wallpaper.bounds.left, 0f);
	}

	@Test
	public void failedFrameReloadsBitmaps() {

		Wallpaper.backImage = null;
		engine.drawFrame();
		assertNotNull(Wallpaper.backImage);
	}
}

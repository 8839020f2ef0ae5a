/*
 * Drives the settings activity under Robolectric and checks that preference edits update the
 * Wallpaper statics. It also checks that the share preference starts the shared chooser, and that
 * promo links open a view intent or show a toast when nothing can handle them.
 */
package immersive.sharingan2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes bitmaps hold real decoded pixels, so the colour checks read actual
 * image data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperSettingsTest {

	final LiveWallpaperSettings settings = Robolectric.setupActivity(LiveWallpaperSettings.class);

	@Test
	public void changesReachTheWallpaper() {

		((ListPreference) settings.findPreference("back")).setValue("2");
		((ListPreference) settings.findPreference("bg")).setValue("2");
		((ListPreference) settings.findPreference("speed")).setValue("3");
		((ListPreference) settings.findPreference("frames")).setValue("50");
		((CheckBoxPreference) settings.findPreference("hd")).setChecked(true);
		((CheckBoxPreference) settings.findPreference("scroll")).setChecked(true);

		// back2 is green and s2 cyan
		assertEquals(Color.rgb(20, 80, 30), Wallpaper.backImage.getPixel(0, 0));
		assertEquals(Color.rgb(20, 210, 230), Wallpaper.spinBitmapB.getPixel(32, 30));
		// Speed 3 and frames 50 become the rotation step and the frame delay in milliseconds.
		assertEquals(3f, Wallpaper.rotationSpeed, 0f);
		assertEquals(50, Wallpaper.frameDelay);
		// Checking hd makes the wallpaper draw with the filtering paint.
		assertSame(Wallpaper.filterPaint, Wallpaper.bitmapPaint);
		assertTrue(Wallpaper.scrollEnabled);
	}

	@Test
	public void sharePreferenceStartsChooser() {

		settings.findPreference("share").performClick(settings.getPreferenceScreen());

		// Reuses the splash test's check, so both share paths must build the identical intent.
		SplashTest.assertShare(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void promoLinksOpenTheirUrls() {

		PreferenceCategory category = (PreferenceCategory) settings.findPreference("two_preference_category");
		assertEquals("Socialize", category.getTitle());
		assertEquals(2, category.getPreferenceCount());
		assertEquals("More wallpapers", settings.findPreference("promoLink1").getTitle());

		settings.findPreference("promoLink1").performClick(settings.getPreferenceScreen());

		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/", intent.getDataString());
	}

	@Test
	public void unopenedUrlShowsToast() {

		// With activity checking on, starting an activity that nothing resolves fails instead of
		// being recorded, which sends the link down the toast path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		settings.findPreference("promoLink0").performClick(settings.getPreferenceScreen());

		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("https://example.com/\n\nThe URL format is not valid"));
	}
}

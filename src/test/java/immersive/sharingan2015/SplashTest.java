/*
 * Tests the splash activity's two buttons. The install button must start the live-wallpaper change
 * intent aimed at this service, fall back to the chooser action, and end with a toast when nothing
 * resolves. The share button must start the chooser. assertShare is shared with the settings test.
 */
package immersive.sharingan2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	final Splash splash = Robolectric.setupActivity(Splash.class);

	/** The share intent both share listeners start, checked for the app's name and link. */
	static void assertShare(Intent chooser) {

		// The chooser carries the actual send intent in its EXTRA_INTENT extra.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Spinning Live Wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text must hold the app name and a details link with this package id; the message
		// shows the full text on failure.
		assertTrue(text, text.contains("Spinning Live Wallpaper")
				&& text.contains("details?id=immersive.sharingan2015"));
	}

	@Test
	public void opensWithBothButtons() {

		assertEquals("Set wallpaper", ((Button) splash.findViewById(R.id.installWallpaper)).getText());
		assertEquals("Share", ((Button) splash.findViewById(R.id.sharer)).getText());
	}

	@Test
	public void installOpensPickerForThisService() {

		splash.findViewById(R.id.installWallpaper).performClick();

		// Activity checking is off by default, so the first intent is recorded even though nothing
		// resolves it.
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
		assertEquals(new ComponentName("immersive.sharingan2015", "immersive.sharingan2015.Wallpaper"),
				intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
		assertEquals("Select Spinning Live Wallpaper", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void installFallsBackToChooserThenToast() {

		// Turning checking on makes the change intent fail, and only the chooser action gets a
		// registered resolver, so the click lands on the fallback.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "picker";
		chooser.activityInfo.name = "picker.Chooser";
		Intent action = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
		shadowOf(splash.getPackageManager()).addResolveInfoForIntent(action, chooser);

		splash.findViewById(R.id.installWallpaper).performClick();

		assertEquals(action.getAction(), shadowOf(splash).getNextStartedActivity().getAction());
		assertEquals("Select Spinning Live Wallpaper", ShadowToast.getTextOfLatestToast());

		// Removing the resolver leaves neither intent startable, so a fresh Splash repeats the
		// click and must end with the no-picker toast and finish.
		shadowOf(splash.getPackageManager()).removeResolveInfosForIntent(action, "picker");
		Splash other = Robolectric.setupActivity(Splash.class);
		other.findViewById(R.id.installWallpaper).performClick();

		assertEquals("No Wallpaper Picker", ShadowToast.getTextOfLatestToast());
		assertTrue(other.isFinishing());
	}

	@Test
	public void shareStartsChooser() {

		splash.findViewById(R.id.sharer).performClick();

		assertShare(shadowOf(splash).getNextStartedActivity());
	}
}

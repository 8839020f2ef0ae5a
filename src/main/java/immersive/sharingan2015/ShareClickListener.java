/*
 * Starts the same chooser as the splash button, this time from the settings activity, when the
 * share preference is clicked.
 */
package immersive.sharingan2015;

import android.preference.Preference;

/**
 * Shares the app from the settings screen. Returning false leaves the click unconsumed.
 */
final class ShareClickListener implements Preference.OnPreferenceClickListener {

	final LiveWallpaperSettings settings;

	ShareClickListener(LiveWallpaperSettings settings) {

		this.settings = settings;
	}

	public final boolean onPreferenceClick(Preference preference) {

		settings.startActivity(ShareButtonListener.shareIntent(settings));

		return false;
	}
}

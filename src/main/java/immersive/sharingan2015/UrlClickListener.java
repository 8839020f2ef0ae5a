/*
 * Binds one promo preference to its URL and opens it through the settings activity when clicked.
 */
package immersive.sharingan2015;

import android.preference.Preference;

final class UrlClickListener implements Preference.OnPreferenceClickListener {

	final LiveWallpaperSettings settings;
	String url = "";
	
	public UrlClickListener(LiveWallpaperSettings settings,String url) {
		
		this.settings = settings;
		this.url = url;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference) {

		settings.openUrl(url);
		
		// Returning false reports the click as not handled.
		return false;
	}
}

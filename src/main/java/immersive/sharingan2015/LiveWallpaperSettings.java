/*
 * Settings screen that stores its preferences in the same named file the wallpaper service reads.
 * It pushes every change into the running wallpaper through SettingsLoader. It also wires the
 * share preference and builds one clickable link per promo label under a category, each opening
 * its paired URL through openUrl. The change listener is registered in onCreate and removed in
 * onDestroy.
 */
package immersive.sharingan2015;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.util.Log;
import android.widget.Toast;

public class LiveWallpaperSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	
	public LiveWallpaperSettings() {
		
	}
	
	/**
	 * Hands the URL to whatever activity handles ACTION_VIEW. If starting it throws, for example
	 * because no handler exists, a long toast shows the URL with a format hint instead.
	 */
	final void openUrl(String url) {
		
    	Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		
		try {
			startActivity(intent);
		} catch(Exception exc) {
			Toast.makeText(this,url+"\n\nThe URL format is not valid. Make sure it is prefixed with: http://",Toast.LENGTH_LONG).show();
		}
    }
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Settings are persisted in the shared prefs
		getPreferenceManager().setSharedPreferencesName(
				Wallpaper.SHARED_PREFS_NAME);
		// Paired with the unregister in onDestroy so the listener does not outlive the activity.
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		
		addPreferencesFromResource(R.xml.one_lwp_settings);
		
    	Preference button = findPreference("share");
    	button.setOnPreferenceClickListener(new ShareClickListener(this));

		String[] promoLabels = getResources().getStringArray(R.array.promoLabels);
		String[] promoUrls = getResources().getStringArray(R.array.promoUrls);
		
		// Put the category in with a set name
        PreferenceCategory category = (PreferenceCategory)findPreference("two_preference_category");
        category.setTitle("Socialize");
        getPreferenceScreen().addPreference(category);
		
		if(promoLabels.length > 0) {
			
			// Labels and URLs are paired by index, so promoUrls needs at least as many entries as
			// promoLabels.
			for(int count = 0; count < promoLabels.length; count++) {
				
				Preference prefLink = new Preference(this);
				// Keys promoLink0, promoLink1 and so on keep each generated preference distinct.
				prefLink.setKey("promoLink"+count);
				prefLink.setTitle(promoLabels[count]);
				prefLink.setOnPreferenceClickListener(new UrlClickListener(this,promoUrls[count]));
				
				category.addPreference(prefLink);
			}
		}
	}

	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		Log.d("engine", "unregister second");
		super.onDestroy();
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		Log.d("engine", "second");

		// Any key change reloads every setting, including decoding both bitmaps again.
		SettingsLoader.applySettings(sharedPreferences, getResources());
	}

}

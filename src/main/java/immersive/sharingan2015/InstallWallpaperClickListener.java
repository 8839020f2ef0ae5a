/*
 * Handles the splash install button by trying up to three wallpaper-picker intents in turn, each
 * reached only when the previous launch throws. After a successful launch, a toast asks the user
 * to select the app by name. If all three fail, it reports that no picker exists. The splash
 * activity is finished in every case.
 */
package immersive.sharingan2015;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class InstallWallpaperClickListener implements View.OnClickListener {

	final Splash splash;

	InstallWallpaperClickListener(Splash splash) {

		this.splash = splash;
	}

	public final void onClick(View view) {

		try {

			// The service component is built as the package name plus ".Wallpaper", so this string
			// must match the service class.
			ComponentName comp = new ComponentName(this.splash
					.getPackageName(), this.splash.getPackageName()
					+ ".Wallpaper");

			Intent intent = new Intent(
					"android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			intent.putExtra(
					"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
					comp);

			splash.startActivity(intent);

			Toast.makeText(splash.getApplicationContext(),
					"Select " + splash.getString(R.string.appName),
					Toast.LENGTH_SHORT).show();

		} catch (Exception e) {

			// Falls back to the generic live wallpaper chooser, where the user picks the app by
			// hand.
			try {

				Intent intent = new Intent(
						"android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");

				splash.startActivity(intent);

				Toast.makeText(splash.getApplicationContext(),
						"Select " + splash.getString(R.string.appName),
						Toast.LENGTH_SHORT).show();
				
			} catch (Exception ex) {

				// Last resort, a vendor-specific wallpaper action.
				try {
					Intent intent = new Intent();
					intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
					splash.startActivity(intent);

					Toast.makeText(splash.getApplicationContext(),
							"Select " + splash.getString(R.string.appName),
							Toast.LENGTH_SHORT).show();
					
				} catch (Exception ee) {

					Toast.makeText(splash.getApplicationContext(),
							"No Wallpaper Picker", Toast.LENGTH_SHORT).show();
				}
				
			}
		} finally {
			// Runs after success or failure, so the splash always closes.
			splash.finish();
		}
	}
}

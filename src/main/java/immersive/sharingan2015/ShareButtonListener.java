/*
 * Builds a plain-text send intent with the app name as its subject and a share text formatted from
 * the name and the package name, then wraps it in a chooser. The Splash button starts that chooser
 * when clicked.
 */
package immersive.sharingan2015;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Shares the app's name and store link through the chooser. The settings screen shares the same
 * intent.
 */
final class ShareButtonListener implements View.OnClickListener {

	final Splash splash;

	ShareButtonListener(Splash splash) {

		this.splash = splash;
	}

	static Intent shareIntent(Context context) {

		String appName = context.getString(R.string.appName);

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		intent.putExtra(Intent.EXTRA_TEXT, context.getString(
				R.string.shareText, appName, context.getPackageName()));

		return Intent.createChooser(intent, context.getString(R.string.share));
	}

	public final void onClick(View view) {

		// The splash activity supplies the strings and also launches the chooser.
		splash.startActivity(shareIntent(splash));
	}
}

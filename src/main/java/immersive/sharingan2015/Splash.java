/*
 * Launcher screen with two buttons: one starts the wallpaper install flow, and the other hands
 * sharing to ShareButtonListener.
 */
package immersive.sharingan2015;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class Splash extends Activity {

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		Button installButton = findViewById(R.id.installWallpaper);

		Button shareButton = findViewById(R.id.sharer);

		// That listener finishes this activity after trying the pickers.
		installButton.setOnClickListener(new InstallWallpaperClickListener(this));

		shareButton.setOnClickListener(new ShareButtonListener(this));
	}
}

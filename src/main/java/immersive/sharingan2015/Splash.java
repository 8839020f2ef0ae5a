package immersive.sharingan2015;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/**
 * Entry screen with two buttons. Each listener keeps this activity so it can start intents and
 * finish it.
 */
public class Splash extends Activity {

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		Button button1 = (Button) findViewById(R.id.installWallpaper);

		Button button3 = (Button) findViewById(R.id.sharer);

		button1.setOnClickListener(new InstallWallpaperClickListener(this));

		button3.setOnClickListener(new ShareButtonListener(this));
	}
}

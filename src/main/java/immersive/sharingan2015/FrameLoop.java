/*
 * Runs one animation step: it draws a frame, then reposts itself after frameDelay milliseconds.
 */
package immersive.sharingan2015;

final class FrameLoop implements Runnable {

	final WallpaperEngine engine;

	FrameLoop(WallpaperEngine parent) {

		engine = parent;
	}

	public final void run() {

		this.engine.drawFrame();

		// Clearing any queued copy first keeps at most one pending frame task.
		Wallpaper.handler.removeCallbacks(engine.frameTask);

		Wallpaper.handler.postDelayed(engine.frameTask, Wallpaper.frameDelay);
	}
}

package app;

import java.util.TimerTask;

/**
 * Drives SplashScreen.refresh from the timer thread, not the UI thread.
 */
final class SplashTask extends TimerTask{
	private SplashScreen screen;

	SplashTask(SplashScreen instance){
		screen =instance;
	}
	public final void run() {
		screen.refresh();
	}

}

/*
 * Timer task that calls the dialer screen's tick on each run.
 */
package app;

import java.util.TimerTask;

final class RefreshTask extends TimerTask{
	private DialerScreen screen;

	RefreshTask(DialerScreen instance){
		screen =instance;
		
	}
	public final void run() {
		screen.tick();
	}

}

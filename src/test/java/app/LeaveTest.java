/*
 * Checks that a destroyApp call from the emulator, with no menu step, ends the MIDlet and hands
 * back to the launcher.
 */
package app;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LeaveTest {
	@Test
	public void theHostsDestroyAppEndsTheMidlet() throws Exception {
		Phone.start(360, 640);
		assertFalse(Phone.ended());
		MIDletBridge.getMIDletAccess(Phone.midlet).destroyApp(true);
		assertTrue(Phone.ended());
	}
}

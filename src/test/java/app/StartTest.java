/*
 * Checks the started dialer's green button and menu row, then paints a new splash screen by hand:
 * three paints of logo and text, three of the image.
 */
package app;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest {
	@Test
	public void theSplashShowsTheLogoThenTheSplashImageThenTheDialerWithItsMenuRow() {
		Phone.start(360, 640);
		assertSame(Phone.dialer, Phone.current());
		Phone dialer = Phone.paint();
		assertEquals("the green dial button", 0x22CC22, dialer.rgb(180, 320));
		// Five buttons of the menu row (Button-Unselected.png), each with its icon (About.png first).
		for (int x = 60; x <= 300; x += 60) {
			assertEquals(0x888888, dialer.rgb(x - 25, 600));
		}
		assertEquals(0x2222AA, dialer.rgb(60, 610));

		SplashScreen splash = new SplashScreen(Phone.midlet);
		// Another screen is shown first so that the splash's switch back to the dialer can be
		// seen.
		Phone.show(new Form("elsewhere"));
		for (int paint = 1; paint <= 6; paint++) {
			Phone g = new Phone(360, 640);
			splash.paint(g);
			if (paint <= 3) {
				assertEquals("logo.png", 0x3366CC, g.rgb(180, 320));
				assertTrue(g.strings.contains("www.appmaker.example"));
			} else {
				// Only the red channel is checked, within 8 of 0xCC, as the JPEG's colours are not
				// exact.
				assertTrue("Splash.jpg", Math.abs((g.rgb(180, 320) >> 16) - 0xCC) < 8);
				assertTrue(g.strings.isEmpty());
			}
		}
		splash.paint(new Phone(360, 640));
		Phone.waitFor(() -> Phone.current() == Phone.dialer, 2000);
	}
}

/*
 * Presses the menu row's buttons on one shared MIDlet and checks the key highlight and each
 * button's note, clear or exit screen.
 */
package app;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The menu test ends the MIDlet, so the tests run in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
	/** The centres of the five buttons of the menu row: about, freeapp, refresh, removeadv, exit. */
	private static final int ABOUT = 60, FREE_APPS = 120, REFRESH = 180, REMOVE_ADS = 240, EXIT = 300, ROW = 610;

	@BeforeClass
	public static void start() {
		Phone.start(360, 640);
	}

	/** The index of the highlighted button (Button-selected.png), or -1. */
	private static int highlighted() {
		Phone g = Phone.paint();
		int found = -1;
		for (int i = 0; i < 5; i++) {
			// Samples each button 25 px left of its centre and 10 px above the row's centre, where
			// the selected image's colour marks the highlight.
			if (g.rgb(ABOUT + 60 * i - 25, ROW - 10) == 0xF96E44) {
				assertEquals("one button is highlighted", -1, found);
				found = i;
			}
		}
		return found;
	}

	@Test
	public void anEmptyMenuDrawsNothing() {
		ButtonMenu menu = new ButtonMenu();
		menu.clear();
		menu.build();
		// With no buttons, moving the selection and drawing must not fail, and the label falls
		// back to N/A.
		menu.moveSelection(-2);
		menu.draw(new Phone(60, 60));
		assertEquals("N/A", menu.getSelectedLabel());
	}

	@Test
	public void keysStepTheHighlightThroughEveryButtonAndWrap() {
		for (int i = 0; i < 5; i++) {
			// Key code -2 steps forward and -1 back; the first -2 highlights button 0, and both
			// wrap round the five buttons.
			Phone.dialer.keyPressed(-2);
			assertEquals(i, highlighted());
		}
		Phone.dialer.keyPressed(-2);
		assertEquals(0, highlighted());
		Phone.dialer.keyPressed(-1);
		assertEquals(4, highlighted());
		Phone.dialer.keyPressed(-1);
		assertEquals(3, highlighted());
	}

	@Test
	public void menuButtonsRunTheirActions() {
		Phone.tap(20, 500);
		assertEquals(Phone.dialer, Phone.current());

		assertEquals("A rotary dialer", Phone.note(ABOUT, ROW));
		assertEquals("Opening the free apps offer", Phone.note(FREE_APPS, ROW));
		assertEquals("Not paid: the ads stay on", Phone.note(REMOVE_ADS, ROW));
		assertTrue(Phone.banner() != null);

		Phone.dial(9);
		String ad = Phone.banner();
		// The refresh button clears the number and also moves to the next ad.
		Phone.tap(REFRESH, ROW);
		assertEquals("", Phone.number());
		assertFalse(ad.equals(Phone.banner()));

		Phone.tap(EXIT, ROW);
		Phone.waitFor(() -> Phone.current() instanceof Form, 2000);
		// Back on the exit screen returns to the dialer; only its Exit command ends the MIDlet.
		Phone.command("Back");
		Phone.waitFor(() -> Phone.current() == Phone.dialer, 2000);
		Phone.tap(EXIT, ROW);
		Phone.waitFor(() -> Phone.current() instanceof Form, 2000);
		assertFalse(Phone.ended());
		Phone.command("Exit");
		assertTrue(Phone.ended());
	}
}

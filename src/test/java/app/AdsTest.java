package app;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AdsTest {
	/** The banners' fill, the background colour MyMidlet gives AdManager. */
	private static final int BANNER = 0xEDEDED;

	@BeforeClass
	public static void start() {
		Phone.start(360, 640);
	}

	@Test
	public void bothBannersAreClampedAndOpenTheirAd() {
		// The ad service serves 320x50 banners: cut to 40 high, the top one from y 40, the bottom
		// one ending 5 px above the 60 px menu row.
		Phone g = Phone.paint();
		assertEquals(BANNER, g.rgb(25, 45));
		assertEquals(BANNER, g.rgb(25, 75));
		assertFalse(g.rgb(25, 85) == BANNER);
		assertEquals(BANNER, g.rgb(25, 570));
		assertFalse(g.rgb(25, 530) == BANNER);
		// A narrow banner is widened to 200.
		AdManager.setBottomAdSize(100, 30);
		g = Phone.paint();
		assertEquals(BANNER, g.rgb(83, 560));
		assertFalse(g.rgb(77, 560) == BANNER);

		String ad = Phone.banner().substring(3);
		assertEquals("Opening top ad " + ad, Phone.note(180, 60));
		assertEquals("Opening bottom ad " + ad, Phone.note(180, 560));
		Phone.tap(20, 500);
		assertEquals(Phone.dialer, Phone.current());
	}

	@Test
	public void theAdRefreshesWhileTheDialerIsShownAndTheTickStopsWhenItIsHidden() {
		String ad = Phone.banner();
		Phone.waitFor(() -> !ad.equals(Phone.banner()), AdManager.getRefreshInterval() * 1000 + 1000);
		String next = Phone.banner();
		Phone.sleep(1000);
		assertEquals(next, Phone.banner());

		// The cursor blinks with the tick: it stops while the dialer is hidden, and starts again.
		Phone.show(new Form("elsewhere"));
		Phone.sleep(200);
		boolean cursor = Phone.paint().strings.contains("_");
		for (int i = 0; i < 5; i++) {
			Phone.sleep(60);
			assertEquals(cursor, Phone.paint().strings.contains("_"));
		}
		Phone.show(Phone.dialer);
		Phone.waitFor(() -> cursor != Phone.paint().strings.contains("_"), 1000);
	}
}

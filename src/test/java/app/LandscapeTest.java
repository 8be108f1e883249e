/*
 * Starts a 640x360 screen and checks that the dialer then paints just the four lines of the
 * landscape message, in order.
 */
package app;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LandscapeTest {
	@Test
	public void aScreenWiderThan400ShowsOnlyTheLandscapeMessage() {
		Phone.start(640, 360);
		assertEquals(Arrays.asList("Landscape view ", " is not supported.", "Please switch back", "to Portrait view."),
				Phone.paint().strings);
	}
}

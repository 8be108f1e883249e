/*
 * Turns the dial through Phone's touch helpers and reads results back from fresh paints: the
 * number from the first drawn string, the frame from one ring pixel. All tests share one MIDlet,
 * so the clear before each keeps their numbers apart.
 */
package app;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class DialTest {
	@BeforeClass
	public static void start() {
		Phone.start(360, 640);
	}

	/** Each test starts from an empty number: the refresh button of the menu row clears it. */
	@Before
	public void clear() {
		Phone.tap(180, 610);
		assertEquals("", Phone.number());
	}

	/** The colour of animation frame k (animation/(k + 1).png). */
	private static int frame(int k) {
		// For example frame 1 is 0x111111 + 2 * 0x0A0A00 = 0x252511.
		return 0x111111 + (k + 1) * 0x0A0A00;
	}
	private static void drag(int hole) {
		Phone.dialer.pointerDragged(Phone.HOLE_X[hole] + 21, Phone.HOLE_Y[hole] + 21);
	}
	private static int ring() {
		return Phone.paint().rgb(Phone.RING_X, Phone.RING_Y);
	}

	@Test
	public void aTurnThroughEveryLaterHoleAddsTheDigitOfItsHole() {
		Phone.dialer.pointerPressed(Phone.HOLE_X[0] + 21, Phone.HOLE_Y[0] + 21);
		for (int hole = 1; hole < 12; hole++) {
			drag(hole);
			assertEquals("frame " + hole, frame(hole), ring());
			if (hole == 1) {
				Phone.waitFor(Phone::playing, 1000);
			}
		}
		assertFalse("the sound stops when the turn completes", Phone.playing());
		Phone.dialer.pointerReleased(Phone.HOLE_X[11] + 21, Phone.HOLE_Y[11] + 21);
		Phone.waitFor(Phone::playing, 1000);
		// A hole's digit is (10 - hole) mod 10 here: hole 0 gives 0, hole 3 gives 7, hole 9 gives
		// 1.
		assertEquals("0", Phone.number());
		// The next turn must start with the dial back at rest.
		Phone.settle();
		Phone.dial(3);
		Phone.dial(9);
		assertEquals("071", Phone.number());

		// A drag that skips hole 7 turns no further and adds nothing, nor does one that stops short.
		Phone.dialer.pointerPressed(Phone.HOLE_X[5] + 21, Phone.HOLE_Y[5] + 21);
		drag(6);
		drag(8);
		// Hole 6 moved the ring to frame 1, and jumping to hole 8 leaves it there.
		assertEquals(frame(1), ring());
		drag(9);
		drag(10);
		drag(11);
		Phone.dialer.pointerReleased(Phone.HOLE_X[11] + 21, Phone.HOLE_Y[11] + 21);
		Phone.settle();
		Phone.turn(9, 10);
		assertEquals("071", Phone.number());
	}

	@Test
	public void theNumberBoxShowsTheFirst15DigitsAndABlinkingCursor() {
		for (int i = 0; i < 16; i++) {
			Phone.dial(i % 10);
		}
		// Holes 0 to 9 and then 0 to 5 give 0987654321098765; the box keeps 15 digits and marks
		// the rest with two dots.
		assertEquals("098765432109876..", Phone.number());
		boolean[] seen = new boolean[2];
		Phone.waitFor(() -> {
			seen[Phone.paint().strings.contains("_") ? 1 : 0] = true;
			return seen[0] && seen[1];
		}, 3000);
	}

	@Test
	public void theGreenButtonCallsAValidNumberAndOtherwiseAsksForOne() {
		Phone.dial(9);
		Phone.dial(0);
		Phone.dial(0);
		Phone.tap(180, 320);
		// Holes 9, 0 and 0 dial 100, and the call shows up as the emulator's request message.
		Phone.waitFor(() -> Phone.messages.toString().contains("URL: tel:100"), 2000);
		assertEquals(Phone.dialer, Phone.current());
		assertEquals("", Phone.number());

		Phone.dial(9);
		Phone.dial(8);
		assertEquals("Please enter valid phone number", Phone.note(180, 320));
		assertEquals("", Phone.number());
	}
}

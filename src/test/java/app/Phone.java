package app;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.Message;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: runs app.MyMidlet in MicroEmulator's Headless mode, touches the dialer as the
 * emulator does, and paints a screen onto an Image's Graphics, keeping the strings it draws.
 */
final class Phone extends J2SEDisplayGraphics {
	/** The top-left corners of the twelve holes, as the dial face shows them. */
	static final int[] HOLE_X = {243,204,155,110, 74,64,75,111,159, 210,232,252};
	static final int[] HOLE_Y = {350,383,390,375,340,289,240,210,195,202,248,296};
	/** A point on the dial ring, and its colour at rest (Dialer.png). */
	static final int RING_X = 180, RING_Y = 220, RING_AT_REST = 0x111111;
	static final List<String> messages = new Vector<String>();
	static MyMidlet midlet;
	static DialerScreen dialer;

	final J2SEMutableImage image;
	final List<String> strings = new ArrayList<String>();

	Phone(int width, int height) {
		this(new J2SEMutableImage(width, height));
	}
	private Phone(J2SEMutableImage image) {
		super((Graphics2D) image.getImage().getGraphics(), image);
		this.image = image;
	}
	public void drawString(String s, int x, int y, int anchor) {
		strings.add(s);
		super.drawString(s, x, y, anchor);
	}
	int rgb(int x, int y) {
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}

	/** Starts the MIDlet on a screen of that size and waits until the splash has brought up the dialer. */
	static void start(int width, int height) {
		Message.addListener((level, title, text, error) -> messages.add(text));
		Headless.main(new String[] {"--resizableDevice", "" + width, "" + height, "--rms", "memory",
				"--appclassloader", "system", "app.MyMidlet"});
		midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
		dialer = midlet.dialerScreen;
		waitFor(() -> current() == dialer, 10000);
	}
	static Displayable current() {
		return midlet.display.getCurrent();
	}
	static void show(Displayable d) {
		midlet.setScreen(d);
		waitFor(() -> current() == d, 2000);
	}
	static void waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			assertTrue("waited " + millis + " ms", System.currentTimeMillis() < end);
			sleep(20);
		}
	}
	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static Phone paint() {
		Phone g = new Phone(dialer.getWidth(), dialer.getHeight());
		dialer.paint(g);
		return g;
	}
	/** The number as the number box shows it: the first string the dialer draws. */
	static String number() {
		return paint().strings.get(0);
	}
	/** The name of the ad that the top banner shows. */
	static String banner() {
		for (String s : paint().strings) {
			if (s.startsWith("Ad ")) {
				return s;
			}
		}
		return null;
	}

	/** A press, a paint and a release at one point, as a finger tap. */
	static void tap(int x, int y) {
		dialer.pointerPressed(x, y);
		paint();
		dialer.pointerReleased(x, y);
	}
	/** Taps a point, reads the note that it brings up, and goes back to the dialer. */
	static String note(int x, int y) {
		tap(x, y);
		waitFor(() -> current() instanceof Alert, 2000);
		String text = ((Alert) current()).getString();
		show(dialer);
		return text;
	}
	/** Presses the first hole, drags through the others in turn and releases. */
	static void turn(int... holes) {
		dialer.pointerPressed(HOLE_X[holes[0]] + 21, HOLE_Y[holes[0]] + 21);
		for (int i = 1; i < holes.length; i++) {
			dialer.pointerDragged(HOLE_X[holes[i]] + 21, HOLE_Y[holes[i]] + 21);
		}
		dialer.pointerReleased(HOLE_X[holes[holes.length - 1]] + 21, HOLE_Y[holes[holes.length - 1]] + 21);
		settle();
	}
	/** A full turn from the hole through every later hole to the last one. */
	static void dial(int hole) {
		int[] holes = new int[12 - hole];
		for (int i = 0; i < holes.length; i++) {
			holes[i] = hole + i;
		}
		turn(holes);
	}
	/** Paints until the dial is back at rest: each paint turns it back one frame. */
	static void settle() {
		waitFor(() -> paint().rgb(RING_X, RING_Y) == RING_AT_REST, 3000);
	}

	/** Whether a sound line of the phone's speaker is playing. */
	static boolean playing() {
		for (Mixer.Info info : AudioSystem.getMixerInfo()) {
			for (Line line : AudioSystem.getMixer(info).getSourceLines()) {
				if (line instanceof DataLine && ((DataLine) line).isRunning()) {
					return true;
				}
			}
		}
		return false;
	}

	/** Runs the command of the current screen that has this label, as its soft key would. */
	static void command(String label) {
		DisplayAccess da = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		for (Object ui : da.getCurrentUI().getCommandsUI()) {
			if (((CommandUI) ui).getCommand().getLabel().equals(label)) {
				da.commandAction(((CommandUI) ui).getCommand(), da.getCurrent());
			}
		}
	}
	/** Whether the MIDlet has ended: the emulator's launcher then takes its place. */
	static boolean ended() {
		Launcher launcher = ((Common) MIDletBridge.getMicroEmulator()).getLauncher();
		return launcher.getCurrentMIDlet() == launcher;
	}
}

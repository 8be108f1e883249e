/*
 * Stand-in for the ad service, which can't be had here. It shows numbered placeholder banners and
 * answers each offer with an Alert. As a billing stand-in it answers every request to remove the
 * ads unpaid, so the ads stay on.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdManager implements CommandListener {
	private static MIDlet midlet;
	private static Display display;
	private static Displayable main;
	private static Form exitScreen;
	private static final Command EXIT = new Command("Exit", Command.EXIT, 1);
	private static int width, top, bottom;
	private static int primary, secondary, background;
	private static int topWidth = 320, topHeight = 50, bottomWidth = 320, bottomHeight = 50;
	private static int ad = 0;
	private static boolean topPressed, bottomPressed;

	public AdManager(MIDlet midlet, Displayable main) {
		AdManager.midlet = midlet;
		AdManager.main = main;
		display = Display.getDisplay(midlet);
		exitScreen = new Form("Exit");
		exitScreen.append("Do you want to exit?");
		exitScreen.addCommand(EXIT);
		exitScreen.addCommand(new Command("Back", Command.BACK, 2));
		exitScreen.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == EXIT) {
			midlet.notifyDestroyed();
		} else {
			display.setCurrent(main);
		}
	}

	public static boolean isEnabled() { return true; }
	public static boolean isFreeAppsEnabled() { return true; }
	public static boolean isRemoveAdsEnabled() { return true; }
	public static boolean isBackgroundRefresh() { return false; }
	public static int getRefreshInterval() { return 5; }

	public static void showFirstScreen(Displayable d) { display.setCurrent(d); }
	public static void showScreen(Displayable d) { display.setCurrent(d); }
	public static void onSplashDone() { display.setCurrent(main); }
	public static Displayable getExitScreen() { return exitScreen; }

	public static void setLayout(int width, int height, int top, int bottom) {
		AdManager.width = width;
		AdManager.top = top;
		AdManager.bottom = bottom;
	}
	public static void setPrimaryColor(int color) { primary = color; }
	public static void setSecondaryColor(int color) { secondary = color; }
	public static void setBackgroundColor(int color) { background = color; }

	public static int getTopAdWidth() { return topWidth; }
	public static int getTopAdHeight() { return topHeight; }
	public static int getBottomAdWidth() { return bottomWidth; }
	public static int getBottomAdHeight() { return bottomHeight; }
	public static void setTopAdSize(int w, int h) { topWidth = w; topHeight = h; }
	public static void setBottomAdSize(int w, int h) { bottomWidth = w; bottomHeight = h; }

	public static void drawTopAd(Graphics g) { drawAd(g, top, topWidth, topHeight); }
	public static void drawBottomAd(Graphics g) { drawAd(g, bottom - bottomHeight, bottomWidth, bottomHeight); }
	private static void drawAd(Graphics g, int y, int w, int h) {
		int x = width / 2 - w / 2;
		g.setColor(background);
		g.fillRect(x, y, w, h);
		g.setColor(primary);
		g.drawRect(x, y, w - 1, h - 1);
		g.setColor(secondary);
		g.drawString("Ad " + ad, width / 2, y + (h - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	}

	public static void refreshAd(boolean paused) {
		if (!paused) {
			ad++;
		}
	}
	public static void refreshScreen(Canvas screen) {
		refreshAd(false);
		screen.repaint();
	}

	public static void setTopAdPressed(boolean pressed) { topPressed = pressed; }
	public static void setBottomAdPressed(boolean pressed) { bottomPressed = pressed; }
	public static boolean isTopAdPressed() { return topPressed; }
	public static boolean isBottomAdPressed() { return bottomPressed; }
	public static boolean hasTopAd() { return ad > 0; }
	public static boolean hasBottomAd() { return ad > 0; }
	public static void openTopAd() { show("Ad", "Opening top ad " + ad); }
	public static void openBottomAd() { show("Ad", "Opening bottom ad " + ad); }
	public static void openFreeApps() { show("Free apps", "Opening the free apps offer"); }
	public static void showAbout() { show("About", "A rotary dialer"); }
	public static void removeAds() { show("Remove ads", "Not paid: the ads stay on"); }

	private static void show(String title, String text) {
		display.setCurrent(new Alert(title, text, null, AlertType.INFO));
	}
}

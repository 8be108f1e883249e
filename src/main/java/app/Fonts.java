package app;

import javax.microedition.lcdui.Font;

/**
 * Fonts are held in static fields for the whole app, as Images holds the images.
 */
public final class Fonts {
	public static final Font normal = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
}

/*
 * Loads each image the screens use into static fields when an instance is constructed. The
 * constructor must run before DialerScreen and SplashScreen are built, since both read these
 * fields. If a load throws, the stack trace is printed and every image assigned after it stays
 * null.
 */
package app;

import javax.microedition.lcdui.Image;

public final class Images {
  public static Image logo;
  public static Image background;
  public static Image splash;
  public static Image numberBox;
  
  public static Image freeApps;
  public static Image removeAds;
  public static Image close;
  public static Image about;
  public static Image refresh;

  public static Image buttonSelected;
  public static Image buttonUnselected;
  public static Image selectPin;
  public static Image dialer;
  public static Image dialerBase;
  public static Image dialGreen;
   /**
    * Twelve wind-back frames, filled by the loop below; DialerScreen indexes them with slideOffset
    * from 0 to 11.
    */
   public static Image[] animationFrames;


  public Images() {
    try {
      logo 				= Image.createImage("/logo.png");
      splash 			= Image.createImage("/Splash.jpg");
      background 		= Image.createImage("/Background.jpg");
      buttonSelected   	= Image.createImage("/Button-selected.png");
      buttonUnselected  = Image.createImage("/Button-Unselected.png");
      about				= Image.createImage("/About.png");
      refresh			= Image.createImage("/refresh.png");
      removeAds			= Image.createImage("/Remove-Ads.png");
      freeApps			= Image.createImage("/Free-Apps.png");
      close			= Image.createImage("/Close.png");
      selectPin			= Image.createImage("/Select-Pin.png");
      dialer			= Image.createImage("/Dialer.png");
      dialerBase		= Image.createImage("/Dialer-Base.png");
      dialGreen			= Image.createImage("/Dial_Green.png");
      numberBox			= Image.createImage("/Number-Box.png");
      animationFrames = new Image[12];
      for (int i = 0; i < animationFrames.length; i++) {

          // Frame i comes from the file numbered i + 1, so index 0 is 1.png and index 11 is
          // 12.png.
          animationFrames[i] = Image.createImage("/animation/" + (i + 1) + ".png");

      }
     
    } catch (Exception ex) {
    	System.out.println("---========= Exception in image loading ===========------------");
      ex.printStackTrace();
    }
  }
}

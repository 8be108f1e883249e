/*
 * Entry point. It loads the images, creates the dialer and splash screens, configures AdManager,
 * builds the dialer menu and shows the splash screen, through AdManager when ads are enabled.
 * startApp and pauseApp do nothing, so all setup happens in the constructor.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

public class MyMidlet extends MIDlet {

	public Display display = Display.getDisplay(this);
	private SplashScreen splashScreen;
    public DialerScreen dialerScreen;
    private AdManager ads;
    public MyMidlet(){
    	// Images must load before the screens, whose constructors read its static fields; the
    	// splash timer starts as soon as SplashScreen is constructed.
    	new Images();
        dialerScreen 	= new DialerScreen(this);
        splashScreen = new SplashScreen(this);
        
        ads = new AdManager(this , dialerScreen);
        AdManager.setLayout(360, 640, 2, 600);
        AdManager.refreshAd(false);
        AdManager.setPrimaryColor(0xF6A58D);
        AdManager.setSecondaryColor(0xF96E44);
        AdManager.setBackgroundColor(0xEDEDED);
        // The menu row follows AdManager's answers, so it is built once AdManager is set up.
        dialerScreen.rebuildMenu();
        if(AdManager.isEnabled()){
        	AdManager.showFirstScreen(splashScreen);
        }else{
        	setScreen(splashScreen);
        }
    }

    protected void startApp() {
    }
    protected void pauseApp() {
    }
    public final void showAbout(){
    	AdManager.showAbout();
    }
    public static void removeAds(){
    	AdManager.removeAds();
    }
    public final void setScreen(Displayable d){
    	display.setCurrent(d);
    }

    public void destroyApp(boolean unconditional) {
        try{
               System.gc();
               notifyDestroyed();
        }catch(Exception ignored){
        }
    }
    
    
}

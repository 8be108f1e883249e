/*
 * Shows a logo for the first three paints and the splash image for the next three, then cancels
 * its timer and calls AdManager.onSplashDone. The constructor schedules a SplashTask every 500 ms
 * after a 100 ms delay. frame counts paints rather than timer runs, so extra repaints also advance
 * the sequence.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class SplashScreen extends Canvas{
	private int frame = 0;
	private Image logo, splash;
	private Timer timer;
	public SplashScreen(MyMidlet midlet){
		setFullScreenMode(true);
		try{
    		logo 	= Images.logo ;
    		splash 	= Images.splash;
    	}catch(Exception e){
    		System.out.println("Exception in loading image");
    		e.printStackTrace();
    	}
		timer = new Timer();
		timer.schedule(new SplashTask(this), 100, 500);
	}
	
	
	public final void paint(Graphics g){
		frame = frame + 1;
		System.out.println(frame);
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		if(frame <= 3){
			g.drawImage(logo, getWidth()/2,getHeight()/2,Graphics.VCENTER | Graphics.HCENTER);
			g.setColor(255, 255, 255);
			g.drawString("www.appmaker.example", getWidth()/2, getHeight() - 100, Graphics.TOP | Graphics.HCENTER);
		}else if(frame > 3 && frame <= 6){
			g.drawImage(splash, getWidth()/2,getHeight()/2,Graphics.VCENTER | Graphics.HCENTER);
		}
		// Every paint after the sixth cancels the timer and calls onSplashDone again.
		if(frame > 6){
			timer.cancel();
			AdManager.onSplashDone();
		}
	}

	public final void refresh() {
		this.repaint();
		// serviceRepaints makes the pending paint run before refresh returns.
		this.serviceRepaints();
	}
}

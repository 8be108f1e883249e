/*
 * Draws a rotary dial and turns touch drags over its holes into digits of a phone number. A press
 * on one of the first ten hole boxes fixes the start hole and the digit. Dragging marks later
 * boxes in order, and reaching the last box with none skipped arms the digit; pointerReleased
 * appends it before paint winds the dial image back one frame per repaint. A timer from showNotify
 * calls tick every 100 ms to blink the cursor, refresh ads and repaint. Release also acts on the
 * menu label chosen during the last paint and on the central call button.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class DialerScreen extends Canvas{
    private MyMidlet midlet;
    private ButtonMenu menu;
    /**
     * Only the value 1, set in the constructor, is ever used; painting and key and pointer
     * handling of the dial and menu all check for it.
     */
    private int state = 0;
    private StringBuffer dialed;
    private boolean freeAppsEnabled = false;
    private boolean removeAdsEnabled = false;
    /**
     * Top edge of the top ad banner, used by both paint and the top-ad press test; the constructor
     * replaces the initial 30 with 40.
     */
    private int topMargin = 30;
    /**
     * Bottom edge of the bottom ad banner, set in the constructor to five pixels above one
     * menu-button height from the screen bottom.
     */
    private int bottomY;
    
    /**
     * Press point used for the call-button test in paint; -10 means no press, and release restores
     * it.
     */
    private int pressX = -10;
    private int pressY = -10;
    private String cursor = "_";
    private int blinkTick = 0;
    /**
     * Digit for the current press, or -1 when no hole was hit or the digit is already armed; drags
     * are handled only while it is 0 or more.
     */
    private int pressedIndex = -1;
    private int pointerStartX = -10;
    private int pointerStartY = -10;
    /**
     * Digit saved when a drag completes through the last box; pointerReleased appends it to the
     * number.
     */
    private int lastDigit = -1;
    /**
     * Top-left corners of twelve 42-pixel square hole boxes, in dial order. A press is tested only
     * against the first ten; indexes 10 and 11 are reached only by dragging, and index 11
     * completes a dial.
     */
    private final int[] buttonXs = {243,204,155,110, 74,64,75,111,159, 210,232,252};
    private final int[] buttonYs = {350,383,390,375,340,289,240,210,195,202,248,296};
    /**
     * Set once a drag completes through index 11. It blocks further drag handling and tells the
     * release to append lastDigit.
     */
    private boolean pendingSlide = false;
    /**
     * True while paint steps slideOffset back down to zero after a release.
     */
    private boolean animating = false;
    private boolean dragStarted = false;
    private boolean dialPressed = false;
    /**
     * Index of the hole box where the current press began, or -1.
     */
    private int startIndex = -1;
    
    /**
     * Center of the number box, fixed from the canvas size at construction.
     */
    private int centerX,numberBoxY;
    
    private DialEffect dialSound;

	/**
	 * How far the dial is turned, used directly as an index into Images.animationFrames; its
	 * largest value, 11 minus a start of 0, fits the twelve frames.
	 */
	private int slideOffset = 0;
	/**
	 * Which box positions the current drag has passed over; every release clears them.
	 */
	private boolean[] selectedButtons;
	private Timer timer;
	private int tickCount=0;
	/**
	 * Static, so every instance shares it; tick passes it to AdManager.refreshAd.
	 */
	private static boolean paused =false;
	
    public DialerScreen(MyMidlet midlet) {
    	setFullScreenMode(true);
        this.midlet = midlet;
        menu = new ButtonMenu();
        state = 1;
        topMargin = 40;
        this.dialed = new StringBuffer("");
        bottomY = getHeight() - (Images.buttonSelected.getHeight()) - 5;
        selectedButtons = new boolean[buttonXs.length];
        for(int i=0;i<selectedButtons.length;i++){
        	selectedButtons[i]=false;
        }
        centerX = this.getWidth() / 2;
        numberBoxY = this.getHeight() / 4- 40;
        dialSound = new DialEffect();
    }

    protected final void paint(Graphics g) {
        g.setColor(255,255,255);
        g.fillRect(0,0, getWidth(), getHeight());
        // A width over 400 pixels is treated as landscape: only a message is drawn, and the early
        // return also skips the ad banners.
        if (getWidth() > 400) {
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
            Font f = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL);
            g.setFont(f);
            g.drawString("Landscape view ", (getWidth()/2)-(f.stringWidth("Landscape view ")/2), (getHeight()/2)-40, Graphics.TOP | Graphics.LEFT);
            g.drawString(" is not supported.", (getWidth()/2)-(f.stringWidth(" is not supported.")/2), (getHeight()/2)-20, Graphics.TOP | Graphics.LEFT);
            g.drawString("Please switch back", (getWidth()/2)-(f.stringWidth("Please switch back")/2), (getHeight()/2)+20, Graphics.TOP | Graphics.LEFT);
            g.drawString("to Portrait view.", (getWidth()/2)-(f.stringWidth("to Portrait view.")/2), (getHeight()/2)+40, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if (state == 1) {
        	g.drawImage(Images.background, this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        	g.drawImage(Images.dialerBase, this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        	g.drawImage(Images.dialGreen, this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        	// While dragging or winding back, the frame for the current offset replaces the static
        	// dial image.
        	if(dragStarted || animating){
        		g.drawImage(Images.animationFrames[slideOffset], this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        	}else{
        		g.drawImage(Images.dialer, this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        	}
        	// Each paint while animating moves one frame back, so the wind-back speed follows the
        	// repaint rate, which is at least one repaint per 100 ms tick. At zero, the sound
        	// stops and the animation ends.
        	if(animating){
        		if(slideOffset>0)
        			slideOffset--;
        		else{
        			stopDialSound();
        			animating=false;
        		}
        	}
        	// The call button counts as pressed when the press point lies in the middle half of
        	// the green image on both axes. For a 200-pixel-wide image, that means within 50
        	// pixels of the center. pointerReleased consumes the flag.
        	if(pressX > this.getWidth()/2 - Images.dialGreen.getWidth()/4 && pressX < this.getWidth()/2 + Images.dialGreen.getWidth()/4 && pressY > this.getHeight()/2 - Images.dialGreen.getHeight()/4 && pressY < this.getHeight()/2 + Images.dialGreen.getHeight()/4){
        		dialPressed = true;
        		g.drawImage(Images.dialGreen, this.getWidth()/2, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        	}
        	
        	g.drawImage(Images.selectPin, this.getWidth()*3/4+12, this.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);

            g.drawImage(Images.numberBox, centerX, numberBoxY, Graphics.VCENTER | Graphics.HCENTER);

            g.setColor(255,255,255);
        	g.setFont(Fonts.normal);
        	StringBuffer sb = new StringBuffer();
        	sb.append(this.dialed.toString());
        	// A number longer than 15 characters shows its first 15 followed by two dots, so a
        	// 17-digit number shows digits 1 to 15 and "..".
        	if(sb.length()>15){
        		sb.delete(0, sb.length());
        		sb.append(dialed.toString().substring(0, 15));
        		sb.append("..");
        	}
            g.drawString(sb.toString(), centerX, numberBoxY - Fonts.normal.getHeight()/2, Graphics.TOP | Graphics.HCENTER);
            // blinkTick rises once per tick, so the cursor shows on every other 100 ms tick; it
            // returns to zero past 1000. The cursor sits half the text width plus half the width
            // of 'a' right of the center.
            if(blinkTick % 2 == 0){
            	int width_to_center = Fonts.normal.stringWidth(sb.toString())/2 + Fonts.normal.charWidth('a')/2;
                g.drawString(cursor , centerX + width_to_center, numberBoxY - Fonts.normal.getHeight()/2, Graphics.TOP | Graphics.HCENTER);
            }
            if(blinkTick > 1000){
            	blinkTick=0;
            }
            // The menu is drawn last so it sits on top; this draw also sets the label that
            // pointerReleased reads.
            menu.draw(g);
        }
        if (AdManager.isEnabled()) {
        	// The ad layout is applied again on every paint. Banner heights are then capped at 40
        	// pixels and widths raised to at least 200.
        	AdManager.setLayout(getWidth(), getHeight(),topMargin, bottomY);
        	if (AdManager.isEnabled()) {
                if (AdManager.getTopAdHeight()  > 40) {
                	AdManager.setTopAdSize(AdManager.getTopAdWidth(), 40);
                }
                if (AdManager.getTopAdWidth() < 200) {
                	AdManager.setTopAdSize(200, AdManager.getTopAdHeight());
                }
                if (AdManager.getBottomAdHeight() > 40) {
                	AdManager.setBottomAdSize(AdManager.getBottomAdWidth(), 40);
                }
                if (AdManager.getBottomAdWidth() < 200) {
                	AdManager.setBottomAdSize(200, AdManager.getBottomAdHeight());
                }
            }
        	AdManager.drawTopAd(g);
        	AdManager.drawBottomAd(g);
        }
    }
    
    /**
     * Stops and rewinds the dial sound; the drag, the release and the end of the wind-back all use
     * it.
     */
    private void stopDialSound(){
    	if(dialSound!=null){
            dialSound.stop();
            dialSound.rewind();
    	}
    }

    public final void keyPressed(int keyCode) {

        if (state == 1) {
            // Key codes go to the menu, whose moveSelection reacts only to -1 and -2.
            menu.moveSelection(keyCode);
        }
        this.repaint();
    }
    public final void pointerPressed(int x, int y){
    	System.out.println("X="+x+"Y="+y);
    	pointerStartX = x;
    	pointerStartY = y;
    	// The menu gets the touch before the wind-back check, so menu buttons still respond while
    	// the dial is turning back.
    	if(state == 1){
    		menu.setTouch(x, y);
    	}
        // No new dial press is accepted while the dial is away from its rest frame.
        if(slideOffset != 0){
    		return;
    	}
        pressX = x;
        pressY = y;
        // Only the first ten boxes can start a dial, and the first box that contains the point
        // wins.
        for(int i=0;i<10;i++){
        	if(x > this.buttonXs[i] && x < this.buttonXs[i] + 42 && y > this.buttonYs[i] && y < this.buttonYs[i] + 42 ){
        		this.pressedIndex = i;
        		startIndex = i;
        		break;
        	}
        }
    	// The hole index becomes a digit: index 0 stays 0, and any other index i becomes 10 minus
    	// i, so index 1 gives 9 and index 9 gives 1. With no hole hit, pressedIndex keeps the -1
    	// set by the last release.
    	if(this.pressedIndex > 0){
    		pressedIndex = 10 - pressedIndex;
    	}
    	System.out.println("selected Index: " + pressedIndex);
    	System.out.println("POS: " + startIndex);
        if (AdManager.isEnabled()) {
        	// The press is checked against the top banner first, then the bottom one;
        	// pointerReleased acts on the flag set here.
        	if (x > getWidth() / 2 - AdManager.getTopAdWidth() / 2 && x < getWidth() / 2 + AdManager.getTopAdWidth()  / 2 &&
                    y > topMargin && y < topMargin +  AdManager.getTopAdHeight()) {
                AdManager.setTopAdPressed(true);
            } else if (x > getWidth() / 2 - AdManager.getBottomAdWidth()/ 2 && x < getWidth() / 2 + AdManager.getBottomAdWidth() / 2 &&
                    y > bottomY - AdManager.getBottomAdHeight() && y < bottomY) {
                AdManager.setBottomAdPressed(true);
            }
        }
        this.repaint();
    }
    public final void pointerDragged(int x, int y){
    	if(state == 1){
    		// Any drag cancels the menu highlight and its label.
    		menu.clearSelection();
    		// A drag only counts once the point has moved more than 21 pixels, half a box, from
    		// the press point on either axis. From x 100, for example, the point must pass 121 or
    		// drop below 79.
    		if(!pendingSlide && pressedIndex >= 0 && (pointerStartX+21 < x || pointerStartX-21 > x || pointerStartY+21 < y || pointerStartY - 21 > y)){
    			if(!dragStarted){
    				dialSound.start();
    			}
    			dragStarted = true;

    			// Boxes are scanned from the start box upward, so moving back toward earlier holes
    			// marks nothing; only the first box containing the point is handled.
    			for(int i=startIndex;i<this.buttonXs.length;i++){
    				if(x > this.buttonXs[i] && x < this.buttonXs[i] + 42 && y > this.buttonYs[i] && y < this.buttonYs[i] + 42 ){
    					selectedButtons[i] = true;
    					// Reaching the last box completes the dial only if every box after the
    					// start was passed. In that case the digit is armed, and clearing
    					// pressedIndex stops further drag handling; otherwise the offset drops
    					// back to zero.
    					if(i>=buttonXs.length -1){
    						boolean ok = true;
    						for(int j=startIndex+1;j<buttonXs.length;j++){
    							if(!selectedButtons[j]){
    								ok = false;
    								break;
    							}
    						}
    						if(ok){
    							pendingSlide = true;
    							// Starting at index 3 and completing gives an offset of 8, so the
    							// release winds back eight frames.
    							slideOffset = i - startIndex;
    							lastDigit = pressedIndex;
    							pressedIndex = -1;
    							stopDialSound();
    						}else{
    							slideOffset = 0;
    							stopDialSound();
    						}
    					}else{
    						try{
    							boolean ok=true;
    							// Every hole between the start and this one must have been passed.
    							for(int j=startIndex+1;j<i;j++){
    								if(!selectedButtons[j]){
    									ok = false;
    									break;
    								}
    							}
    							if(ok){
    								// The dial turns only as far as the boxes passed without a
    								// gap; jumping over an unmarked box leaves the offset where it
    								// was.
    								slideOffset = i - startIndex;
    							}
    						}catch(Exception e){
    							slideOffset = 0;
    							stopDialSound();
    						}
    					}
    					break;
    				}
    			}
    		}
    	}
    	this.repaint();
    }

    public final void pointerReleased(int x, int y) {
        if (state == 1) {
            // The label comes from the last menu draw, where a touch or key step highlighted a
            // button; "N/A" means none was highlighted.
            String name = menu.getSelectedLabel();
            if (!name.equals("N/A")) {
                name = name.toLowerCase();
                System.out.println("Sevelcted>> " + name);
                if (name.equals("about")) {
                    midlet.showAbout();
                } else if (name.equals("exit")) {
                    if(AdManager.isEnabled()){
                    	AdManager.showScreen(AdManager.getExitScreen());
                    }else{
                    	// With ads enabled, AdManager shows the exit screen; without them, it is
                    	// set directly.
                    	midlet.setScreen(AdManager.getExitScreen());
                    }
                } else if (name.equals("refresh")) {
                	// Refresh clears the typed number, and with ads enabled also asks AdManager to
                	// refresh this screen.
                	dialed.delete(0, dialed.length());
                    if (AdManager.isEnabled()) {
                        AdManager.refreshScreen(this);
                    }
                }
                // These two labels act only when rebuildMenu enabled the matching buttons.
                if (freeAppsEnabled) {
                	if(name.equals("freeapp")){
                		AdManager.openFreeApps();
                	}
                }
                if (removeAdsEnabled) {
                	if(name.equals("removeadv")){
                		MyMidlet.removeAds();
                	}
                }
            }

            // Moving the touch point off the buttons keeps the highlight from carrying into the
            // next paint.
            menu.resetTouch();

        }
        if(dialPressed){
        	dialPressed = false;
        	// The number is taken and cleared before the check, so it is gone whether or not a
        	// call follows. Only 100, 101, 102, or anything ten or more characters long becomes a
        	// tel: request; anything else shows an alert that stays until dismissed.
        	String toCall = dialed.toString().trim();
        	dialed.delete(0, dialed.length());
        	if(toCall.equals("101") || toCall.equals("100") || toCall.equals("102") || toCall.length() >= 10){
        		try{
        			midlet.platformRequest("tel:"+toCall);
        		}catch(Exception e){
        			e.printStackTrace();
        		}
        	}else{
        		Alert a = new Alert("Note:", "Please enter valid phone number", null, AlertType.INFO);
        		a.setTimeout(Alert.FOREVER);
        		midlet.display.setCurrent(a);
        	}
        }
        // A positive offset means the dial was turned. A completed drag appends its digit
        // (lastDigit 7 adds "7"), while an unfinished drag winds back without adding one. In both
        // cases, the sound plays while paint winds the dial back.
        if(slideOffset > 0){
        	if(pendingSlide){
        		this.dialed.append(lastDigit);
        		pendingSlide = false;
        	}
            dialSound.start();
            animating=true;
        }else if(slideOffset == 0){
        	stopDialSound();
        }
        // All per-press drag state is reset so that the next press starts fresh.
        pressedIndex = -1;
        for(int i=0;i<this.buttonXs.length;i++){
        	selectedButtons[i] = false;
        }
        pendingSlide = false;
        dragStarted = false;
        pressX = -10;
        pressY = -10;
        startIndex = -1;

        if (AdManager.isEnabled()) {
            // At most one banner opens per release, the top one taking precedence, and only if it
            // holds an ad; both flags are then cleared.
            if (AdManager.isTopAdPressed()) {
                if (AdManager.hasTopAd()) {
                	AdManager.openTopAd();
                }
            } else if (AdManager.isBottomAdPressed()) {
                if (AdManager.hasBottomAd()) {
                	AdManager.openBottomAd();
                }
            }
            AdManager.setTopAdPressed(false);
            AdManager.setBottomAdPressed(false);
        }
        this.repaint();
    }

    /**
     * Fills the menu with three to five buttons, depending on whether the free-apps and remove-ads
     * options are enabled. It records those two options for pointerReleased and then builds the
     * menu. The ads-enabled and ads-disabled branches lay out the same rows.
     */
    public final void rebuildMenu() {
        menu.clear();
        // Each button's y is its center, half a button height above the screen bottom, so the row
        // rests on the bottom edge.
        int y = this.getHeight() - Images.buttonSelected.getHeight()/2;
        int w2 = Images.buttonSelected.getWidth()/2;
        int w = Images.buttonSelected.getWidth();
        int x = 0;
        if (AdManager.isEnabled()) {
            if (AdManager.isFreeAppsEnabled()) {
            	freeAppsEnabled = true;
                if (AdManager.isRemoveAdsEnabled()) {
                	removeAdsEnabled = true;
                	// With width 360 and w 60, x is 30 + 180 - 150 = 60, giving five centers from
                	// 60 to 300.
                	x = w2 + this.getWidth()/2 - (w*5)/2;
                    // Ids run from 1, left to right, matching the selectedIndex + 1 test in the
                    // menu's draw.
                    menu.addItem("about", 1, Images.buttonSelected, Images.buttonUnselected, Images.about, x, y);
                    menu.addItem("freeapp", 2, Images.buttonSelected, Images.buttonUnselected, Images.freeApps, x+w, y);
                    menu.addItem("refresh", 3, Images.buttonSelected, Images.buttonUnselected, Images.refresh, x + w*2, y);
                    menu.addItem("removeadv", 4, Images.buttonSelected, Images.buttonUnselected, Images.removeAds, x + w*3, y);
                    menu.addItem("exit", 5, Images.buttonSelected, Images.buttonUnselected, Images.close, x + w*4, y);
                } else {
                	removeAdsEnabled = false;
                	// x is the center of the first of n buttons of width w, laid edge to edge and
                	// centered. With width 360, w 60 and n 4, x is 30 + 60 = 90, giving centers
                	// 90, 150, 210 and 270 and a row from 60 to 300.
                	x = w2 + (this.getWidth()-(w*4))/2;
                    menu.addItem("about", 1, Images.buttonSelected, Images.buttonUnselected, Images.about, x, y);
                    menu.addItem("freeapp", 2, Images.buttonSelected, Images.buttonUnselected, Images.freeApps, x+w, y);
                    menu.addItem("refresh", 3, Images.buttonSelected, Images.buttonUnselected, Images.refresh, x + w*2, y);
                    menu.addItem("exit", 4, Images.buttonSelected, Images.buttonUnselected, Images.close, x + w*3, y);
                }
            } else {
            	freeAppsEnabled = false;
                if (AdManager.isRemoveAdsEnabled()) {
                	removeAdsEnabled = true;
                	x = w2 + (this.getWidth()-(w*4))/2;
                    menu.addItem("about", 1, Images.buttonSelected, Images.buttonUnselected, Images.about, x, y);
                    menu.addItem("refresh", 2, Images.buttonSelected, Images.buttonUnselected, Images.refresh, x+w, y);
                    menu.addItem("removeadv", 3, Images.buttonSelected, Images.buttonUnselected, Images.removeAds, x + w * 2, y);
                    menu.addItem("exit", 4, Images.buttonSelected, Images.buttonUnselected, Images.close, x + w*3, y);
                } else {
                	removeAdsEnabled = false;
                	x = w2 + (this.getWidth()-(w*3))/2;
                    menu.addItem("about", 1, Images.buttonSelected, Images.buttonUnselected, Images.about, x, y);
                    menu.addItem("refresh", 2, Images.buttonSelected, Images.buttonUnselected, Images.refresh, x+w, y);
                    menu.addItem("exit", 3, Images.buttonSelected, Images.buttonUnselected, Images.close, x + w*2, y);
                }
            }
        } else {
            if (AdManager.isFreeAppsEnabled()) {
            	freeAppsEnabled = true;
                if (AdManager.isRemoveAdsEnabled()) {
                	removeAdsEnabled = true;
                	x = w2 + this.getWidth()/2 - (w*5)/2;
                    menu.addItem("about", 1, Images.buttonSelected, Images.buttonUnselected, Images.about, x, y);
                    menu.addItem("freeapp", 2, Images.buttonSelected, Images.buttonUnselected, Images.freeApps, x+w, y);
                    menu.addItem("refresh", 3, Images.buttonSelected, Images.buttonUnselected, Images.refresh, x + w*2, y);
                    menu.addItem("removeadv", 4, Images.buttonSelected, Images.buttonUnselected, Images.removeAds, x + w*3, y);
                    menu.addItem("exit", 5, Images.buttonSelected, Images.buttonUnselected, Images.close, x + w*4, y);
                } else {
                	removeAdsEnabled = false;
                	x = w2 + (this.getWidth()-(w*4))/2;
                    menu.addItem("about", 1, Images.buttonSelected, Images.buttonUnselected, Images.about, x, y);
                    menu.addItem("freeapp", 2, Images.buttonSelected, Images.buttonUnselected, Images.freeApps, x+w, y);
                    menu.addItem("refresh", 3, Images.buttonSelected, Images.buttonUnselected, Images.refresh, x + w*2, y);
                    menu.addItem("exit", 4, Images.buttonSelected, Images.buttonUnselected, Images.close, x + w*3, y);
                }
            } else {
            	freeAppsEnabled = false;
                if (AdManager.isRemoveAdsEnabled()) {
                	removeAdsEnabled = true;
                	x = w2 + (this.getWidth()-(w*4))/2;
                    menu.addItem("about", 1, Images.buttonSelected, Images.buttonUnselected, Images.about, x, y);
                    menu.addItem("refresh", 2, Images.buttonSelected, Images.buttonUnselected, Images.refresh, x+w, y);
                    menu.addItem("removeadv", 3, Images.buttonSelected, Images.buttonUnselected, Images.removeAds, x + w * 2, y);
                    menu.addItem("exit", 4, Images.buttonSelected, Images.buttonUnselected, Images.close, x + w*3, y);
                } else {
                	removeAdsEnabled = false;
                	x = w2 + (this.getWidth()-(w*3))/2;
                    menu.addItem("about", 1, Images.buttonSelected, Images.buttonUnselected, Images.about, x, y);
                    menu.addItem("refresh", 2, Images.buttonSelected, Images.buttonUnselected, Images.refresh, x+w, y);
                    menu.addItem("exit", 3, Images.buttonSelected, Images.buttonUnselected, Images.close, x + w*2, y);
                }
            }
        }
        // build must follow the last addItem so that the new row reaches the arrays draw reads.
        menu.build();
    }

    /**
     * Called by RefreshTask once per 100 ms timer period.
     */
    protected final void tick(){
    	this.blinkTick++;
        if (AdManager.isEnabled()) {
            tickCount++;
            // With 100 ms ticks, an interval of n refreshes every n times 10 ticks, which is n
            // seconds; an interval of 30 means every 300 ticks.
            if (tickCount >= AdManager.getRefreshInterval()*10) {
            	AdManager.refreshAd(paused);
                tickCount = 0;
            }
        }
        this.repaint();
    }
    
    protected final void showNotify(){
    	paused=false;
    	// A timer is created only if none exists, so repeated show notifications do not stack
    	// timers; the first tick comes after 100 ms.
    	if(timer==null){
    		timer = new Timer();
    		timer.schedule(new RefreshTask(this), 100,100);
    	}
    	
    }
    
    protected final void hideNotify(){
    	paused=true;
    	// When background refresh is enabled, the timer keeps running while the screen is hidden,
    	// so ticks and ad refreshes continue with paused set.
    	if(!AdManager.isBackgroundRefresh() && timer!=null){
    		timer.cancel();
    		timer = null;
    	}
    }

}

/*
 * Holds a row of image buttons and draws each one either highlighted or plain. Items go into
 * parallel vectors through addItem, and build then copies them into the arrays that draw and
 * moveSelection read. So build must run after the last addItem and before any drawing, and after
 * clear the arrays stay null until the next build. A button is highlighted either by stepping
 * selectedIndex from the keys or by the stored touch point. Draw records the highlighted button's
 * label, which getSelectedLabel returns.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ButtonMenu  {

  /**
   * Each addItem call appends to all seven vectors once, so they always have equal length; build
   * depends on that when it indexes all of them with one counter.
   */
  private Vector labels;
  private Vector ids;
  private Vector selectedImages;
  private Vector unselectedImages;
  private Vector iconImages;
  private Vector xPositions;
  private Vector yPositions;

  private String[] labelArray;
  private int[] idArray;
  private Image[] selectedImageArray;
  private Image[] unselectedImageArray;
  private Image[] iconArray;
  private int[] xArray;
  private int[] yArray;

  private int touchX;
  private int touchY;

  private String selectedLabel = "N/A";
  private int selectedIndex = -1;

  public ButtonMenu() {
    labels = new Vector();
    ids = new Vector();
    selectedImages = new Vector();
    unselectedImages = new Vector();
    iconImages = new Vector();
    xPositions = new Vector();
    yPositions = new Vector();    
  }

  public final void addItem (String label, int id, Image selectedImage, Image unselectedImage, Image icon, 
               int x, int y) {
    labels.addElement ((label));
    // Ids and coordinates are kept as decimal strings and parsed back in build: for example, id 3
    // is stored as "3" and read back as 3.
    ids.addElement ((id + ""));
    this.selectedImages.addElement((selectedImage));
    this.unselectedImages.addElement (unselectedImage);
    this.iconImages.addElement ((icon));
    xPositions.addElement (( x + ""));
    yPositions.addElement (( y + ""));
  }

  public final void build () {
    if (  (labels.size() != 0     && selectedImages.size() != 0 && unselectedImages.size() != 0) ||
        (xPositions.size() != 0 && yPositions.size() != 0)  ) {
      labelArray = new String[labels.size()];
      idArray    = new int   [ids.size()];
      selectedImageArray = new Image [selectedImages.size()];
      unselectedImageArray = new Image [unselectedImages.size()];
      iconArray  = new Image [iconImages.size()];
      xArray     = new int   [xPositions.size()];
      yArray     = new int   [yPositions.size()];

      for (int i=0; i < labels.size(); i++ ) {
        labelArray      [i] = (String)    labels.elementAt (i);
        idArray         [i] = Integer.parseInt      (ids.elementAt (i).toString());
        selectedImageArray[i] = (Image)   selectedImages.elementAt (i);
        unselectedImageArray[i] = (Image) unselectedImages.elementAt (i);
        iconArray       [i] = (Image)     iconImages.elementAt (i);
        xArray          [i] = Integer.parseInt (xPositions.elementAt (i).toString());
        yArray          [i] = Integer.parseInt (yPositions.elementAt (i).toString());
      }
    } else {
      // With nothing added, every array is empty, so draw draws nothing.
      labelArray = new String[0];
      idArray    = new int   [0];
      selectedImageArray = new Image [0];
      unselectedImageArray = new Image [0];
      iconArray  = new Image [0];
      xArray     = new int   [0];
      yArray     = new int   [0];
    }
  }

  public final void clear () {
    labels.removeAllElements();
    ids.removeAllElements();
    selectedImages.removeAllElements();
    unselectedImages.removeAllElements ();
    iconImages.removeAllElements();
    xPositions.removeAllElements();
    yPositions.removeAllElements();
    labelArray = null;
    idArray    = null;
    selectedImageArray = null;
    unselectedImageArray = null;
    iconArray = null;
    xArray     = null;
    yArray     = null;
  }

  /**
   * An item is highlighted when its id equals selectedIndex + 1 (the ids count from 1, the keys
   * step selectedIndex from 0) or when the last touch lies strictly
   * inside its image bounds. The bounds are centered on its x and y.
   */
  public final void draw (Graphics g) {
	  // The label is overwritten on every match, so when several items qualify, the last one in
	  // build order is the one reported.
	  for(int i=0;i<labelArray.length;i++){
		  // For an item at x 100 whose image is 60 pixels wide, a touch counts only for touchX
		  // from 71 to 129; the edges 70 and 130 miss.
		  if(this.selectedIndex + 1 == this.idArray[i] || (  this.touchX > xArray[i] - this.selectedImageArray[i].getWidth()/2  && this.touchX < xArray[i] + selectedImageArray[i].getWidth()/2  && this.touchY > yArray[i] - this.selectedImageArray[i].getHeight()/2 && this.touchY < yArray[i] + selectedImageArray[i].getHeight()/2 )){
			  this.selectedLabel = labelArray[i];
			  g.drawImage(selectedImageArray[i],xArray[i],yArray[i], Graphics.VCENTER | Graphics.HCENTER);
		  }else{
			  g.drawImage(unselectedImageArray[i],xArray[i],yArray[i], Graphics.VCENTER | Graphics.HCENTER);
		  }
		  g.drawImage(iconArray[i],xArray[i],yArray[i], Graphics.VCENTER | Graphics.HCENTER);
	  }
  }

  public final void setTouch(int x , int y){
	  // Starting a touch drops any key highlight and the label left by the previous draw, so the
	  // next draw picks the label from the touch alone.
	  this.selectedIndex = -1;
	  this.selectedLabel = "N/A";
	  this.touchX = x;
	  this.touchY = y;
  }
  /**
   * The touch point is kept, so a touch still inside a button highlights it again on the next
   * draw.
   */
  public final void clearSelection(){
	  this.selectedIndex = -1;
	  this.selectedLabel = "N/A";
  }
  public final void resetTouch(){
	  this.selectedIndex = -1;
	  // -10 puts the touch point left of and above the origin, outside every item whose bounds
	  // start at zero or later.
	  this.touchX = -10;
	  this.touchY = -10;
	  this.selectedLabel = "N/A";
  }

  // raw key codes -1 and -2 step the selection backward and forward
  public final void moveSelection(int keyCode) {
    System.out.println("key pressed called >>>>>>>>>>>");
    // With three items, stepping back from -1 gives 2, and stepping forward from 2 wraps to 0;
    // other key codes leave the index alone. Only the index changes here, and the label follows on
    // the next draw.
    if (keyCode == -1) {
      selectedIndex--;
      if (selectedIndex < 0) {
        selectedIndex = labelArray.length - 1;
      }
    } else if (keyCode == -2) {
      selectedIndex++;
      if (selectedIndex >= labelArray.length) {
        selectedIndex = 0;
      }
    }
  }

  public final String getSelectedLabel() {
    return selectedLabel;
  }
}

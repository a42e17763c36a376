/*
 * Holds the drawable resource ids that Dpad's constructor reads to build its pad, fire, menu, stat
 * and slot buttons.
 */
package ch.android.api.ui.dpad;

import android.graphics.Point;

public class DpadInfo
{
    public boolean useCustomLayout;
    
    public int dirDefaultDrawableId;
    public int dirUpDrawableId;
    public int dirDownDrawableId;
    public int dirLeftDrawableId;
    public int dirRightDrawableId;
    
    /**
     * Dpad.initFireButtonImage overwrites this with the job's attack image.
     */
    public int fireDrawableId;
    
    public int menuDrawableId; 
    public int statDrawableId;
    
    public int slotDrawableId;
    
    public Point[] solotCoordinates;
    
    /**
     * Every id starts at -1, and solotCoordinates stays null.
     */
    public DpadInfo()
    {
        useCustomLayout             = false;
        dirDefaultDrawableId        = -1;
        dirUpDrawableId             = -1;
        dirDownDrawableId           = -1;
        dirLeftDrawableId           = -1;
        dirRightDrawableId          = -1;
        fireDrawableId              = -1;
        menuDrawableId              = -1;
        statDrawableId              = -1;    

        slotDrawableId              = -1;
    }
}

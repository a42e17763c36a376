/*
 * Holds layout sizes, a text colour and text sizes shared by views in this package. STATUS_WIDTH/6
 * gives the 50 px height of the TopUiLayout background bitmap, and TEXT_COLOR is the same brown
 * used by TransparentButton.
 */
package ch.android.api.ui;

public class UiConst {
    
    public static final int STATUS_WIDTH        = 300;
    public static final int STATUS_INNER_VIEW_HEIGHT = 200;
    public static final int MENU_INNER_VIEW_WIDTH    = 210;
    public static final int MENU_INNER_VIEW_HEIGHT   = 188;
    
    public static final int TEXT_COLOR = 0xff804000;
    
    public static final int TEXT_SIZE_SMALL        = 11;
    public static final int TEXT_SIZE_SMALL_MEDIUM = 14;
    public static final int TEXT_SIZE_MEDIUM = 16;
    public static final int TEXT_SIZE_BIG    = 20;
}

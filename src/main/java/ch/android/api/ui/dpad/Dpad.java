/*
 * Builds the on-screen game pad as a RelativeLayout holding a direction pad, a fire button, menu
 * and stat buttons, three item slots, three skill slots, frame images and the hero HP/MP view. The
 * constructor creates and styles the children but adds none, so arrange() must run afterwards to
 * attach them with their layout rules. The pad, fire and slot views do not consume touches
 * themselves. Instead, DpadListener asks getViewId which button lies under a pointer and
 * getDirection which arrow is held. The listener also refreshes the slot icons through setSlotBmp
 * and setSlotEmpty.
 */
package ch.android.api.ui.dpad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ch.android.api.cal.GameScreen;
import ch.android.api.ui.DirectionButtons;
import ch.android.api.ui.HeroHpMpView;
import ch.android.api.ui.SlotButton;
import ch.android.api.ui.UiButton;
import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

public class Dpad extends RelativeLayout
{
    /**
     * These are the view ids of the children: arrange() names siblings by them in layout rules and
     * getViewId returns them. The slot ids 102 to 107 follow slot indices 0 to 5 in the same
     * order.
     */
    public final static int BUTTON_ID_MENU        = 100;
    public final static int BUTTON_ID_STAT        = 101;
    
    public final static int BUTTON_ID_ITEM_SLOT1  = 102;
    public final static int BUTTON_ID_ITEM_SLOT2  = 103;
    public final static int BUTTON_ID_ITEM_SLOT3  = 104;
    public final static int BUTTON_ID_SKILL_SLOT1 = 105;
    public final static int BUTTON_ID_SKILL_SLOT2 = 106;
    public final static int BUTTON_ID_SKILL_SLOT3 = 107;
    
    public final static int BUTTON_ID_FIRE        = 108;
    public final static int BUTTON_ID_DIRECTION   = 109;
	
	/**
	 * These are indices into f_slotButtons and the slot methods: 0 to 2 are item slots and 3 to 5
	 * are skill slots, matching DpadListener.initSlots, which fills slot i and slot i + 3
	 * together.
	 */
	public final static int ITEM_SLOT1 = 0;
	public final static int ITEM_SLOT2 = 1;
	public final static int ITEM_SLOT3 = 2;
	
	public final static int SKILL_SLOT1 = 3;
	public final static int SKILL_SLOT2 = 4;
	public final static int SKILL_SLOT3 = 5;
	
	public final static int NUM_OF_SLOT = 6;

    private boolean m_useCustomLayout;
    
    private final HeroHpMpView  f_heroHpMpView;
    /**
     * This is held by reference, so initFireButtonImage's write to fireDrawableId is seen by every
     * other holder of this DpadInfo.
     */
    private final DpadInfo      f_dPadInfo;
    
    private final DirectionButtons  f_directionButton;
    private final UiButton          f_fireButton;
    private final UiButton          f_menuButton;
    private final UiButton          f_statButton;
    private final SlotButton[]      f_slotButtons;
    
    private final ImageView f_leftFrameView;
    private final ImageView f_rightFrameView;
    private final ImageView f_leftBottomFrameView;
    private final ImageView f_rightBottomFrameView;
    
    /**
     * Holds the last direction getDirection reported as held; 0 means none.
     */
    private int previousDirection=0;
    
    /**
     * One Rect is reused by every hit test in getViewId, so a touch allocates none; each test
     * overwrites it.
     */
    private final Rect f_region = new Rect();
    
    public Dpad(Context _context, DpadInfo _dPadInfo, HeroHpMpView _heroHpMpView)
    {
        super(_context);
        
        f_dPadInfo      = _dPadInfo;
        f_heroHpMpView  = _heroHpMpView;
        
        f_directionButton = new DirectionButtons(_context, BUTTON_ID_DIRECTION,
                f_dPadInfo.dirDefaultDrawableId,
                f_dPadInfo.dirUpDrawableId, f_dPadInfo.dirDownDrawableId,
                f_dPadInfo.dirLeftDrawableId, f_dPadInfo.dirRightDrawableId);
        // Non-clickable and non-focusable, so the view does not consume touches; getViewId's hit
        // tests decide which of these buttons a pointer is on.
        f_directionButton.setFocusable(false);
        f_directionButton.setClickable(false);
        f_directionButton.setFocusableInTouchMode(false);

        f_fireButton = new UiButton(_context,
                BUTTON_ID_FIRE, f_dPadInfo.fireDrawableId, -1);
        f_fireButton.setFocusable(false);
        f_fireButton.setClickable(false);
        f_fireButton.setFocusableInTouchMode(false);
        
        f_menuButton = new UiButton(_context, BUTTON_ID_MENU, f_dPadInfo.menuDrawableId, -1);
        f_statButton = new UiButton(_context, BUTTON_ID_STAT, f_dPadInfo.statDrawableId, -1);
        
        f_slotButtons = new SlotButton[NUM_OF_SLOT];
        
        f_slotButtons[ITEM_SLOT1] = new SlotButton(_context, BUTTON_ID_ITEM_SLOT1, f_dPadInfo.slotDrawableId, -1);
        
        f_slotButtons[ITEM_SLOT2] = new SlotButton(_context, BUTTON_ID_ITEM_SLOT2, f_dPadInfo.slotDrawableId, -1);
        
        f_slotButtons[ITEM_SLOT3] = new SlotButton(_context, BUTTON_ID_ITEM_SLOT3,f_dPadInfo.slotDrawableId, -1);

        
        f_slotButtons[SKILL_SLOT1] = new SlotButton(_context, BUTTON_ID_SKILL_SLOT1, f_dPadInfo.slotDrawableId, -1);
        
        f_slotButtons[SKILL_SLOT2] = new SlotButton(_context, BUTTON_ID_SKILL_SLOT2, f_dPadInfo.slotDrawableId, -1);
        
        f_slotButtons[SKILL_SLOT3] = new SlotButton(_context, BUTTON_ID_SKILL_SLOT3,f_dPadInfo.slotDrawableId, -1);
        
        for (int i=0; i<f_slotButtons.length; i++)
        {
            f_slotButtons[i].setFocusable(false);
            f_slotButtons[i].setClickable(false);
            f_slotButtons[i].setFocusableInTouchMode(false);
            
        }
        
        f_leftFrameView = new ImageView(_context);
        f_leftFrameView.setImageResource(R.drawable.frame_left_short);
        f_leftFrameView.setClickable(false);
        f_leftFrameView.setFocusable(false);
        
        f_rightFrameView = new ImageView(_context);
        f_rightFrameView.setImageResource(R.drawable.frame_right_short);
        f_rightFrameView.setClickable(false);
        f_rightFrameView.setFocusable(false);
        
        f_leftBottomFrameView  = new ImageView(_context);
        f_leftBottomFrameView.setImageResource(R.drawable.frame_bottom_left);
        f_leftBottomFrameView.setClickable(false);
        f_leftBottomFrameView.setFocusable(false);
        
        f_rightBottomFrameView = new ImageView(_context);
        f_rightBottomFrameView.setImageResource(R.drawable.frame_bottom_right);
        f_rightBottomFrameView.setClickable(false);
        f_rightBottomFrameView.setFocusable(false);
        
        // Densities above 1.0, for example 1.5, get the long bottom frames; 1.0 or less keeps the
        // short ones.
        if (DisplayInfo.getInstance().density > 1.0f)
        {
            f_leftBottomFrameView.setImageResource(R.drawable.frame_bottom_left_long);
            f_rightBottomFrameView.setImageResource(R.drawable.frame_bottom_right_long);
        }
        else
        {
            f_leftBottomFrameView.setImageResource(R.drawable.frame_bottom_left);
            f_rightBottomFrameView.setImageResource(R.drawable.frame_bottom_right);
        }
        
    }
    
    public void updateDirectionButtonBmp(int action_, int direction_){
    	f_directionButton.updateButtonBmp(action_, direction_);
    }
    
    public void setFireButtonToTalk(){
    	f_fireButton.setBackgroundResource(R.drawable.attack__3);
    }
    
    /**
     * Brings back the image stored in fireDrawableId, which after initFireButtonImage is the job
     * image that setFireButtonToTalk replaced.
     */
    public void setFireButtonToAttack(){
    	f_fireButton.setBackgroundResource(f_dPadInfo.fireDrawableId);
    }

    /**
     * Job 0 gives attack__0, 1 gives attack__1, and any other value, negatives included, gives
     * attack__2. The id is stored in f_dPadInfo first so setFireButtonToAttack can restore it.
     */
    public void initFireButtonImage(int _job) {
        switch (_job) {
            case 0:
                f_dPadInfo.fireDrawableId = R.drawable.attack__0;
                break;
            case 1:
                f_dPadInfo.fireDrawableId = R.drawable.attack__1;
                break;
            default:
                f_dPadInfo.fireDrawableId = R.drawable.attack__2;
                break;
        }
        f_fireButton.setBackgroundResource(f_dPadInfo.fireDrawableId);
    }
    
    /**
     * Returns the id of the pad, fire or slot button under a point, testing in that order with the
     * first hit winning, or -1. The menu and stat buttons are never tested.
     */
    public int getViewId(boolean _first, int x_, int y_)
    {
        f_directionButton.getHitRect(f_region);
                
        // getHitRect gives rectangles relative to this layout, so the point is moved by the screen
        // start X and the ad height to match that origin.
        x_ = x_ - GameScreen.getScreenStartX();
        y_ = y_ - GameScreen.getAdHeight();
	
        if (f_region.contains(x_, y_))
        {
            return BUTTON_ID_DIRECTION;            
        }
        
        f_fireButton.getHitRect(f_region);
                
        if (f_region.contains(x_, y_))
        {
            return BUTTON_ID_FIRE;            
        }
                
        for (int i=0; i<f_slotButtons.length; i++)
        {
            f_slotButtons[i].getHitRect(f_region);
            if (f_region.contains(x_, y_))
            {
                return f_slotButtons[i].getId();
            }
        }
        
        return -1;
    }
    
    /**
     * Attaches every child; call it once. A second call would add views that already have this
     * parent, which addView rejects with an exception.
     */
    public void arrange()
    {
        float density = DisplayInfo.getInstance().density;
        
        // These margins scale with density and are truncated: at 1.5, 38 gives 57 and 15 gives 22,
        // and the frame inset 11 gives 16. The 5 and 10 margins below are raw pixels.
        int slotBottomMargin  = (int)(38*density);
        int slotRightMargin   = (int)(15 * density);
        
        LayoutParams dirRl = generateWrapLayout(0, 0, 0, 0);
        dirRl.addRule(ALIGN_PARENT_BOTTOM);
        dirRl.addRule(ALIGN_PARENT_LEFT);
        
        LayoutParams fireRl = generateWrapLayout(10, 10, 10, 10);
        fireRl.addRule(ALIGN_PARENT_BOTTOM);
        fireRl.addRule(ALIGN_PARENT_RIGHT);
        
        LayoutParams menuRl = generateWrapLayout(10,10,10,10);
        menuRl.addRule(ALIGN_PARENT_TOP);
        menuRl.addRule(ALIGN_PARENT_LEFT); 
        
        LayoutParams statRl = generateWrapLayout(10,10,10,10);
        // With no vertical rule, the stat button stays at the top, right of the menu button.
        statRl.addRule(RIGHT_OF, BUTTON_ID_MENU); 
        
        
        // Item slots chain leftward from fire (slot 3, then 2, then 1), each rule naming its
        // neighbour by id, so moving one shifts the rest.
        LayoutParams slot3Rl = generateWrapLayout(5,5,10,slotBottomMargin);
        slot3Rl.addRule(ALIGN_PARENT_BOTTOM);
        slot3Rl.addRule(LEFT_OF, BUTTON_ID_FIRE);
        
        LayoutParams slot2Rl = generateWrapLayout(5,5,5,slotBottomMargin);
        slot2Rl.addRule(ALIGN_PARENT_BOTTOM);
        slot2Rl.addRule(LEFT_OF, BUTTON_ID_ITEM_SLOT3);
        
        LayoutParams slot1Rl = generateWrapLayout(5,5,5,slotBottomMargin);
        slot1Rl.addRule(ALIGN_PARENT_BOTTOM);
        slot1Rl.addRule(LEFT_OF, BUTTON_ID_ITEM_SLOT2);
        
        // The slot6, slot5 and slot4 params are for skill slots 3, 2 and 1, stacked upward on the
        // right edge above the fire button.
        LayoutParams slot6Rl = generateWrapLayout(5,5,slotRightMargin,10);
        slot6Rl.addRule(ALIGN_PARENT_RIGHT);
        slot6Rl.addRule(ABOVE, BUTTON_ID_FIRE);

        LayoutParams slot5Rl = generateWrapLayout(5,5,slotRightMargin,5);
        slot5Rl.addRule(ALIGN_PARENT_RIGHT);
        slot5Rl.addRule(ABOVE, BUTTON_ID_SKILL_SLOT3);
        
        LayoutParams slot4Rl = generateWrapLayout(5,5,slotRightMargin,5);
        slot4Rl.addRule(ALIGN_PARENT_RIGHT);
        slot4Rl.addRule(ABOVE, BUTTON_ID_SKILL_SLOT2);
        
        final int margin = (int)(11 * DisplayInfo.getInstance().density);
        
        LayoutParams leftFrameLp  = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftFrameLp.addRule(ALIGN_PARENT_BOTTOM);
        leftFrameLp.addRule(ALIGN_PARENT_LEFT);
        
        LayoutParams leftBottomFrameLp  = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftBottomFrameLp.addRule(ALIGN_PARENT_BOTTOM);
        leftBottomFrameLp.addRule(ALIGN_PARENT_LEFT);
        leftBottomFrameLp.leftMargin = margin;
        
        LayoutParams rightFrameLp  = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightFrameLp.addRule(ALIGN_PARENT_BOTTOM);
        rightFrameLp.addRule(ALIGN_PARENT_RIGHT);
        
        LayoutParams rightBottomFrameLp  = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightBottomFrameLp.addRule(ALIGN_PARENT_BOTTOM);
        rightBottomFrameLp.addRule(ALIGN_PARENT_RIGHT);
        rightBottomFrameLp.rightMargin  = margin;
        
        LayoutParams heroHpMpLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        heroHpMpLp.addRule(ALIGN_PARENT_BOTTOM);
        heroHpMpLp.addRule(CENTER_HORIZONTAL);
        
        // Children draw in the order added, so the frames lie under the HP/MP view and the
        // buttons, and each short frame draws over its bottom frame.
        super.addView(f_leftBottomFrameView, leftBottomFrameLp);
        super.addView(f_leftFrameView, leftFrameLp);
        super.addView(f_rightBottomFrameView,rightBottomFrameLp);
        super.addView(f_rightFrameView, rightFrameLp);
        
        super.addView(f_heroHpMpView, heroHpMpLp);
        
        super.addView(f_directionButton, dirRl);
        super.addView(f_fireButton, fireRl);
        super.addView(f_menuButton, menuRl);
        super.addView(f_statButton, statRl);
        
        super.addView(f_slotButtons[ITEM_SLOT3], slot3Rl);
        super.addView(f_slotButtons[ITEM_SLOT2], slot2Rl);
        super.addView(f_slotButtons[ITEM_SLOT1], slot1Rl);
        
        super.addView(f_slotButtons[SKILL_SLOT3], slot6Rl);
        super.addView(f_slotButtons[SKILL_SLOT2], slot5Rl);
        super.addView(f_slotButtons[SKILL_SLOT1], slot4Rl);
    }
    
    private RelativeLayout.LayoutParams generateWrapLayout(
            int lMargin_, int tMargin_, int rMargin_, int bMargin_)
    {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        lp.leftMargin   = lMargin_;
        lp.topMargin    = tMargin_;
        lp.rightMargin  = rMargin_;
        lp.bottomMargin = bMargin_;
        
        return lp;
    }
   
    public boolean setRelativeSize(float zoom_)
    {
        return false;
    }
    
    public void setUseCustomLayout(boolean use_)
    {
        m_useCustomLayout = use_;
    }
    
    public boolean isUseCustomLayout()
    {
        return m_useCustomLayout;
    }
    
    public boolean setSlotPos(int index_, Point margin_)
    {
        return setSlotPos(index_, margin_.x, margin_.y);
    }
    
    public boolean setSlotPos(int index_, int marginX_, int marginY_)
    {
    	return false;
    }
    
    public boolean setDirectionButtonsHaltRange(float percent_)
    {
        return false;
    }
    
    /**
     * Forgets the held direction and shows the idle pad, so the next pad touch counts as new.
     */
    public void initDirection()
    {
    	previousDirection=0;
    	f_directionButton.updateButtonBmp(MotionEvent.ACTION_UP,0);
    }
    
    /**
     * Reads the arrow from DirectionButtons.touch in layout coordinates and returns it when newly
     * entered on DOWN or MOVE, pressed on DOWN, or still held on MOVE; otherwise it returns 0.
     */
    public int getDirection(MotionEvent _event)
    {
    	int action=_event.getAction();
        int d = f_directionButton.touch(action, _event.getX() - GameScreen.getScreenStartX(),
                                    _event.getY() - GameScreen.getAdHeight());
        
        if(d!=previousDirection || action!=MotionEvent.ACTION_MOVE){
	    	// The finger moved onto no arrow, so it reports 0 and forgets the held direction.
	    	if(d!=previousDirection&&d==0){
	    		d=0;
	    		previousDirection=0;
	    	}else{
	    		if(action==MotionEvent.ACTION_UP){
		    		d=0;
		    		previousDirection=0;
	    		}else if((d!=previousDirection&&(action==MotionEvent.ACTION_MOVE||action==MotionEvent.ACTION_DOWN))||(d==previousDirection&&action==MotionEvent.ACTION_DOWN)){ 
	    			previousDirection=d;
	    		}else{
	    			// Any other action, such as a cancel or a pointer event, reports 0 but keeps
	    			// previousDirection.
	    			d=0;
	    		}
	    	}
        }
        
        return d;
    }
    
    /**
     * _index is a slot index from 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
     */
    public Bitmap getSlotBmp(int _index){
    	return f_slotButtons[_index].getSlotBitmap();
    }
    
    public void setSlotBmp(int _index, Bitmap _bmp){
    	f_slotButtons[_index].setSlot(_bmp);
    }
    
    public void setSlotEmpty(int _index){
    	f_slotButtons[_index].setEmpty();
    }
    
    /**
     * Clears the callbacks of the pad, fire and slot backgrounds so these drawables stop referring
     * back to their views; the menu, stat and frame views are left as they are.
     */
    public void cleanDrawables(){
    	Drawable d = f_directionButton.getBackground();
		d.setCallback(null);
    	d= f_fireButton.getBackground();
		d.setCallback(null);
		for(View b_: f_slotButtons){
			d=b_.getBackground();
			d.setCallback(null);
		}
    }
}

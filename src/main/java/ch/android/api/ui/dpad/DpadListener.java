/*
 * Translates touches and clicks on a Dpad into game key events. processTouch(MotionEvent) asks the
 * Dpad which button each of up to two pointers is on and picks the one that counts. The private
 * overloads then map item slots to keys 1 to 3, skill slots to Q, W and E, fire to S and the pad
 * to arrow codes. Touches on no button tap a state-dependent key instead. initSlots copies the
 * engine's slot contents into the Dpad's icons.
 */
package ch.android.api.ui.dpad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import ch.android.api.ui.Ui;
import ch.android.tca.world.KeyTranslator;
import ch.drarora.tca.GameState;
import ch.drarora.tca.MainClass;
import ch.drarora.tca.wraper.EventQueue;
import ch.drarora.tca.wraper.Image;

/**
 * Turns pad touches into key presses and releases (EventQueue.KEY_PRESSED and KEY_RELEASED) through
 * KeyTranslator. m_currentDirection and m_previousDirection track the held direction key;
 * m_isPressed is set while a non-direction button is down.
 */
public class DpadListener implements GameState, View.OnClickListener{
	private int m_previousDirection=0;
	private int m_currentDirection=0;
	private boolean m_isPressed=false;
	/**
	 * While this is true, processTouch(MotionEvent) ignores every event and returns false.
	 */
	private boolean m_eventLock;

    private final Context f_context;
    private final MainClass f_mainClass;
    private final Dpad f_dpad;
    private final KeyTranslator f_keyTranslator;
    int[] slotnums = {-1,-1,-1};
    int[] slotitems = {-1,-1,-1};
    
    public DpadListener(Context _context, MainClass _mainClass, Dpad _dpad, KeyTranslator _keyTranslator)
    {
        f_context       = _context;
        f_mainClass     = _mainClass;
        f_dpad          = _dpad;
        f_keyTranslator = _keyTranslator;
        
        m_eventLock = false;
    }
    
    public void lock()
    {
        m_eventLock = true;
    }
    
    public void unlock()
    {
        m_eventLock = false;
    }
    
    public boolean processTouch(MotionEvent _event)
    {
        if (m_eventLock)
        {
            return false;
        }
    	
    	int pointerCount, realCount;
    	int x, y;
    	int action, actionEvent;
    	
    	int firstTouchId=-1;
    	int secondTouchId=-1;
    	
        pointerCount=_event.getPointerCount();
        x=(int)_event.getX();
        y=(int)_event.getY();
        action=_event.getAction();
        // Masking strips the pointer index so a second finger's down and up read as
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        actionEvent=action&MotionEvent.ACTION_MASK;

        
        realCount=1;
        firstTouchId=f_dpad.getViewId(true, x, y);
        // A second pointer counts only on a different target than the first; two fingers on fire,
        // or both on no button, are treated as one touch.
        if(pointerCount>1){
        	secondTouchId=f_dpad.getViewId(false ,(int)_event.getX(1), (int)_event.getY(1));
        	if(firstTouchId!=secondTouchId)
        		realCount=2;
        }
        
        
        /***** multi touch case *****/
        if(realCount>1){
        	// A new finger first releases any held direction key.
        	if(actionEvent==MotionEvent.ACTION_POINTER_DOWN){
        		orderDirectionButtonUp();
        	}
        	else if(actionEvent==MotionEvent.ACTION_POINTER_UP){
        		// restore the direction held before the second pointer
        		m_currentDirection=m_previousDirection;
        		m_previousDirection=0;
        		processTouch(Dpad.BUTTON_ID_DIRECTION, MotionEvent.ACTION_DOWN,m_currentDirection);
        	}
        	
        	// The second pointer's button is driven; if that pointer is on the pad, the first
        	// pointer's button is driven instead, except on moves.
        	if(secondTouchId!=Dpad.BUTTON_ID_DIRECTION)
        		processTouch(secondTouchId, _event,0);
        	else if(action!=MotionEvent.ACTION_MOVE)
        		processTouch(firstTouchId, _event,0);
        }
        
        /***** single touch case *****/
        else {
        	// The pad steers only while no other button is held. Off the pad, moves are ignored so
        	// sliding does not re-send keys.
        	if(m_isPressed==false&&firstTouchId==Dpad.BUTTON_ID_DIRECTION){
        		m_previousDirection=m_currentDirection;
        		m_currentDirection=f_dpad.getDirection(_event);
	        	processTouch(firstTouchId, _event, m_currentDirection);
        	}else{
        		if(action!=MotionEvent.ACTION_MOVE){
		        	orderDirectionButtonUp();
	        		processTouch(firstTouchId, _event,0);
        		}
        	}
        }
        return true;
    }
    
    /**
     * Example with up held: previous becomes KEYCODE_DPAD_UP and current 0. The DOWN call releases
     * up and zeroes previous, so the UP call sends nothing.
     */
    public void orderDirectionButtonUp()
    {
        if(m_currentDirection!=0){
        	m_previousDirection=m_currentDirection;
        	m_currentDirection=0;
        	processTouch(Dpad.BUTTON_ID_DIRECTION, MotionEvent.ACTION_DOWN, m_currentDirection);
        	processTouch(Dpad.BUTTON_ID_DIRECTION, MotionEvent.ACTION_UP, m_currentDirection);
        }
        m_isPressed=false;
    }
    
    private boolean processTouch(int _viewId, MotionEvent _event, int _direction)
    {
        return processTouch(_viewId, _event.getAction(), _direction);
    }

    /**
     * Only ACTION_DOWN and ACTION_POINTER_DOWN press; UP, MOVE, CANCEL and POINTER_UP release.
     */
    private boolean processTouch(int _viewId, int _action, int _direction)
    {
        int actionEvent = _action & MotionEvent.ACTION_MASK;
        int keyAction = EventQueue.KEY_RELEASED;
        if (actionEvent==MotionEvent.ACTION_DOWN || actionEvent==MotionEvent.ACTION_POINTER_DOWN)
        {
            keyAction = EventQueue.KEY_PRESSED;
        }
        
        // m_isPressed follows every non-pad id, -1 included, and blocks steering.
        if(_viewId!=Dpad.BUTTON_ID_DIRECTION){
        	if(keyAction == EventQueue.KEY_PRESSED)
        		m_isPressed=true;
        	else
        		m_isPressed=false;
        }

        switch (_viewId)
        {
            // Item slots re-read the engine slots after each key so their icons follow the
            // inventory.
            case Dpad.BUTTON_ID_ITEM_SLOT1:
                f_keyTranslator.translateKey(keyAction, KeyEvent.KEYCODE_1);
                initSlots();
                break;
            case Dpad.BUTTON_ID_ITEM_SLOT2:
                f_keyTranslator.translateKey(keyAction, KeyEvent.KEYCODE_2);
                initSlots();
                break;
            case Dpad.BUTTON_ID_ITEM_SLOT3:
                f_keyTranslator.translateKey(keyAction, KeyEvent.KEYCODE_3);
                initSlots();
                break;
            case Dpad.BUTTON_ID_SKILL_SLOT1:
                f_keyTranslator.translateKey(keyAction, KeyEvent.KEYCODE_Q);
                break;
            case Dpad.BUTTON_ID_SKILL_SLOT2:
                f_keyTranslator.translateKey(keyAction, KeyEvent.KEYCODE_W);
                break;
            case Dpad.BUTTON_ID_SKILL_SLOT3:
                f_keyTranslator.translateKey(keyAction, KeyEvent.KEYCODE_E);
                break;
            case Dpad.BUTTON_ID_FIRE:
                f_keyTranslator.translateKey(keyAction, KeyEvent.KEYCODE_S);
                break;
            case Dpad.BUTTON_ID_DIRECTION:
                switch (_direction)
                {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    	// Sliding from up to left releases up and presses left. Later moves on
                    	// left send nothing, so the key stays held.
                    	if(m_currentDirection!=m_previousDirection){
                    		if(m_previousDirection!=0){
                    			f_keyTranslator.translateKey(EventQueue.KEY_RELEASED, m_previousDirection);
                    		}
                            f_keyTranslator.translateKey(EventQueue.KEY_PRESSED, _direction);	
                    	}
                        break;
                    // Direction 0 shows the idle pad and releases previous if it differs from
                    // current, then makes them equal.
                    default:
                    	f_dpad.updateDirectionButtonBmp(MotionEvent.ACTION_UP, 0);
                    	if(m_currentDirection!=m_previousDirection){
	                        f_keyTranslator.translateKey(EventQueue.KEY_RELEASED, m_previousDirection);
	                        m_previousDirection=m_currentDirection;
                    	}
                        break;
                }
                break;
            default:
                // With no button hit, the main state from GameState picks a key to tap: E in the
                // intro, S when talking or after game over, T in trade, status, menu and store;
                // otherwise the direction is released.
                final byte state = f_mainClass.getMainState();
                if (state == MAINSTATE_INTRO){
                    f_keyTranslator.translateKey(EventQueue.KEY_PRESSED, KeyEvent.KEYCODE_E);
                    f_keyTranslator.translateKey(EventQueue.KEY_RELEASED, KeyEvent.KEYCODE_E);
                }else if(state == MAINSTATE_TALK || state == MAINSTATE_GAMEOVER){
                    f_keyTranslator.translateKey(EventQueue.KEY_PRESSED, KeyEvent.KEYCODE_S);
                    f_keyTranslator.translateKey(EventQueue.KEY_RELEASED, KeyEvent.KEYCODE_S);
                } else if (state == MAINSTATE_TRADE || state == MAINSTATE_GAMESTATUS || state == MAINSTATE_GAMEMENU || state == MAINSTATE_STORE) {
                    f_keyTranslator.translateKey(EventQueue.KEY_PRESSED, KeyEvent.KEYCODE_T);
                    f_keyTranslator.translateKey(EventQueue.KEY_RELEASED, KeyEvent.KEYCODE_T);
                } else	
                orderDirectionButtonUp();
                break;
        }

        return true;
    }
    
    /**
     * Marking a button held stops the pad steering until cleared.
     */
    public void setPressed(boolean _pressed)
    {
    	m_isPressed=_pressed;
    }
    
    /**
     * Menu taps T and stat taps Y, each a press then an immediate release.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case Dpad.BUTTON_ID_MENU:
            	f_keyTranslator.translateKey(EventQueue.KEY_PRESSED, KeyEvent.KEYCODE_T);
                f_keyTranslator.translateKey(EventQueue.KEY_RELEASED, KeyEvent.KEYCODE_T);
                break;
            case Dpad.BUTTON_ID_STAT:
                f_keyTranslator.translateKey(EventQueue.KEY_PRESSED, KeyEvent.KEYCODE_Y);
                f_keyTranslator.translateKey(EventQueue.KEY_RELEASED, KeyEvent.KEYCODE_Y);
                break; 
        }
        
    }
    
    /**
     * slot[i] indexes ENGINE.INVEN for items 0 to 2, slot[i + 3] gives skills 3 to 5, and negative
     * values empty the slot.
     */
    public void initSlots(){
    	for(int i=0; i<3; i++){
			if (f_mainClass.ENGINE.slot[i] > -1) {
				// An item icon is rebuilt only when its count option[1] or its item differs from
				// the cached slotnums and slotitems values. The caches start at -1, and an emptied
				// slot resets its count, so the first refresh after either draws the icon.
				if (slotnums[i] != f_mainClass.ENGINE.INVEN[f_mainClass.ENGINE.slot[i]].option[1]
						|| slotitems[i] != f_mainClass.ENGINE.INVEN[f_mainClass.ENGINE.slot[i]].itemNum) {
					slotnums[i] = f_mainClass.ENGINE.INVEN[f_mainClass.ENGINE.slot[i]].option[1];
					slotitems[i] = f_mainClass.ENGINE.INVEN[f_mainClass.ENGINE.slot[i]].itemNum;
					Bitmap bmp = Image.createScaledImage("item_" + f_mainClass.ENGINE.INVEN[f_mainClass.ENGINE.slot[i]].itemNum, 2);
	               	 	Canvas canvas = new Canvas(bmp);
	               	 	Ui.drawNumOfItems(f_context, canvas, f_mainClass.ENGINE.INVEN[f_mainClass.ENGINE.slot[i]].option[1], bmp.getWidth(), bmp.getHeight());
	               	 	f_dpad.setSlotBmp(i, bmp);
				} 
			} else {
				slotnums[i] = -1;
				f_dpad.setSlotEmpty(i);
			}
			
			// Skill icons are rebuilt every call. Value 15 uses the default icon; otherwise job 1
			// with value 7 loads skillicon_1_2 (value modulo 5).
			if (f_mainClass.ENGINE.slot[i + 3] > -1) {
				if (f_mainClass.ENGINE.slot[i + 3] == 15) {
					f_dpad.setSlotBmp((i + 3), Image.createScaledImage("skillicon_" + "def", 2));
				} else{
					f_dpad.setSlotBmp((i + 3), Image.createScaledImage("skillicon_" + (int) f_mainClass.ENGINE.H_job + "_" + f_mainClass.ENGINE.slot[i + 3] % 5, 2));
				}
			} else {
				f_dpad.setSlotEmpty(i + 3);
			}
		}
	}

}

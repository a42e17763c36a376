/*
 * Provides a Button that switches its background between a normal and a pressed image according to
 * the action passed to touch. The image ids are fixed at construction. NOT_INITIALIZED means the
 * background is left alone, so the id-only constructor never changes it. The image constructor
 * calls touch with ACTION_UP so the normal image shows from the start.
 */
package ch.android.api.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.Button;

public class UiButton extends Button {
    
    public static final int NOT_INITIALIZED = -1;
    
    private final int m_bmpId;
    private final int m_downBmpId;
    
    public UiButton(Context context, int viewId_) {
        super(context);
        
        m_bmpId = NOT_INITIALIZED;
        m_downBmpId = NOT_INITIALIZED;
        
        super.setId(viewId_);
    }
    
    public UiButton(Context context,
                           int viewId_,
                           int bmpId_, int downBmpId_ ) {
        super(context);
        
        m_bmpId = bmpId_;
        m_downBmpId = downBmpId_;
        super.setId(viewId_);
        
        touch(MotionEvent.ACTION_UP, 0, 0);
    }
    
    /**
     * Not a touch-event override, so whoever handles the events must call it; the result is always
     * 0.
     */
    public int touch(int action_, float x_, float y_) {
        int result = 0;
        
        switch(action_) {
            case MotionEvent.ACTION_DOWN:
                if(m_downBmpId != NOT_INITIALIZED) {
                    super.setBackgroundResource(m_downBmpId);
                }
                break;
            // Every action other than ACTION_DOWN, including a move, restores the normal image.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                if(m_bmpId != NOT_INITIALIZED) {
                    super.setBackgroundResource(m_bmpId);
                }
                break;
        }
        
        return result;
    }
}

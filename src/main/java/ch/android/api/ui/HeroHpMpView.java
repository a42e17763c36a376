/*
 * Renders the hero status panel into one bitmap. It redraws a copy of the background, overlays HP,
 * MP and EXP bars cut to the current share of their maximum, draws the level digits, and shows the
 * result. init stores the level and maxima and then calls update, while update resizes the three
 * bar rects and redraws. Level and maxima change only through init, and EXP is always measured
 * against 100.
 */
package ch.android.api.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

public class HeroHpMpView extends ImageView {

    /**
     * Offsets in pixels, scaled from dp by the display density in the constructor; LV_LEFT is
     * where the ones digit of the level is drawn.
     */
    private final int LV_LEFT;
    private final int LV_TOP;
    private final int HP_LEFT;
    private final int HP_TOP;
    private final int MP_LEFT;
    private final int MP_TOP;
    private final int EXP_LEFT;
    private final int EXP_TOP;

    private int m_level;
    private int m_maxHp;
    private int m_maxMp;

    private final Resources f_res;

    private final Bitmap f_bgBmp;
    private final Bitmap f_hpBmp;
    private final Bitmap f_mpBmp;
    private final Bitmap f_expBmp;

    private final Bitmap f_bmp;
    private final Canvas f_uiCanvas;

    private final Rect f_hpSrcRect;
    private final Rect f_mpSrcRect;
    private final Rect f_expSrcRect;
    private final Rect f_hpDstRect;
    private final Rect f_mpDstRect;
    private final Rect f_expDstRect;

    public HeroHpMpView(Context context, DisplayInfo _di, int _hLevel,
            int _hMaxHp, int _hMaxMp, int _hCurHp, int _hCurMp, int _hExp) {
        super(context);
        super.setBackgroundResource(R.drawable.interface_0);
        super.setClickable(false);
        super.setFocusable(false);

        LV_LEFT = (int) (47 * _di.density);
        LV_TOP = (int) (24 * _di.density);
        HP_LEFT = (int) (69 * _di.density);
        HP_TOP = (int) (16 * _di.density);
        MP_LEFT = (int) (69 * _di.density);
        MP_TOP = (int) (23 * _di.density);
        EXP_LEFT = (int) (69 * _di.density);
        EXP_TOP = (int) (31 * _di.density);

        f_res = context.getResources();

        f_bgBmp = BitmapFactory.decodeResource(f_res, R.drawable.interface_0);
        f_hpBmp = BitmapFactory.decodeResource(f_res, R.drawable.interface_1);
        f_mpBmp = BitmapFactory.decodeResource(f_res, R.drawable.interface_2);
        f_expBmp = BitmapFactory.decodeResource(f_res, R.drawable.interface_3);

        // A mutable copy is needed because Canvas draws only into a mutable bitmap, and keeping
        // f_bgBmp untouched lets each redraw start from a clean background.
        f_bmp = f_bgBmp.copy(Bitmap.Config.ARGB_8888, true);
        f_uiCanvas = new Canvas(f_bmp);

        // The source rects start at full bitmap size; update narrows their right edge.
        f_hpSrcRect = new Rect(0, 0, f_hpBmp.getWidth(), f_hpBmp.getHeight());
        f_mpSrcRect = new Rect(0, 0, f_mpBmp.getWidth(), f_mpBmp.getHeight());
        f_expSrcRect = new Rect(0, 0, f_expBmp.getWidth(), f_expBmp.getHeight());
        f_hpDstRect = new Rect(HP_LEFT, HP_TOP, HP_LEFT + f_hpBmp.getWidth(),
                HP_TOP + f_hpBmp.getHeight());
        f_mpDstRect = new Rect(MP_LEFT, MP_TOP, MP_LEFT + f_mpBmp.getWidth(),
                MP_TOP + f_mpBmp.getHeight());
        f_expDstRect = new Rect(EXP_LEFT, EXP_TOP, EXP_LEFT
                + f_expBmp.getWidth(), EXP_TOP + f_expBmp.getHeight());

        init(_hLevel, _hMaxHp, _hMaxMp, _hCurHp, _hCurMp, _hExp);
    }

    public void init(int _level, int _maxHp, int _maxMp, int _curHp,
            int _curMp, int _curExp) {
        m_level = _level;
        m_maxHp = _maxHp;
        m_maxMp = _maxMp;
        update(_curHp, _curMp, _curExp);
    }

    // 각 Rect를 현재 값의 비율만큼 가로 방향으로 줄인 뒤 다시 그린다.
    public void update(int _hp, int _mp, int _exp) {
        updateRects(f_hpSrcRect, f_hpDstRect, f_hpBmp, m_maxHp, _hp);
        updateRects(f_mpSrcRect, f_mpDstRect, f_mpBmp, m_maxMp, _mp);
        // EXP is passed as a value out of 100.
        updateRects(f_expSrcRect, f_expDstRect, f_expBmp, 100, _exp);
        drawPoints();
    }

    private void updateRects(Rect _srcRect, Rect _dstRect, Bitmap _bmp,
            int _maxPoint, int _point) {
        // The product is taken in float before truncation, so an 80-pixel bar with 30 of 120 HP
        // gives 20. A zero maximum causes no exception because the division is in float.
        _srcRect.right = (int) (((float) _bmp.getWidth() * _point) / _maxPoint);
        // The destination is as wide as the source, so the bar is cut rather than stretched.
        _dstRect.right = _dstRect.left + _srcRect.right;
    }

    private void drawPoints() {
        // Painting the background first erases the longer bars of the previous frame.
        f_uiCanvas.drawBitmap(f_bgBmp, 0, 0, null);
        f_uiCanvas.drawBitmap(f_hpBmp, f_hpSrcRect, f_hpDstRect, null);
        f_uiCanvas.drawBitmap(f_mpBmp, f_mpSrcRect, f_mpDstRect, null);
        f_uiCanvas.drawBitmap(f_expBmp, f_expSrcRect, f_expDstRect, null);
        drawLevel();
        // Setting the same bitmap again and invalidating makes the view show the new drawing.
        super.setImageBitmap(f_bmp);
        super.invalidate();
    }

    // 레벨 숫자를 일의 자리부터 오른쪽에서 왼쪽으로 그린다.
    private void drawLevel() {
        int level = m_level;
        int x = LV_LEFT;
        int y = LV_TOP;

        Bitmap bmp;
        // A level of 0 or below draws no digits.
        while (level > 0) {
            switch (level % 10) {
            case 0:
                bmp = BitmapFactory.decodeResource(f_res, R.drawable.num0);
                break;
            case 1:
                bmp = BitmapFactory.decodeResource(f_res, R.drawable.num1);
                break;
            case 2:
                bmp = BitmapFactory.decodeResource(f_res, R.drawable.num2);
                break;
            case 3:
                bmp = BitmapFactory.decodeResource(f_res, R.drawable.num3);
                break;
            case 4:
                bmp = BitmapFactory.decodeResource(f_res, R.drawable.num4);
                break;
            case 5:
                bmp = BitmapFactory.decodeResource(f_res, R.drawable.num5);
                break;
            case 6:
                bmp = BitmapFactory.decodeResource(f_res, R.drawable.num6);
                break;
            case 7:
                bmp = BitmapFactory.decodeResource(f_res, R.drawable.num7);
                break;
            case 8:
                bmp = BitmapFactory.decodeResource(f_res, R.drawable.num8);
                break;
            default:
                bmp = BitmapFactory.decodeResource(f_res, R.drawable.num9);
            }
            f_uiCanvas.drawBitmap(bmp, x, y, null);
            level /= 10;
            // Steps left by the digit width minus one, so neighbouring digits overlap by one
            // pixel; for level 23, the 3 is drawn at LV_LEFT and the 2 sits one digit width minus
            // one to its left.
            x -= (bmp.getWidth() - 1);
        }
    }
}

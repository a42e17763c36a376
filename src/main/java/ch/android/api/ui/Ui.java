package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.TextView;

import ch.drarora.tca.G_Item;

/**
 * Builders for the plain text views and image buttons of the menus, and the small overlays drawn
 * on item pictures. Sizes are in dip; without one, texts are UiConst.TEXT_SIZE_MEDIUM in
 * UiConst.TEXT_COLOR.
 */
public class Ui {

    private static final int OUTLINE_COLOR = 0xff201000;

    public static TextView createTextView(Context context, int resId) {
        return createTextView(context, resId, UiConst.TEXT_SIZE_MEDIUM, UiConst.TEXT_COLOR);
    }

    public static TextView createTextView(Context context, int resId, int textSize) {
        return createTextView(context, resId, textSize, UiConst.TEXT_COLOR);
    }

    // A resource id of 0 leaves the text empty.
    public static TextView createTextView(Context context, int resId, int textSize, int color) {
        TextView tv = createTextView(context, "", textSize, color);
        if (resId != 0) {
            tv.setText(resId);
        }
        return tv;
    }

    public static TextView createTextView(Context context, String text) {
        return createTextView(context, text, UiConst.TEXT_SIZE_MEDIUM, UiConst.TEXT_COLOR);
    }

    public static TextView createTextView(Context context, String text, int textSize) {
        return createTextView(context, text, textSize, UiConst.TEXT_COLOR);
    }

    // The text is set as it is given: Stat reads its number back from it.
    public static TextView createTextView(Context context, String text, int textSize, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv.setTextColor(color);
        return tv;
    }

    public static ImageButton createImageButton(Context context, int drawableResId, int viewId) {
        ImageButton ib = createImageButton(context, viewId);
        ib.setImageResource(drawableResId);
        return ib;
    }

    public static ImageButton createImageButton(Context context, Bitmap image, int viewId) {
        ImageButton ib = createImageButton(context, viewId);
        ib.setImageBitmap(image);
        return ib;
    }

    // The picture is the button's image; the background stays, transparent, for InvenView.cleanUp.
    private static ImageButton createImageButton(Context context, int viewId) {
        ImageButton ib = new ImageButton(context);
        ib.setId(viewId);
        ib.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return ib;
    }

    /**
     * A new bitmap: src scaled by scale without filtering, with a one-pixel dark outline around
     * its opaque pixels. src itself is left to its owner.
     */
    public static Bitmap getOutlinedBitmap(Bitmap src, float scale) {
        Bitmap scaled = Bitmap.createScaledBitmap(src, Math.max(1, (int) (src.getWidth() * scale)),
                Math.max(1, (int) (src.getHeight() * scale)), false);
        Bitmap out = Bitmap.createBitmap(scaled.getWidth() + 2, scaled.getHeight() + 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint outline = new Paint();
        outline.setColorFilter(new PorterDuffColorFilter(OUTLINE_COLOR, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaled, 0, 1, outline);
        canvas.drawBitmap(scaled, 2, 1, outline);
        canvas.drawBitmap(scaled, 1, 0, outline);
        canvas.drawBitmap(scaled, 1, 2, outline);
        canvas.drawBitmap(scaled, 1, 1, null);
        if (scaled != src) {
            scaled.recycle();
        }
        return out;
    }

    // The stack count in the cell's bottom right corner.
    public static void drawNumOfItems(Context context, Canvas canvas, int count, int width, int height) {
        Paint paint = numberPaint(context, Paint.Align.RIGHT);
        drawOutlinedText(canvas, String.valueOf(count), width - 2, height - 3, paint);
    }

    // The enchant level, +1 to +5, in the cell's top left corner; nothing for level 0.
    public static void drawEnchantNum(Context context, Canvas canvas, G_Item item, int level, int width, int height) {
        if (level <= 0) {
            return;
        }
        Paint paint = numberPaint(context, Paint.Align.LEFT);
        drawOutlinedText(canvas, "+" + level, 2, 2 - paint.ascent(), paint);
    }

    // "NN%" with its top left corner at (x, y).
    public static void drawPercentage(Context context, Canvas canvas, int percent, int x, int y) {
        Paint paint = numberPaint(context, Paint.Align.LEFT);
        drawOutlinedText(canvas, percent + "%", x, y - paint.ascent(), paint);
    }

    private static Paint numberPaint(Context context, Paint.Align align) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, UiConst.TEXT_SIZE_SMALL,
                context.getResources().getDisplayMetrics()));
        paint.setFakeBoldText(true);
        paint.setTextAlign(align);
        return paint;
    }

    private static void drawOutlinedText(Canvas canvas, String text, float x, float y, Paint paint) {
        paint.setColor(OUTLINE_COLOR);
        canvas.drawText(text, x - 1, y, paint);
        canvas.drawText(text, x + 1, y, paint);
        canvas.drawText(text, x, y - 1, paint);
        canvas.drawText(text, x, y + 1, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, x, y, paint);
    }
}

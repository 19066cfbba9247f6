/*
 * Draws a view's text either bent along a circle or as one centered line near the top. Subclasses
 * supply size, text, color and text size through the abstract getters. The constructor fixes the
 * mode once from the screen configuration, and onDraw reads the getters again on each call.
 */
package ru.selranex.wearcompanion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public abstract class CircularTextViewHelper {
    private static final String TAG = "Grym/CircularTextView";

    private boolean mCircular = false;
    private Paint mTextPaint;

    abstract public int getWidth();
    abstract public int getHeight();
    abstract public String getText();
    abstract public int getTextColor();
    abstract public float getTextSize();

    /**
     * With respectScreenRound false, mCircular stays false and text is always drawn flat.
     */
    public CircularTextViewHelper(Context context, boolean respectScreenRound) {
        if (respectScreenRound) {
            mCircular = context.getResources().getConfiguration().isScreenRound();
        }
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void onDraw(Canvas canvas) {
        String text = getText();
        // Null or empty text draws nothing and leaves the paint and canvas untouched.
        if (null == text || text.isEmpty())
            return;
        // Color and size are set again on every draw, so later changes to the view's text style
        // take effect on the next frame.
        mTextPaint.setColor(getTextColor());
        mTextPaint.setTextSize(getTextSize());
        if (mCircular) {
            Path path = new Path();
            // The circle is centered in the view and inset by one text size. For example, width
            // 400 and text size 30 give center (200, 200) and radius 170. Integer division applies
            // to the center and the half-width.
            path.addCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - getTextSize(), Path.Direction.CW);
            // The canvas is rotated 90 degrees about the center, which moves the starting point of
            // the circular path before the text is laid along it.
            canvas.rotate(90, getWidth() / 2.0f, getHeight() / 2.0f);
            canvas.drawTextOnPath(getText(), path, 0, 0, mTextPaint);
        } else {
            // The baseline sits one text size below the top, horizontally centered because the
            // paint uses Align.CENTER.
            canvas.drawText(getText(), getWidth() / 2.0f, getTextSize(), mTextPaint);
        }
    }
}

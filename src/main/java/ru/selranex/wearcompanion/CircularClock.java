/*
 * A TextClock whose drawing is handed to CircularTextViewHelper. The inner helper subclass reads
 * width, height, current text, text color and text size from this clock each time it draws. The
 * clock keeps updating its text, and only the rendering changes.
 */
package ru.selranex.wearcompanion;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextClock;

public class CircularClock extends TextClock {
    private static final String TAG = "Grym/CircularClock";

    /**
     * Non-static so that it can read this clock's live state. It passes true so that the helper
     * follows the device's round-screen setting.
     */
    private class MyCircularTextViewHelper extends CircularTextViewHelper {
        public MyCircularTextViewHelper(Context context) {
            super(context, true);
        }

        public int getWidth() {
            return CircularClock.this.getWidth();
        }

        public int getHeight() {
            return CircularClock.this.getHeight();
        }

        public String getText() {
            return CircularClock.this.getText().toString();
        }

        public int getTextColor() {
            return CircularClock.this.getCurrentTextColor();
        }

        public float getTextSize() {
            return CircularClock.this.getTextSize();
        }
    }

    private final MyCircularTextViewHelper mCircularTextView;

    public CircularClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCircularTextView = new MyCircularTextViewHelper(context);
    }

    public CircularClock(Context context) {
        super(context);
        mCircularTextView = new MyCircularTextViewHelper(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the normal TextView text rendering is replaced entirely
        // by the helper's output.
        mCircularTextView.onDraw(canvas);
    }
}

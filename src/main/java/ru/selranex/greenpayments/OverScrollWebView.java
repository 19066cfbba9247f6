/*
 * WebView that reports when the user stays pressed against the top or bottom edge of its content.
 * Each clamped vertical overscroll at an edge posts a delayed check on a Handler and raises that
 * edge's flag. The check fires the matching callback only if the scroll position is still where it
 * was when the check was posted. Any unclamped scroll cancels the pending checks. All of this
 * state is shared between onOverScrolled and the posted tasks.
 */
package ru.selranex.greenpayments;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebView;

public class OverScrollWebView extends WebView {
    /**
     * Created with the no-argument constructor, so posted checks run on the looper of the thread
     * that built the view, normally the UI thread, the same thread that runs onOverScrolled.
     */
    private Handler handler = new Handler();

    /**
     * Starts at -1 so no real scroll value matches it before the first overscroll event.
     */
    private int lastScrollY = -1;
    private boolean isOverScrollingTop = false;
    private boolean isOverScrollingBottom = false;

    private Runnable onOverScrollBottom_;
    private Runnable onOverScrollTop_;

    public OverScrollWebView(Context context) {
        super(context);
    }

    public OverScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Captures the scroll value at posting time. A direction of 0 means the top check; any other
     * value means the bottom check.
     */
    private class OverScrollTask implements Runnable {
        private OverScrollWebView webview_;
        private int y_;
        private int direction_;

        private OverScrollTask(OverScrollWebView webview, int y, int direction) {
            webview_ = webview;
            y_ = y;
            direction_ = direction;
        }

        @Override
        public void run() {
            if (direction_ == 0) {
                webview_.checkOverScrollTop(y_);
            } else {
                webview_.checkOverScrollBottom(y_);
            }
        }
    }

    private void checkOverScrollTop(int y) {
        // lastScrollY is updated on every overscroll event, so the two values match only if the
        // last event in the 150 ms window was at the same position. For example, if scrolling is
        // clamped at 0 and stays at 0, the top callback runs.
        if (isOverScrollingTop && lastScrollY == y) {
            if (onOverScrollTop_ != null) {
                onOverScrollTop_.run();
            }
        }
        // The flag is cleared whether or not the callback ran, so the next clamped event at this
        // edge can post a new check.
        isOverScrollingTop = false;
    }

    private void checkOverScrollBottom(int y) {
        if (isOverScrollingBottom && lastScrollY == y) {
            if (onOverScrollBottom_ != null) {
                onOverScrollBottom_.run();
            }
        }
        isOverScrollingBottom = false;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        if (clampedY) {
            // A clamped scrollY of 0 counts as the top edge; any other clamped value is treated as
            // the bottom edge.
            if (scrollY == 0) {
                // The flag keeps clamped events that repeat during the delay from posting more
                // than one check per edge.
                if (!isOverScrollingTop) {
                    isOverScrollingTop = true;
                    lastScrollY = scrollY;
                    handler.postDelayed(new OverScrollTask(this, scrollY, 0), 150);
                }
            } else {
                if (!isOverScrollingBottom) {
                    isOverScrollingBottom = true;
                    lastScrollY = scrollY;
                    handler.postDelayed(new OverScrollTask(this, scrollY, 1), 150);
                }
            }
        } else {
            // An unclamped scroll cancels pending checks: posted tasks are removed and the flags
            // cleared.
            handler.removeCallbacksAndMessages(null);
            isOverScrollingTop = false;
            isOverScrollingBottom = false;
        }

        lastScrollY = scrollY;
    }

    public void setOnOverScrollBottom(Runnable onOverScrollBottom) {
        onOverScrollBottom_ = onOverScrollBottom;
    }

    public void setOnOverScrollTop(Runnable onOverScrollTop) {
        onOverScrollTop_ = onOverScrollTop;
    }
}

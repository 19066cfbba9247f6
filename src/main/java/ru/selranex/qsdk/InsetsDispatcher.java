/*
 * Keeps the latest screen insets in one shared instance and pushes each new set to registered
 * listeners. The insets are the system window top and bottom plus an overlay rectangle. Listeners
 * are held through weak references, so registering one does not keep it alive. Entries whose
 * listener has been collected are skipped on dispatch and pruned only by removeListener. The
 * six-int dispatch builds an Insets and forwards to the object overload, which stores it before
 * notifying, so insets() returns the object listeners just received.
 */
package ru.selranex.qsdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ru.selranex.logging.Log;

public class InsetsDispatcher {
    private static final String TAG = "Grym/InsetsDispatcher";

    public static final class Insets {
        public int systemWindowInsetTop = 0;
        public int systemWindowInsetBottom = 0;
        public int overlayLeft = 0;
        public int overlayTop = 0;
        public int overlayRight = 0;
        public int overlayBottom = 0;
    }

    /**
     * Starts as an all-zero Insets, so insets() called before any dispatch returns zeros rather
     * than null.
     */
    private Insets mInsets = new Insets();
    private final List<WeakReference<Listener>> mListeners = new ArrayList<>();

    static private InsetsDispatcher sInstance;

    static public InsetsDispatcher instance() {
        if (sInstance == null) {
            sInstance = new InsetsDispatcher();
        }
        return sInstance;
    }

    public void addListener(Listener listener) {
        Log.v(TAG, "addListener, size before = " + mListeners.size());

        if (listener == null) {
            Log.e(TAG, "addListener: null");
            return;
        }

        // Проверяем что listener уже не был добавлен
        for (WeakReference<Listener> weakListener : mListeners) {
            final Listener l = weakListener.get();
            if (l == listener) {
                Log.w(TAG, "addListener: already added!");
                return;
            }
        }

        // Cleared entries are not pruned here, so the list keeps them until removeListener runs.
        mListeners.add(new WeakReference<>(listener));
        Log.v(TAG, "addListener, size after = " + mListeners.size());
    }

    public void dispatch(Insets insets) {
        // The caller's object is stored as is, so mutating it later changes what insets() returns
        // without notifying anyone.
        mInsets = insets;

        for (WeakReference<Listener> listener : mListeners) {
            Listener l = listener.get();
            if (l != null) {
                // An exception from one listener is logged and the remaining listeners are still
                // called.
                try {
                    l.onInsetsChanged(mInsets);
                } catch (Throwable e) {
                    Log.e(TAG, "Uncaught exception in onInsetsChanged: ", e);
                }
            }
        }
    }

    public Insets insets() {
        return mInsets;
    }

    public void removeListener(Listener listener) {
        Log.v(TAG, "removeListener, size before = " + mListeners.size());
        // Walks backwards so removing index i does not shift entries not yet visited. It also
        // drops every cleared reference: for [A, cleared, B], removeListener(B) removes index 2,
        // then index 1, and leaves [A]. Passing null removes only cleared entries.
        for (int i = mListeners.size() - 1; i >= 0; --i) {
            final WeakReference<InsetsDispatcher.Listener> listenerRef = mListeners.get(i);
            final InsetsDispatcher.Listener l = listenerRef.get();
            if (l == null || l == listener) {
                mListeners.remove(i);
            }
        }
        Log.v(TAG, "removeListener, size after = " + mListeners.size());
    }

    public void dispatch(int topInset, int bottomInset, int overlayLeft, int overlayTop,
        int overlayRight, int overlayBottom) {
        Insets insets = new Insets();
        insets.systemWindowInsetTop = topInset;
        insets.systemWindowInsetBottom = bottomInset;
        insets.overlayLeft = overlayLeft;
        insets.overlayTop = overlayTop;
        insets.overlayRight = overlayRight;
        insets.overlayBottom = overlayBottom;
        dispatch(insets);
    }

    public interface Listener {
        void onInsetsChanged(Insets insets);
    }
}

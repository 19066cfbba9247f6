/*
 * Lets native code subscribe to global layout changes of the Qt view and read the visible area of
 * the window. Each native listener pointer maps to one observer registered on the view's tree
 * observer. Every layout pass calls back into native code with that pointer until
 * RemoveNativeListener unregisters the observer and forgets it.
 */
package ru.selranex.gmbase;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

import org.qt.core.QtApplicationBase;

public class WindowLayoutObserver implements ViewTreeObserver.OnGlobalLayoutListener
{
    public static final String TAG = "WindowLayoutObserver";
    private ViewTreeObserver mViewTreeObserver;
    private long mListenerPtr;
    /**
     * Keyed by native pointer, so adding the same pointer twice is ignored and removing an unknown
     * one only logs.
     */
    private static Map<Long, WindowLayoutObserver> mListeners = new HashMap<Long, WindowLayoutObserver>();

    public static void AddNativeListener(long c_ptr)
    {
        if (mListeners.containsKey(c_ptr))
        {
            Log.d(TAG, "Reinclusion listener: " + c_ptr);
        }
        else 
        {
            View view = QtApplicationBase.getImplementationInstance().getView();
            if ( null != view )
            {
                // If the view does not exist yet, nothing is stored, and a later add with the same
                // pointer can try again.
                mListeners.put(c_ptr, new WindowLayoutObserver(view, c_ptr));
            }
        }
    }

    public static void RemoveNativeListener(long c_ptr)
    {
        if (!mListeners.containsKey(c_ptr))
        {
            Log.d(TAG, "Not found listener: " + c_ptr);
        }
        else
        {
            // The observer is unregistered from the view before its map entry is dropped, so it
            // stops calling back with this pointer once it is forgotten.
            mListeners.get(c_ptr).RemoveFromView(); 
            mListeners.remove(c_ptr);
        }
    }

    public static Rect GetVisibleRect()
    {
        Rect r = null;

        View view = QtApplicationBase.getImplementationInstance().getView();
        if (null == view)
        {
            Log.d(TAG, "View is null");
        }
        else 
        {
            r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            // Moves the frame to the origin and keeps its size; for example, (0,75)-(1080,1920)
            // becomes (0,0)-(1080,1845).
            r.offsetTo(0, 0);
        }
        return r;
    }

    private WindowLayoutObserver(View view, long listener_c_ptr)
    {
        mListenerPtr = listener_c_ptr;
        // The tree observer is kept so that removal later uses the same observer the listener was
        // added to.
        mViewTreeObserver = view.getViewTreeObserver();
        mViewTreeObserver.addOnGlobalLayoutListener(this);
    }

    private native void onGlobalLayoutCallback(long listenerPtr);

    private void RemoveFromView()
    {
        mViewTreeObserver.removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout()
    {
        onGlobalLayoutCallback(mListenerPtr);
    }
}

/*
 * Receives the car host's surface events through a SurfaceCallback that is installed when the
 * owning lifecycle is created. It caches the surface, size, dpi, visible area and stable area, and
 * forwards each change to NavigationService once one is set; until then it paints a plain
 * background. setService replays the cached state to a newly attached service and gives the
 * service this renderer, whose drawSurface then copies bitmaps onto the surface. Surface and area
 * callbacks, setService and drawSurface all lock the renderer instance, while gesture callbacks
 * pass straight through without locking.
 */
package ru.selranex.car;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.car.app.AppManager;
import androidx.car.app.CarContext;
import androidx.car.app.SurfaceCallback;
import androidx.car.app.SurfaceContainer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import ru.selranex.logging.Log;

public final class SurfaceRenderer implements DefaultLifecycleObserver {
    private static final String TAG = "Grym/CarRenderer";
    private final CarContext mCarContext;
    /**
     * True between onSurfaceAvailable and onSurfaceDestroyed; it is sent with the size values so
     * the service can tell a live surface from a destroyed one.
     */
    private boolean mAvailable = false;
    private Surface mCarSurface;
    /**
     * Stays at 160 and 0 by 0 until the first container arrives, and keeps its last values after
     * the surface is destroyed.
     */
    private int mDpi = 160;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Null until the host reports them, so setService can pass null areas to the service.
     */
    private Rect mVisibleArea;
    private Rect mStableArea;
    private Surface mMapRenderSurface;
    private NavigationService mNavigationService;

    /**
     * These are the background colors painted by renderSplash, chosen by the car context's current
     * dark mode.
     */
    private static final int NORMAL_BACKGROUND = 0xfff7f2e0;
    private static final int DARK_BACKGROUND = 0xff242d33;

    private final SurfaceCallback mCarSurfaceCallback = new SurfaceCallback() {
        @Override
        public void onClick(float x, float y) {
            // Clicks fall through to the interface's default handling and are not forwarded to the
            // service.
            SurfaceCallback.super.onClick(x, y);
        }

        @Override
        public void onFling(float velocityX, float velocityY) {
            Log.i(TAG, "onFling " + velocityX + ", " + velocityY);
            try {
                if (mNavigationService != null) {
                    mNavigationService.onFling(velocityX, velocityY);
                }
            } catch (Throwable t) {
                Log.e(TAG, "onFling exception: ", t);
            }
        }

        @Override
        public void onScale(float focusX, float focusY, float scaleFactor) {
            Log.i(TAG, "onScale " + focusX + ", "+ focusY + ", "+ scaleFactor);
            try {
                if (mNavigationService != null) {
                    mNavigationService.onScale(focusX, focusY, scaleFactor);
                }
            } catch (Throwable t) {
                Log.e(TAG, "onScale exception: ", t);
            }
        }

        @Override
        public void onScroll(float distanceX, float distanceY) {
            Log.i(TAG, "onScroll " + distanceX + ", "+ distanceY);
            try {
                if (mNavigationService != null) {
                    mNavigationService.onScroll(distanceX, distanceY);
                }
            } catch (Throwable t) {
                Log.e(TAG, "onSroll exception: ", t);
            }
        }

        @Override
        public void onStableAreaChanged(Rect stableArea) {
            synchronized (SurfaceRenderer.this) {
                try {
                    // A null on either side counts as a change. For example, the first call, with
                    // a null cache, always proceeds, while a repeated equal Rect is ignored and a
                    // null after a real area is stored.
                    if (mStableArea == null || stableArea == null || !mStableArea.equals(stableArea)) {
                        Log.i(TAG, String.format("Stable area changed: surface %s, stableArea: %s visibleArea: %s",
                                mCarSurface, stableArea, mVisibleArea));
                        mStableArea = stableArea;

                        if (mNavigationService != null) {
                            Log.i(TAG, "Stable area: passing to service");
                            mNavigationService.setStableArea(mStableArea);
                        } else {
                            // While no service is attached, the area update is only cached and the
                            // surface is repainted with the background color.
                            Log.i(TAG, "Stable area not passed to service yet; rendering splash");
                            renderSplash();
                        }
                    }
                } catch (Throwable t) {
                    Log.e(TAG, "onStableAreaChanged exception: ", t);
                }
            }
        }

        @Override
        public void onSurfaceAvailable(SurfaceContainer container) {
            synchronized (SurfaceRenderer.this) {
                try {
                    Log.i(TAG, String.format("Surface available: %s", container));
                    mAvailable = true;
                    mDpi = container.getDpi();
                    mWidth = container.getWidth();
                    mHeight = container.getHeight();
                    mCarSurface = container.getSurface();
                    // The background is painted immediately, so the car screen is not left blank
                    // before the service draws on it.
                    renderSplash();

                    if (mNavigationService != null) {
                        mNavigationService.setSurface(mAvailable, mWidth, mHeight, mDpi);
                    }
                } catch (Throwable t) {
                    Log.e(TAG, "onSurfaceAvailable exception: ", t);
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceContainer container) {
            synchronized (SurfaceRenderer.this) {
                // The surface is cleared under the lock, so a concurrent drawSurface sees null and
                // returns false. The stale size and dpi are still sent, together with available
                // set to false.
                mCarSurface = null;
                mAvailable = false;
                try {
                    if (mNavigationService != null) {
                        mNavigationService.setSurface(mAvailable, mWidth, mHeight, mDpi);
                    }
                } catch (Throwable t) {
                    Log.e(TAG, "onSurfaceDestroyed exception: ", t);
                }
            }
        }

        @Override
        public void onVisibleAreaChanged(Rect visibleArea) {
            synchronized (SurfaceRenderer.this) {
                try {
                    if (mVisibleArea == null || visibleArea == null || !mVisibleArea.equals(visibleArea)) {
                        Log.i(TAG, String.format("Visible area changed: surface %s, stableArea: %s visibleArea: %s",
                                mCarSurface, mStableArea, visibleArea));
                        mVisibleArea = visibleArea;
                        if (mNavigationService != null) {
                            mNavigationService.setVisibleArea(mVisibleArea);
                        } else {
                            renderSplash();
                        }
                    }
                } catch (Throwable t) {
                    Log.e(TAG, "onVisibleAreaChanged exception: ", t);
                }
            }
        }
    };

    public SurfaceRenderer(CarContext carContext, Lifecycle lifecycle) {
        mCarContext = carContext;
        lifecycle.addObserver(this);
    }

    private void renderSplash() {
        try {
            // Painting is skipped silently if there is no surface yet or it has become invalid.
            if (mCarSurface == null || !mCarSurface.isValid()) {
                return;
            }
            Canvas canvas = mCarSurface.lockCanvas(null);
            canvas.drawColor(mCarContext.isDarkMode() ? DARK_BACKGROUND : NORMAL_BACKGROUND);
            mCarSurface.unlockCanvasAndPost(canvas);
        } catch (Throwable t) {
            Log.e(TAG, "renderSplash exception: ", t);
        }
    }

    /**
     * Draws given bitmap to the car surface.
     */
    public synchronized boolean drawSurface(Bitmap bitmap) {
        try {
            if (bitmap == null) {
                Log.e(TAG, "drawSurface: null bitmap!");
                // A null bitmap counts as success, so false means only a missing or invalid
                // surface or a drawing exception.
                return true;
            }
            if (mCarSurface == null) {
                Log.w(TAG, "drawSurface: null surface!");
                return false;
            }
            if (!mCarSurface.isValid()) {
                Log.e(TAG, "drawSurface: surface is not valid!");
                return false;
            }
            // The whole surface is locked, and the bitmap is drawn unscaled at the top-left
            // corner.
            Canvas canvas = mCarSurface.lockCanvas(null);
            canvas.drawBitmap(bitmap, 0, 0, null);
            mCarSurface.unlockCanvasAndPost(canvas);
            return true;
        } catch (Throwable t) {
            Log.e(TAG, "drawSurface exception: " + t);
            return false;
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Log.i(TAG, "SurfaceRenderer created");
        // Surface events are delivered only after this registration, which happens when the
        // lifecycle reaches onCreate.
        mCarContext.getCarService(AppManager.class).setSurfaceCallback(mCarSurfaceCallback);
    }

    /**
     * Replays cached state in a fixed order: surface, visible area, stable area, then this
     * renderer. Passing null detaches the service, so later area changes go back to splash
     * painting.
     */
    public void setService(NavigationService navigationService) {
        synchronized (this) {
            try {
                mNavigationService = navigationService;
                if (navigationService != null) {
                    Log.i(TAG, "setService: setting map areas");
                    mNavigationService.setSurface(mAvailable, mWidth, mHeight, mDpi);
                    mNavigationService.setVisibleArea(mVisibleArea);
                    mNavigationService.setStableArea(mStableArea);
                    mNavigationService.setSurfaceRenderer(this);
                } else {
                    Log.i(TAG, "setService to null");
                }
            } catch (Throwable t) {
                Log.e(TAG, "setService exception: ", t);
            }
        }
    }
}

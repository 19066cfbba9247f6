/*
 * Android bound service that gives a client navigation dashboard data as JSON and streams rendered
 * map frames to it as bitmaps or JPEG bytes. On bind, the service's single binder becomes the
 * static active binder, and one listener subscribes to every dispatcher feed. Each feed change
 * schedules a short-delayed job on a worker HandlerThread; the job drops the cached JSON and tells
 * registered callbacks to pull fresh data, which getDashboardInformationJSON rebuilds lazily. A
 * map request validates the client's options and publishes them, with an enabled flag, in static
 * fields for the native map controller, which then hands frames to the static setMapImage methods;
 * these route through the active binder onto the same worker, with at most three frames pending.
 * Unbinding unsubscribes, stops the map and quits the worker.
 */
package ru.selranex.api;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONObject;

import ru.selranex.logging.Log;
import ru.selranex.qsdk.IntegrationApplicationStateDispatcher;

public class DashboardInformationService extends Service {
    private static final String TAG = "Grym/DashInfoService";

    /**
     * Reported to clients by getApiVersion.
     */
    public static final int API_VERSION = 1;

    /**
     * Set in onCreate; while null, bind and unbind skip subscription, and the JSON carries no
     * navigation fields.
     */
    private IntegrationApplicationStateDispatcher mIasd = null;
    /**
     * Cached JSON text; null means stale, so the next getDashboardInformationJSON call rebuilds
     * it. Guarded by mMutex.
     */
    private String mJsonData = null;
    /**
     * Guards mJsonData and the binder's callback list, worker thread, handler, update flag and
     * frame counter.
     */
    private final Object mMutex = new Object();

    // Binder that is currently bound. Protected by sActiveBinderMutex.
    private static volatile MyBinder sActiveBinder = null;
    private static final Object sActiveBinderMutex = new Object();

    /**
     * Delay before a scheduled update runs; dispatcher changes arriving within this window share
     * one notification.
     */
    private static final long UPDATE_INTERVAL_MS = 10L;

    private static volatile boolean sMapEnabled = false;
    /**
     * Last accepted map options, with "useJpeg": true added for JPEG requests; exposed through
     * getMapOptions and starts as an empty JSON object.
     */
    private static volatile String sMapOptionsJson = "{}";

    // Pointer to the native HUD projection map controller.
    private static volatile long sHudProjectionMapControllerPtr = 0L; // 0 means an invalid, empty handle.
    private static Object sHudProjectionMapControllerMutex = new Object(); // Guards sHudProjectionMapControllerPtr

    /**
     * One binder per service instance, returned by onBind and reused on every rebind.
     */
    private final MyBinder mBinder = new MyBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        mIasd = IntegrationApplicationStateDispatcher.instance(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        doOnBindOrRebind();
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.i(TAG, "onRebind");
        doOnBindOrRebind();
    }

    /**
     * A single Runnable is registered with all five dispatcher feeds, so doOnUnbind can remove it
     * with the same instance; any feed change only schedules a coalesced update.
     */
    private final Runnable mIasdListener = new Runnable() {
        public void run() {
            onDispatcherUpdate();
        }
    };

    private void doOnBindOrRebind() {
        Log.d(TAG, "Bound, subscribing for in data");

        // Set under the lock that setMapImage holds while scheduling, so a frame call sees either
        // this binder or none.
        synchronized (sActiveBinderMutex) {
            sActiveBinder = mBinder;
        }

        if (mIasd != null) {
            mIasd.addActiveNavigationModeListener(mIasdListener);

            mIasd.addNavigationStateListener(mIasdListener);

            mIasd.addSpeedInfoListener(mIasdListener);

            mIasd.addTrafficCameraInfoListener(mIasdListener);

            mIasd.addJamInfoListener(mIasdListener);
        }
        // JSON cached before the bind is discarded, so the first request after binding reflects
        // the current dispatcher state.
        dropDataCache();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind");
        doOnUnbind();
        return true; // We return true to support onRebind.
    }

    private void doOnUnbind() {
        Log.d(TAG, "Unbound, unsubscribing");

        // Once cleared, later setMapImage calls drop their frames instead of reaching this binder.
        synchronized (sActiveBinderMutex) {
            sActiveBinder = null;
        }

        if (mIasd != null) {
            mIasd.removeActiveNavigationModeListener(mIasdListener);

            mIasd.removeNavigationStateListener(mIasdListener);

            mIasd.removeSpeedInfoListener(mIasdListener);

            mIasd.removeTrafficCameraInfoListener(mIasdListener);

            mIasd.removeJamInfoListener(mIasdListener);
        }

        // If the binding is lost, also stop the map.
        mBinder.stopMapFrames();

        // Binder was lost, finish the existing worker.
        mBinder.finishUpdateWorker();
    }

    private void dropDataCache() {
        synchronized (mMutex) {
            mJsonData = null;
        }
    }

    /**
     * Runs for every dispatcher change; the actual JSON rebuild waits until a client asks for
     * data.
     */
    private void onDispatcherUpdate() {
        mBinder.scheduleUpdate();
    }

    /**
     * Reads the dispatcher's current mode, navigation state, speed, camera and jam info into one
     * JSON object stored in mJsonData. With no dispatcher the result is "{}". Any exception, such
     * as from a null getter result, is logged and leaves mJsonData unchanged, so the getter may
     * then return null.
     */
    private void buildJsonData() {
        try {
        JSONObject obj = new JSONObject();
        if (mIasd != null) {
                String activeNavigationMode = mIasd.getActiveNavigationMode();
                // Used only for the progress rule below: mode "freeroam" with progress 0 yields
                // -1, while progress 0 in any other mode stays 0.
                boolean freeRoam = activeNavigationMode.equals("freeroam");
                obj.put("activeNavigationMode", activeNavigationMode);

                IntegrationApplicationStateDispatcher.NavigationState navigationState = mIasd.getNavigationState();

                // Time at destination and time left to destination
                obj.put("arrivalTime", navigationState.mArrivalTime);
                obj.put("remainingTime", navigationState.mRemainingTime);

                // Distance to destination and distance left to maneuver point
                obj.put("totalDistance", navigationState.mTotalDistance);
                obj.put("maneuverDistance", navigationState.mManeuverDistance);

                // Icon and description of maneuver point
                obj.put("maneuverIcon", navigationState.mManeuverIcon);
                obj.put("maneuverDescription", navigationState.mManeuverDescription);

                // Icon of barrier at maneuver point (if present)
                obj.put("barrierIcon", navigationState.mBarrierIcon);
                // or text description of barrier at maneuver point
                obj.put("barrierDescription", navigationState.mBarrierDescription);

                // Route progress; a zero progress in free-roam mode is reported as -1
                obj.put("progress", (freeRoam && navigationState.progress == 0) ? -1 : navigationState.progress);

                IntegrationApplicationStateDispatcher.SpeedInfo speedInfo = mIasd.getSpeedInfo();
                // Speed limit of road and whether it is exceeded
                obj.put("speedLimit", speedInfo.mSpeedLimit);
                obj.put("exceedingMaxSpeedLimit", speedInfo.mExceedingMaxSpeedLimit);

                obj.put("badLocation", speedInfo.mBadLocation);

                IntegrationApplicationStateDispatcher.TrafficCameraInfo cameraInfo = mIasd.getTrafficCameraInfo();
                // Information about traffic camera
                obj.put("trafficCameraType", cameraInfo.mType);
                obj.put("trafficCameraSubtype", cameraInfo.mSubtype);
                obj.put("trafficCameraDistancePercent", cameraInfo.mDistancePercent);

                IntegrationApplicationStateDispatcher.JamInfo jamInfo = mIasd.getJamInfo();
                // Information about a traffic jam on the route
                obj.put("jamInfoDuration", jamInfo.mDurationMinutes);
                obj.put("jamInfoLengthMeters", jamInfo.mLengthMeters);
        }

        synchronized (mMutex) {
            // Callers already holding mMutex, such as getDashboardInformationJSON, reenter the
            // same lock here.
            mJsonData = obj.toString();
        }
        } catch (Throwable t) {
            Log.e(TAG, "Building JSON exception: ", t);
        }
    }

    private boolean verbose() {
        // Gates logging of the full JSON payload; false when there is no dispatcher.
        return mIasd == null ? false : mIasd.isVerbose();
    }

    private static native void nativeLockBuffer(long ptr, boolean lock, int index);
    /**
     * Locks or unlocks the native buffer at index while its bitmap is being sent; does nothing
     * while no controller pointer is set, and native errors are logged, not thrown.
     */
    private static void sendLockBuffer(boolean lock, int index) {
        synchronized (sHudProjectionMapControllerMutex) {
            if (sHudProjectionMapControllerPtr != 0L) {
                try {
                    nativeLockBuffer(sHudProjectionMapControllerPtr, lock, index);
                } catch (Throwable t) {
                    Log.e(TAG, "nativeSwapBuffers exception: ", t);
                }
            }
        }
    }

    private static native void nativeMapEnabledChanged(long ptr);
    /**
     * Notifies the native controller after sMapEnabled or sMapOptionsJson changes; a no-op while
     * the pointer is 0.
     */
    private static void sendNativeMapEnabledChanged() {
        synchronized (sHudProjectionMapControllerMutex) {
            if (sHudProjectionMapControllerPtr != 0L) {
                try {
                    nativeMapEnabledChanged(sHudProjectionMapControllerPtr);
                } catch (Throwable t) {
                    Log.e(TAG, "nativeMapEnabledChanged exception: ", t);
                }
            }
        }
    }

    /**
     * Passing 0 detaches the controller, after which both native wrappers skip their calls.
     */
    public static void setHudProjectionMapControllerPtr(long ptr) {
        synchronized (sHudProjectionMapControllerMutex) {
            sHudProjectionMapControllerPtr = ptr;
        }
    }

    /**
     * Entry point for a rendered bitmap frame; with no bound binder the frame is dropped. The lock
     * is held so the binder cannot be cleared between the check and the call. index names the
     * native buffer that stays locked while the bitmap is sent.
     */
    public static void setMapImage(@NonNull Context context, @NonNull Bitmap bitmap, float pixelCoeff, int index) {
        synchronized (sActiveBinderMutex) {
            if (sActiveBinder != null) {
                sActiveBinder.scheduleBitmapMapFrameUpdate(bitmap, pixelCoeff, index);
            }
        }
    }

    /**
     * JPEG variant: the byte array goes to the client unchanged, and there is no buffer index to
     * lock.
     */
    public static void setMapImage(@NonNull Context context, @NonNull byte[] bitmap, float pixelCoeff) {
        synchronized (sActiveBinderMutex) {
            if (sActiveBinder != null) {
                sActiveBinder.scheduleJpegMapFrameUpdate(bitmap, pixelCoeff);
            }
        }
    }

    /**
     * Returns "success" or an error code that the request methods pass back to the client; it
     * never throws. width, height and dpi are required, and a missing key or wrong type fails
     * parsing, giving "invalid_json". useJpegHint relaxes only the raw bitmap size cap.
     */
    private static String validateMapOptionsJson(String options, boolean useJpegHint) {
        // The bounds apply to the raw string: fewer than 10 or more than 1000 characters fails
        // before any parsing.
        if (options == null || options.length() < 10) {
            Log.e(TAG, "validateMapOptionsJson: null or too short");
            return "invalid_json";
        }

        if (options.length() > 1000) {
            Log.e(TAG, "validateMapOptionsJson: too long!");
            return "invalid_json";
        }

        try {
            JSONObject obj = new JSONObject(options);

            // "useJpeg" is reserved because requestJpegMapFrames adds it itself, so a
            // client-supplied one is rejected.
            if (obj.has("useJpeg")) {
                return "invalid_json";
            }

            int width = obj.getInt("width");
            if (width < 100 || width > 10000 ) {
                return "width_out_of_range";
            }

            int height = obj.getInt("height");
            if (height < 100 || height > 10000 ) {
                return "height_out_of_range";
            }

            int dpi = obj.getInt("dpi");
            if (dpi < 100 || dpi > 2000 ) {
                return "dpi_out_of_range";
            }

            if (obj.has("desiredFps")) {
                double fps = obj.getDouble("desiredFps");
                if (fps < 0.1 || fps > 30.0) {
                    return "desiredFps_out_of_range";
                }
            }

            if (obj.has("elliptic")) {
                boolean elliptic = obj.getBoolean("elliptic");
            }

            // Bitmap bitness
            int bitmapBitness = 32;
            // Only 16 or 32 are accepted; when the key is absent, 32 bits (4 bytes per pixel) is
            // assumed.
            if (obj.has("bitmapBitness")) {
                bitmapBitness = obj.getInt("bitmapBitness");
                if (bitmapBitness == 16 || bitmapBitness == 32) {
                    // Do nothing.
                } else {
                    return "bitmapBitness_invalid";
                }
            }

            // Caps an uncompressed frame at one million bytes. For example, 500x500 at 32 bits is
            // exactly 1,000,000 and passes; 600x500 at 32 bits is 1,200,000 and fails; 800x600 at
            // 16 bits is 960,000 and passes.
            if (!useJpegHint && width * height * (bitmapBitness / 8) > 1000000) {
                return "bitmap_too_large";
            }

            boolean hasJpegQuality = obj.has("jpegQuality");
            boolean hasJpegCoarseQuality = obj.has("jpegCoarseQuality");

            // jpegCoarseQuality is allowed only together with jpegQuality, must lie in 0..100 and
            // must not exceed it: 80 and 60 pass, while 60 and 80 fail.
            if (hasJpegCoarseQuality && !hasJpegQuality) {
                return "jpegCoarseQuality_without_jpegQuality";
            }

            if (hasJpegQuality) {
                int jpegQuality = obj.getInt("jpegQuality");
                if (jpegQuality < 0 || jpegQuality > 100 ) {
                    return "jpegQuality_out_of_range";
                }

                if (hasJpegCoarseQuality) {
                    int jpegCoarseQuality = obj.getInt("jpegCoarseQuality");
                    if (jpegCoarseQuality < 0 || jpegCoarseQuality > 100) {
                        return "jpegCoarseQuality_out_of_range";
                    }

                    // Must not exceed jpegQuality
                    if (jpegCoarseQuality > jpegQuality) {
                        return "jpegCoarseQuality_greater_than_jpegQuality";
                    }
                }
            }

            if (obj.has("maxJpegSizeInBytes")) {
                // 10 kb .. 1mb
                int maxJpegSizeInBytes = obj.getInt("maxJpegSizeInBytes");
                if (maxJpegSizeInBytes < 10000 || maxJpegSizeInBytes > 1000000) {
                    return "maxJpegSizeInBytes_out_of_range";
                }
            }

        } catch (Throwable t) {
            Log.e(TAG, "validateMapOptionsJson: parse error: ", t);
            return "invalid_json";
        }

        return "success";
    }

    /**
     * Read from any thread without locking; the field is volatile.
     */
    public static boolean isMapEnabled() {
        return sMapEnabled;
    }

    public static String getMapOptions() {
        return sMapOptionsJson;
    }

    /**
     * Binder handed to clients. Its worker thread and handler are created on demand and shared by
     * delayed data updates and map frame deliveries, so all client callbacks run on that one
     * thread in posting order. The map callbacks and the frame count belong to the one active map
     * session.
     */
    public class MyBinder extends IDashboardInformationService.Stub {
        /**
         * Registered update callbacks, unique by binder identity; read and changed only under
         * mMutex.
         */
        private ArrayList<IUpdateCallback> mCallbacks = new ArrayList<>();

        // Worker thread
        private HandlerThread mWorkerThread = null;
        private Handler mHandler = null;
        /**
         * True from scheduling an update until it has run, so a burst of dispatcher changes yields
         * one notification.
         */
        private boolean mIsUpdateScheduled = false;
        private IBitmapMapFrameCallback mBitmapMapFrameCallback = null;
        private IJpegMapFrameCallback mJpegMapFrameCallback = null;
        /**
         * Frames posted to the worker and not yet finished; scheduling skips new frames while it
         * is above 2, so at most three are pending.
         */
        volatile private int mFramesQueued = 0;

        @Override
        public int getApiVersion() {
            return API_VERSION;
        }

        @Override
        public String getDashboardInformationJSON() {
            // Holding mMutex across the rebuild keeps refreshDataAndCallCallbacks from dropping
            // the cache mid-build; buildJsonData reenters the same lock. Returns null if the build
            // threw.
            synchronized (mMutex) {
                Log.v(TAG, "getDashboardInformation");
                if (mJsonData == null) {
                    buildJsonData();
                }
                if (verbose()) {
                    Log.i(TAG, "getDashboardInformation: " + mJsonData);
                }
                return mJsonData;
            }
        }

        @Override
        public boolean isMapActive() {
            return isMapEnabled();
        }

        @Override
        public String requestBitmapMapFrames(IBitmapMapFrameCallback callback, String mapOptions) {
            // Only one map session runs at a time, bitmap or JPEG; further requests are refused
            // until stopMapFrames clears the flag.
            if (isMapEnabled()) {
                Log.w(TAG, "requestBitmapMapFrames: map is already working, ignoring the request!");
                return "projection_already_active";
            }

            // false: raw bitmap requests are subject to the size cap.
            String error = validateMapOptionsJson(mapOptions, false);
            if (!error.equals("success")) {
                Log.e(TAG, "requestBitmapMapFrames: invalid options: " + error);
                return error;
            }

            Log.i(TAG, "requestBitmapMapFrames");

            // Stop existing map first.
            stopMapFrames();

            mBitmapMapFrameCallback = callback; // Only one.
            // The options are stored before the flag is set and the native side is notified.
            sMapOptionsJson = mapOptions; // Save for the native part usage and turn on the map.
            sMapEnabled = true;
            sendNativeMapEnabledChanged();
            return "success";
        }

        @Override
        public String requestJpegMapFrames(IJpegMapFrameCallback callback, String options) {
            if (DashboardInformationService.isMapEnabled()) {
                Log.e(TAG, "requestJpegMapFrames: map is already working, ignoring the request!");
                return "projection_already_active";
            }

            // true: JPEG requests skip the raw bitmap size cap.
            String error = validateMapOptionsJson(options, true);
            if (!error.equals("success")) {
                Log.e(TAG, "requestJpegMapFrames: invalid options: " + error);
                return error;
            }

            Log.i(TAG, "requestJpegMapFrames");

            mJpegMapFrameCallback = callback; // Only one.

            // Inject one more option here into map options for the native map controller.
            try {
                // The options were already validated, so this parse is expected to succeed; the
                // added "useJpeg" key marks JPEG mode in the stored options.
                JSONObject obj = new JSONObject(options);
                obj.put("useJpeg", true);

                sMapOptionsJson = obj.toString(); // Save for the native part usage and turn on the map.
                sMapEnabled = true;
                sendNativeMapEnabledChanged();
                return "success";
            } catch (Throwable t) {
                Log.e(TAG, "Unexpected JSON parse error: ", t);
                return "invalid_json";
            }
        }

        @Override
        public void stopMapFrames() {
            Log.i(TAG, "stopMapFrames");

            // Clearing both callbacks makes any already-posted frame job skip delivery, since each
            // job rechecks its callback.
            mBitmapMapFrameCallback = null;
            mJpegMapFrameCallback = null;

            // The native side is notified only on an enabled-to-disabled change, so repeated stops
            // send nothing.
            if (DashboardInformationService.isMapEnabled()) {
                // Put map disabled state and notify the native part.
                sMapEnabled = false;
                sendNativeMapEnabledChanged();
            }

            synchronized (mMutex) {
                // Resets the pending count even though posted jobs may still run; their decrement
                // is floored at 0.
                mFramesQueued = 0;
            }
        }

        @Override
        public void registerDashboardInformationCallback(IUpdateCallback callback) {
            synchronized (mMutex) {
                // Registering the same client twice, even through a different proxy for the same
                // binder, keeps one entry.
                if (indexOfCallback(callback) < 0) {
                    mCallbacks.add(callback);
                }
            }
        }

        @Override
        public boolean setClient(String name) {
            // This is a no-op currently.
            return false;
        }

        @Override
        public void unregisterDashboardInformationCallback(IUpdateCallback callback) {
            synchronized (mMutex) {
                int i = indexOfCallback(callback);
                if (i >= 0) {
                    mCallbacks.remove(i);
                }
            }
        }

        private int indexOfCallback(IUpdateCallback callback) {
            for (int i = 0; i < mCallbacks.size(); i++) {
                IUpdateCallback c = mCallbacks.get(i);
                // Proxies for the same remote object can be distinct Java objects, so entries also
                // match when asBinder returns the same binder.
                if (c == callback || (c != null && callback != null && c.asBinder() == callback.asBinder())) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Called on each dispatcher change. Only the first call in a cycle posts a job; later
         * calls return until that job clears mIsUpdateScheduled after notifying, so clients are
         * told at most once per 10 ms window.
         */
        public void scheduleUpdate() {
            synchronized (mMutex) {
                if (!mIsUpdateScheduled) {
                    mIsUpdateScheduled = true;
                    ensureUpdateWorkerExists();
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            runScheduledUpdate();
                        }
                    }, UPDATE_INTERVAL_MS);
                }
            }
        }

        public void scheduleBitmapMapFrameUpdate(@NonNull Bitmap bitmap, float pixelCoeff, int index) {
            synchronized (mMutex) {
                if (!DashboardInformationService.isMapEnabled()) {
                    return; // Silently ignoring the update request.
                }

                // The worker may have been quit by an earlier unbind, so it is recreated here on
                // demand.
                ensureUpdateWorkerExists();

                // Don't queue too many frames.
                if (mFramesQueued > 2) {
                    // Counts 0, 1 and 2 each admit a frame and raise the count to 1, 2 and 3; at 3
                    // the frame is dropped.
                    Log.w(TAG, "Skipping frame!");
                    return; // Cannot consume them all
                }

                // Ask the worker to send the bitmap callback; the buffer stays locked until that is done.
                mFramesQueued++;
                // The job runs later on the worker, so it rechecks the callback and the enabled
                // flag instead of relying on the check above.
                mHandler.post(() -> {
                    // Check again to avoid sending frames for a stopped map.
                    if (mBitmapMapFrameCallback != null && DashboardInformationService.isMapEnabled()) {
                        // The native buffer stays locked while the client receives the bitmap, and
                        // it is unlocked afterward even when the callback threw, since the
                        // exception is caught first.
                        sendLockBuffer(true, index);
                        try {
                            mBitmapMapFrameCallback.onNewMapBitmap(bitmap, pixelCoeff);
                        } catch (Throwable t) {
                            Log.e(TAG, "AIDL Bitmap callback exception, disabling map: ", t);
                            // Need to stop whole map.
                            stopMapFrames();
                        }
                        sendLockBuffer(false, index);
                    }
                    // Floored at 0 because stopMapFrames may have reset the counter while this job
                    // was pending.
                    synchronized (mMutex) {
                        if (mFramesQueued > 0) {
                            mFramesQueued--;
                        }
                    }
                });
            }
        }

        /**
         * Same queueing as bitmap frames: dropped while the map is disabled, at most three
         * pending, and rechecked on the worker; no native buffer is locked.
         */
        public void scheduleJpegMapFrameUpdate(@NonNull byte[] jpeg, float pixelCoeff) {
            synchronized (mMutex) {
                if (!DashboardInformationService.isMapEnabled()) {
                    return; // Silently ignoring the update request.
                }

                ensureUpdateWorkerExists();

                // Don't queue too many frames.
                if (mFramesQueued > 2) {
                    Log.w(TAG, "Skipping frame!");
                    return; // Cannot consume them all
                }

                // Ask the worker to send the JPEG callback.
                mFramesQueued++;
                mHandler.post(() -> {
                    // Check again to avoid sending frames for a stopped map.
                    if (mJpegMapFrameCallback != null && DashboardInformationService.isMapEnabled()) {
                        try {
                            // A failing client call stops the whole map session, which also clears
                            // both callbacks for later jobs.
                            mJpegMapFrameCallback.onNewMapJpeg(jpeg, pixelCoeff);
                        } catch (Throwable t) {
                            Log.e(TAG, "AIDL JPEG callback exception, disabling map: ", t);
                            // Need to stop whole map.
                            stopMapFrames();
                        }
                    }
                    synchronized (mMutex) {
                        if (mFramesQueued > 0) {
                            mFramesQueued--;
                        }
                    }
                });
            }
        }

        /**
         * quitSafely lets messages that are already due run but drops delayed ones, so a pending
         * update may never run; resetting mIsUpdateScheduled lets the next scheduleUpdate create a
         * fresh worker and post again.
         */
        public void finishUpdateWorker() {
            synchronized (mMutex) {
                if (mWorkerThread != null) {
                    mWorkerThread.quitSafely();
                    mWorkerThread = null;
                    mHandler = null;
                    mIsUpdateScheduled = false;
                }
            }
        }

        /**
         * Every caller already holds mMutex; creating the Handler after start ensures the thread's
         * looper exists.
         */
        private void ensureUpdateWorkerExists() {
            synchronized (mMutex) {
                if (mWorkerThread == null) {
                    mWorkerThread = new HandlerThread("DashInfoServiceUpdateWorker");
                    mWorkerThread.start();
                    mHandler = new Handler(mWorkerThread.getLooper());
                }
            }
        }

        /**
         * Runs on the worker after the delay. Because scheduleUpdate needs mMutex, changes that
         * arrive during the callbacks wait and then start a new cycle once the flag is cleared.
         */
        private void runScheduledUpdate() {
            synchronized (mMutex) {
                refreshDataAndCallCallbacks();

                // Start counting from the next cycle.
                mIsUpdateScheduled = false;
            }
        }

        /**
         * Callbacks receive only a signal; each client then calls getDashboardInformationJSON,
         * which rebuilds the dropped cache. A failing callback is logged, and the rest are still
         * notified.
         */
        private void refreshDataAndCallCallbacks() {
            synchronized (mMutex) {
                // Drop the cache so the data is rebuilt on the next request.
                dropDataCache();

                for (IUpdateCallback callback : mCallbacks) {
                    if (callback != null) {
                        try {
                            callback.onDataUpdated();
                        } catch (Throwable t) {
                            Log.e(TAG, "AIDL dashboard JSON callback exception: ", t);
                        }
                    }

                }
            }
        }
    }
}

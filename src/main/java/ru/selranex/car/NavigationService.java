/*
 * Hosts a native navigation engine, loaded from a shared library and run by carMain on its own
 * thread, and connects it to the car app host. Host events such as touches, clicks, lifecycle
 * state, surface geometry, dark mode and intents reach native methods only while mNativeMutex is
 * held and mNativeRunning is set. Values that arrive earlier are cached in static fields and
 * replayed by setNativeRunning(true). Requests coming back from native (screen stack changes,
 * toasts, trips, frames, the foreground notification) are posted to the main looper and handed to
 * CarService, CarContext or SurfaceRenderer, each checked for absence first. The first bind or
 * accepted start command starts native, and onDestroy asks it to abort, waits for it, then ends
 * the process.
 */
package ru.selranex.car;

import android.Manifest;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.CarToast;
import androidx.car.app.navigation.NavigationManager;
import androidx.car.app.navigation.NavigationManagerCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.qtproject.qt5.android.positioning.QtPositioning;

import ru.selranex.car.permissions.Permissions;
import ru.selranex.dgismobile.NativeStateSaver;
import ru.selranex.dgismobile.UpdateNotification;
import ru.selranex.generated.AppVersion;
import ru.selranex.logging.Log;

/**
 * Clients get this instance directly through LocalBinder from onBind. Most state is static, so it
 * is shared by any instance in the process.
 */
public class NavigationService extends Service {

  /**
   * Boolean extra name checked by onStartCommand once the service is running. The stop is honoured
   * only when not navigating and the state is paused, stopped or destroyed.
   */
  public static final String STOP_COMMAND = "ru.selranex.car.STOP_CAR_APPLICATION";

  private static final String TAG = "Grym/Car/NavService";

  /**
   * Holds one of the STATE_* values below and changes only through setState. Native is told of
   * each change and can read the value back through getState.
   */
  private static volatile int mState = 0;
  private static final int STATE_UNKNOWN = 0;
  private static final int STATE_STARTED = 1;
  private static final int STATE_RESUMED = 2;
  private static final int STATE_PAUSED = 3;
  private static final int STATE_STOPPED = 4;
  private static final int STATE_DESTROYED = 5;

  /**
   * Returned from every path of onStartCommand, so the system does not recreate the service on its
   * own after killing it.
   */
  private static final int START_MODE = START_NOT_STICKY;

  /**
   * Volatile so that lambdas run on the main thread see the latest value written by setCarContext
   * or clearCarContext.
   */
  private volatile CarContext mCarContext;

  /**
   * Stored by setCrashMessage and read only after carMain returns. When both title and message are
   * non-null, a crash message is shown instead of a plain finish.
   */
  private String mCrashTitle = null;
  private String mCrashMessage = null;

  /**
   * Changed only inside main-thread runnables posted by startNavigation and stopNavigation. It
   * blocks the stop command and makes setCarContext re-announce navigation to a new
   * NavigationManager.
   */
  private boolean mIsNavigating = false;
  private NavigationManager mNavigationManager;

  /**
   * Set to true by the host's auto-drive callback and never reset in this class. It is read
   * through autoDriveEnabled.
   */
  private static boolean mEnableAutoDrive;
  /**
   * Every UI-related request is posted through this handler by runOnMainThread, because the native
   * thread must not touch the car UI.
   */
  private Handler mMainLooperHandler = new Handler(Looper.getMainLooper());
  private NativeStateSaver mNativeSaver = null;
  private NetworkStateReceiver mAndroid7PlusNetworkReceiver = null;
  private CarService mCarService;
  private final IBinder mBinder = new LocalBinder();

  /**
   * Set at the start of startNative and never cleared here. From then on, onStartCommand treats
   * each intent as a command rather than as a start request. onDestroy ends the process, which
   * discards it.
   */
  private static boolean mIsRunning = false;

  /**
   * Every native call and every change of mNativeRunning happen while this lock is held. Native is
   * therefore never entered while it is being marked stopped, and the replay in setNativeRunning
   * cannot interleave with other calls.
   */
  private static final Object mNativeMutex = new Object();
  // Do not access native part if this is false!
  private static volatile boolean mNativeRunning = false;
  /**
   * True from just before the carMain thread is created until carMain returns. It prevents a
   * second native thread and lets onDestroy wait for the first one.
   */
  private static volatile boolean mNativeThreadWorking = false;

  // Something to pass into native part while starting (saving to send it
  // after native was actually started):

  private static Intent mStartIntent = null;
  /**
   * Replayed by setNativeRunning and otherwise only forwarded when it actually changes.
   */
  private static boolean mDarkMode = false;
  /**
   * Both rects are stored exactly as passed in and sent to native as left, top, width and height.
   */
  private static Rect mVisibleArea = null;
  private static Rect mStableArea = null;
  private static boolean mSurfaceAvailable = false;
  private static int mWidth;
  private static int mHeight;
  /**
   * Default used until setSurface supplies a value. It is converted to float when passed to
   * native.
   */
  private static int mDpi = 160;

  /**
   * Guards mSurfaceRenderer, mBitmapToDraw and mBitmapIndex, which are shared between the thread
   * calling drawSurface and the runnable it posts to the main thread.
   */
  private static final Object mSurfaceRendererMutex = new Object();
  // do not access this if you don't hold [mSurfaceRendererMutex]:
  private static WeakReference<SurfaceRenderer> mSurfaceRenderer;

  /**
   * Latest frame waiting to be drawn, or null when nothing is pending. Each drawSurface call
   * overwrites it. If frames A and B arrive before the main thread runs, both runnables see B. The
   * first one draws B and clears the field, and the second finds null and returns.
   */
  private static Bitmap mBitmapToDraw = null;
  /**
   * Index of the pending frame, or -1 when none is pending. Exposed through
   * getScheduledBitmapIndex.
   */
  private static int mBitmapIndex = -1;

  /**
   * In-process binder that returns the service object itself, so callers invoke its methods
   * directly.
   */
  public class LocalBinder extends Binder {
    public NavigationService getService() {
      return NavigationService.this;
    }
  }

  /**
   * Holds the lock so mNativeRunning cannot change during the call. If carAbort throws, the whole
   * process exits at once with status 0. onDestroy calls this once and then again on every round
   * of its wait loop.
   */
  private void callCarAbort() {
    Log.i(TAG, "callCarAbort: entering...");
    synchronized (mNativeMutex) {
      if (mNativeRunning) {
        Log.i(TAG, "callCarAbort: native still working, notifying it to exit....");
        try {
          carAbort();
        }
        catch (Throwable t) {
          Log.e(TAG, "callCarAbort: exception when calling native carAbort(): ", t);
          System.exit(0);
        }
      } else {
        Log.i(TAG, "callCarAbort: native app not run or have finished.");
      }
    }
  }

  /**
   * The flag is set before native is checked, so autoDriveEnabled reports true even when native is
   * not running. setNativeRunning does not replay this flag.
   */
  private void enableAutoDrive() {
    try {
      synchronized (mNativeMutex) {
        Log.i(TAG, "enableAutoDrive");
        mEnableAutoDrive = true;
        if (mNativeRunning) {
          carEnableAutoDrive();
        }
        else  {
          Log.w(TAG, "enableAutoDrive: native part is not running!");
        }
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "enableAutoDrie exception: ", t);
    }
  }

  /**
   * Loads one library whose name ends with the ABI string from AppVersion.currentABI(). A failure
   * propagates to startNative, which stops the service.
   */
  private static void loadLibraries() {
    Log.i(TAG, "Loading libraries...");
    System.loadLibrary("v4android_" + AppVersion.currentABI());

    Log.i(TAG, "Loading libraries done.");
  }

  /**
   * Forwarded only while mIsNavigating is true. This method does not clear mIsNavigating itself.
   */
  private void navigationStoppedByOtherApp() {
    try {
      synchronized (mNativeMutex) {
        Log.i(TAG, "navigationStoppedByOtherApp");
        if (!mIsNavigating) {
          Log.w(TAG, "navigationStoppedByOtherApp called when not navigating!");
        }
        else {
          if (mNativeRunning) {
            carNavigationStoppedByOtherApp();
          }
          else {
            Log.w(TAG, "navigationStoppedByOtherApp: native part is not running!");
          }
        }
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "navigationStoppedByOtherApp exception: ", t);
    }
  }

  /**
   * Only a real change writes the field and notifies native. Native reads the new value through
   * getState.
   */
  private void setState(int state) {
    if (mState != state) {
      mState = state;
      try {
        synchronized (mNativeMutex) {
          if (mNativeRunning) {
            carNativeStateChanged();
          }
        }
      }
      catch (Throwable t) {
        Log.e(TAG, "Call to carNativeStateChanged failed: ", t);
      }
    }
  }

  /**
   * Steps run in this order: mark the service running, register the connectivity receiver on API
   * 24 and above, load the library, set the thread flag, and start the thread. If loading fails,
   * the service stops with mNativeThreadWorking still false but mIsRunning still true.
   */
  private void startNative()
  {
  try {
    if (mNativeThreadWorking) {
      Log.e(TAG, "startNative: already running!");
      return;
    }

    mIsRunning = true;

    // before doing everything else: register broadcast receiver for connectivity actions (Android 7+)
    try {
      // Registration failures are only logged, so native still starts without the receiver.
      int sdkVersion = Build.VERSION.SDK_INT;
      if (sdkVersion >= Build.VERSION_CODES.N) {
        // The receiver object is created once and reused if startNative runs again.
        if (mAndroid7PlusNetworkReceiver == null)
          mAndroid7PlusNetworkReceiver = new NetworkStateReceiver();

        // From API 34 the three-argument overload registers the receiver with the exported flag;
        // lower levels use the two-argument form.
        if (sdkVersion >= 34) {
          getApplicationContext().registerReceiver(mAndroid7PlusNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), RECEIVER_EXPORTED);
        } else {
          getApplicationContext().registerReceiver(mAndroid7PlusNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        Log.i(TAG, "CONNECTIVITY_ACTION receiver registered.");
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "Exception while registering CONNECTIVITY_ACTION receiver: ", t);
    }

    try {
      loadLibraries();
    }
    catch (Throwable t) {
      Log.e(TAG, "Failed to load native libraries: " + t.toString());
      stopSelf();
      return;
    }

    // Set before the thread is created so that a racing onBind or onStartCommand sees it and does
    // not start a second thread.
    mNativeThreadWorking = true;

    // The thread blocks inside carMain for the engine's whole run. Afterwards it clears the
    // working flag, leaves the foreground, cleans up the update notification, and then finishes
    // the app or shows a crash message.
    new Thread(new Runnable() {
      public void run() {
        try {
          Log.i(TAG, "Native thread: entering thread for " + NavigationService.this.toString());

          try {
            Log.i(TAG, "Native thread: running carMain...");
            NavigationService.callCarMain(NavigationService.this, NavigationService.this.getApplicationContext());
            Log.i(TAG, "Native thread: carMain exited without exceptions.");
          }
          catch (Throwable t) {
            Log.e(TAG, "Exception in call to carMain() from Java: ", t);
          }
        }
        catch (Throwable t) {
          Log.e(TAG, "Exception in carMain() thread: ", t);
        }

        Log.i(TAG, "Native thread: removing working flag...");
        // Cleared before the cleanup steps so the wait loop in onDestroy can end as soon as
        // carMain returns.
        setNativeThreadWorking(false);

        try {
          stopForeground(true);
        }
        catch (Throwable t) {
          Log.e(TAG, "Native thread => stopForeground exception: ", t);
        }

        // in case our app ends by itself
        UpdateNotification.cleanupHangingNotification(getApplicationContext());


        // The crash message is shown from the main thread: the native carMain()
        // thread is not allowed to use GUI related things.
        if ((getCrashTitle() == null) || (getCrashMessage() == null))
          finishCarApp();
        else
          runOnMainThread(() -> {
            // With a CarService present, the crash message is shown through it. Otherwise toast
            // and finishCarApp each post a further runnable, so the toast is queued ahead of the
            // finish.
            try {
              if (getCarService() != null)
                getCarService().crashMessage(getCrashTitle(), getCrashMessage());
              else {
                toast(getCrashMessage(), true);
                finishCarApp();
              }
            }
            catch (Throwable t) {
              Log.e(TAG, "crashMessage exception: ", t);
              NavigationService.this.toast(getCrashMessage(), true);
              finishCarApp();
            }
          });
      }
    }).start();
  }
  catch (Throwable t) {
    Log.e(TAG, "startNative exception: ", t);
  }
  }

  public boolean getIsNavigating() { return mIsNavigating; }

  String getCrashTitle() { return mCrashTitle; }
  String getCrashMessage() { return mCrashMessage; }

  CarService getCarService() { return mCarService; }

  Context getCarContext() { return mCarContext; }

  void callEnableAutoDrive() { enableAutoDrive(); }

  void callNavigationStoppedByOtherApp() { navigationStoppedByOtherApp(); }

  /**
   * Static setter used by the anonymous native thread to clear the working flag.
   */
  static void setNativeThreadWorking(boolean value) { mNativeThreadWorking = value; }

  /**
   * Static wrapper around the native entry point. The thread that calls it ignores the returned
   * value.
   */
  static int callCarMain(Service svc, Context ctx) { return carMain(svc, ctx); }

  /**
   * Drops every object tied to the host session. After this, screen, toast, call and trip requests
   * log and return. mIsNavigating is kept, so the next setCarContext re-announces navigation.
   */
  public void clearCarContext() {
    Log.i(TAG, "clearCarContext");
    mCarContext = null;
    mNavigationManager = null;
    mCarService = null;
  }

  /**
   * Prepends "tel:" to the number, so "123" becomes "tel:123". That URI is opened with ACTION_DIAL
   * through the car context on the main thread. A null or empty number is rejected before anything
   * is posted.
   */
  public void callNumber(final String n)
  {
    if ((n == null) || n.isEmpty()) {
      Log.e(TAG, "callNumber: empty phone number!");
      return;
    }

    runOnMainThread(() -> {
      try {
        if (mCarContext == null) {
          Log.e(TAG, "callNumber: car context is null!");
          return;
        }

        Log.i(TAG, "callNumber: starting dialer");
        Uri uri = Uri.parse("tel:" + n);

          String action = Intent.ACTION_DIAL;
          Intent intent = new Intent(action, uri);

          mCarContext.startCarApp(intent);
        }
        catch (Throwable t) {
          Log.e(TAG, "callNumber exception: ", t);
        }
      });
  }

  /**
   * These five forward CarService lifecycle callbacks to setState with the matching STATE_* value.
   */
  public void carServiceDestroyed() { setState(STATE_DESTROYED); }
  public void carServicePaused() { setState(STATE_PAUSED); }
  public void carServiceResumed() { setState(STATE_RESUMED); }
  public void carServiceStarted() { setState(STATE_STARTED); }
  public void carServiceStopped() { setState(STATE_STOPPED); }

  /**
   * The three strings go to native unchanged. buttonNum is not logged.
   */
  public void clicked(String screens, String controls, String buttonNum)
  {
    try {
      synchronized (mNativeMutex) {
        Log.i(TAG, "clicked " + screens + ", " + controls);
        if (mNativeRunning)
          carClicked(screens, controls, buttonNum);
        else
          Log.w(TAG, "clicked: native part is not running!");
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "clicked exception: ", t);
    }
  }

  /**
   * Dropped without a log entry when native is not running.
   */
  public void configurationChanged() {
    try {
      synchronized (mNativeMutex) {
        if (mNativeRunning)
          carNativeConfigurationChanged();
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "configuationChanged exception: ", t);
    }
  }

  /**
   * Records the frame under the lock, then posts a runnable that draws whichever frame is newest
   * at that moment. A repeated bitmap or index is only logged and still replaces the pending one.
   * A null bitmap clears the pending frame and index, so runnables already posted find nothing and
   * return.
   */
  public void drawSurface(final Bitmap bmp, int index) {
    try {
      synchronized (mSurfaceRendererMutex) {
        if ((mBitmapToDraw == bmp) || (mBitmapIndex == index))
        {
          Log.w(TAG, "Buffer reused: " + mBitmapToDraw + ", #" + index);
        }

        mBitmapToDraw = bmp;
        mBitmapIndex = (bmp == null) ? -1 : index;
      }

      if (bmp == null) {
        Log.w(TAG, "drawSurface: bitmap is null!");
        return;
      }

      // The runnable reads the shared field rather than the captured bmp, so any number of queued
      // runnables draw the newest frame at most once.
      runOnMainThread(() -> {
        synchronized (mSurfaceRendererMutex) {
          try {
            // Nothing scheduled: the last frame has already been drawn.
            if (mBitmapToDraw == null)
              return;

            if (mSurfaceRenderer == null) {
              Log.i(TAG, "drawSurface runnable: renderer was not set for  " + this.toString());
              return;
            }

            // The renderer is held weakly and may already be collected. In that case the frame
            // stays pending until the next drawSurface call replaces it.
            SurfaceRenderer r = mSurfaceRenderer.get();

            if (r == null) {
              Log.i(TAG, "drawSurface runnable: renderer is gone!");
              return;
            }

            r.drawSurface(mBitmapToDraw);

            // Cleared only after a successful draw, so getScheduledBitmapIndex reports the frame
            // until it reaches the renderer.
            mBitmapToDraw = null;
            mBitmapIndex = -1;
          }
          catch (Throwable t) {
            Log.e(TAG, "drawSurface runnable exception: " + t);
          }
        }
      });
    }
    catch (Throwable t) {
      Log.e(TAG, "drawSurface exception: " + t);
    }
  }

  /**
   * Runs on the main thread and lets CarService end the session when it is present. Otherwise the
   * service only calls stopSelf. Any exception ends the process with status 1.
   */
  public void finishCarApp() {
    runOnMainThread(() -> {
      try {
        Log.i(TAG, "finishCarApp");

        CarService svc = getCarService();
        if (svc != null)
          svc.finishCarApp();
        else {
          Log.e(TAG, "Can't finish properly without car service, trying to do stopSelf!");
          stopSelf();
        }
      }
      catch (Throwable t) {
        Log.e(TAG, "finishCarApp exception: ", t);
        System.exit(1);
      }
    });
  }

  /**
   * Reads the saved native state through NativeStateSaver using a throwaway Bundle, then saves an
   * empty string through the same saver before returning what was read. mNativeSaver is created in
   * onCreate, so this needs onCreate to have run.
   */
  public String getPrevAppState()
  {
    Bundle b = new Bundle();
    b.putLong("NativeInstanceStateFileSize", 1);
    String s = mNativeSaver.loadNativeStateFromBundle(b);

    // now we need to clear the state:
    mNativeSaver.saveNativeStateToBundle(b, "", true);
    return s;
  }

  /**
   * Read under the lock so the value matches the frame currently pending.
   */
  public int getScheduledBitmapIndex() {
    synchronized (mSurfaceRendererMutex) {
      return mBitmapIndex;
    }
  }

  public int getState() { return mState; }

  /**
   * The screen name and visible range go to native unchanged.
   */
  public void itemsVisible(String screen, int firstVisible, int lastVisible) {
    try {
      synchronized (mNativeMutex) {
        Log.i(TAG, "itemsVisible " + screen + ", " + firstVisible + ", " + lastVisible);
        if (mNativeRunning)
          carItemsVisible(screen, firstVisible, lastVisible);
        else
          Log.w(TAG, "itemsVisible: native part is not running!");
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "itemsVisible exception: ", t);
    }
  }

  /**
   * Sets the Qt positioning context before native starts. Binding starts native without the
   * GoodIntent check used by onStartCommand, and every bind gets the same binder.
   */
  @Override
  public IBinder onBind(Intent intent) {
    Log.i(TAG, "onBind " + this.toString());

    QtPositioning.setContext(this.getApplicationContext());

    if (!mNativeThreadWorking)
      startNative();

    return mBinder;
  }

  /**
   * The saver is created here because getPrevAppState depends on it.
   */
  @Override
  public void onCreate() {
    Log.i(TAG, "onCreate " + this.toString());
    mNativeSaver = new NativeStateSaver(getApplicationContext());
  }

  /**
   * Asks native to abort, then polls for up to 50 rounds of 100 ms, about five seconds, calling
   * callCarAbort again each round. Whether or not the thread finished, it then calls super and
   * ends the process with System.exit(0), which resets every static field.
   */
  @Override
  public void onDestroy() {
    Log.i(TAG, "onDestroy: entering...");
    callCarAbort();

    if (mNativeThreadWorking) {
      Log.i(TAG, "onDestroy: native thread still working.");
      try {
        int i = 1;
        while ((i <= 50) && mNativeThreadWorking) {
          Log.i(TAG, "onDestroy: sleeping #" + i);
          Thread.sleep(100);
          callCarAbort();
          i++;
        }
      }
      catch (InterruptedException ie) {
        Log.e(TAG, "InterruptedException while wating for the carMain() thread to finish: ", ie);
      }

      if (mNativeThreadWorking)
        Log.e(TAG, "onDestroy: timed out waiting for the native thread to finish.");
      else
        Log.i(TAG, "onDestroy: native thread finished, good boy.");
    }
    else
      Log.i(TAG, "onDestroy: native thread is not working.");

    try {
      Log.i(TAG, "onDestroy: calling super...");
      super.onDestroy();
    }
    catch (Throwable t) {
      Log.e(TAG, "onDestroy: exception in calling super: ", t);
    }

    Log.i(TAG, "onDestroy: stopping VM...");
    System.exit(0);
    Log.i(TAG, "onDestroy: exiting.");
  }

  /**
   * These three gesture forwarders drop input without logging when native is not running.
   */
  public void onFling(float vX, float vY) {
    try {
      synchronized (mNativeMutex) {
        if (mNativeRunning)
          carNativeFling(vX, vY);
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "onFling exception: ", t);
    }
  }

  public void onScale(float focusX, float focusY, float scaleFactor) {
    try {
      synchronized (mNativeMutex) {
        if (mNativeRunning)
          carNativeScale(focusX, focusY, scaleFactor);
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "onScale exception: ", t);
    }
  }

  public void onScroll(float distanceX, float distanceY){
    try {
      synchronized (mNativeMutex) {
        if (mNativeRunning)
          carNativeScroll(distanceX, distanceY);
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "onScroll exception: ", t);
    }
  }

  /**
   * Works in two modes. Once running, each intent is a command, checked in order: network check,
   * stop, then a keepalive button callback. An intent carrying both the network and the stop
   * extras triggers only the network check. For example, a stop in STATE_PAUSED (3) finishes the
   * app, while in STATE_RESUMED (2) it is ignored.
   */
  public int onStartCommand(Intent intent, int flags, int startId) {
  try {
    Log.i(TAG, "onStartCommand " + this.toString());
    if (mIsRunning) { // if we are already running, process intent as a command
      if (intent.getBooleanExtra("ru.selranex.car.ShouldCheckNetworkState", false)) {
        Log.i(TAG, "[Connection] Received command to update network state...");

        synchronized (mNativeMutex) {
          if (mNativeRunning)
            carShouldCheckNetworkState();
        }
      }
      else if (intent.getBooleanExtra(STOP_COMMAND, false)) {
        Log.i(TAG, "Received command to stop the app...");

        if (mIsNavigating) {
          Log.i(TAG, "Car app is currently navigating - ignoring the stop command!");
        }
        else if ((mState == STATE_PAUSED) || (mState == STATE_STOPPED) || (mState == STATE_DESTROYED)) {
          Log.i(TAG, "Car app is not active - stopping it...");
          finishCarApp();
        }
        else {
          Log.i(TAG, "Car app active on screen - ignoring the stop command!");
        }
      }
      else {
        String str = intent.getStringExtra("KeepaliveButtonCallback");
        if (str != null) {
          synchronized (mNativeMutex) {
            if (mNativeRunning)
              carNativePhoneNotificationButtonClicked(str);
          }
        }
      }

      return START_MODE;
    }

    // if we're not running, only react on intent from our activity:
    boolean goodIntent = false;
    // A null intent skips every check and goes straight on to start native.
    if (intent != null) {
      goodIntent = intent.getBooleanExtra("GoodIntent", false);
      if (!goodIntent) {
        // A debuggable build accepts a start without GoodIntent, except for a network-check
        // intent, which is ignored while not running.
        boolean isDebuggable =  (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        if (!isDebuggable) {
          Log.w(TAG, "Got intent wrong to start the service. Stopping...");
          stopSelf();
          return START_MODE;
        }
        else if (intent.getBooleanExtra("ru.selranex.car.ShouldCheckNetworkState", false)) {
          Log.w(TAG, "[Connection] Got ShouldCheckNetworkState while not running.");
          return START_MODE;
        }
        else
          Log.w(TAG, "ACCEPTING EXTERNAL INTENT TO RUN THE SERVICE (DEBUGGABLE MODE)");
      }
    }

    if (!mNativeThreadWorking)
      startNative();
  }
  catch (Throwable t) {
    Log.e(TAG, "onStartCommand exception: ", t);
  }

    return START_MODE;
  }

  /**
   * Returning true makes the system call onRebind on a later bind instead of onBind.
   */
  @Override
  public boolean onUnbind(Intent intent) {
    Log.i(TAG, "onUnbind " + this.toString());
    return true;
  }

  public boolean autoDriveEnabled() { return mEnableAutoDrive; }

  /**
   * Requests coarse and fine location together with request code 1.
   */
  public void requestLocationPermissions() {
    ArrayList<String> al = new ArrayList<String>(3);
    al.add(Manifest.permission.ACCESS_COARSE_LOCATION);
    al.add(Manifest.permission.ACCESS_FINE_LOCATION);
    requestPermissions(al.toArray(new String[0]), 1);
  }

  /**
   * The callback forwards only a non-empty permission list, joined with ';'. The two location
   * permissions become
   * "android.permission.ACCESS_COARSE_LOCATION;android.permission.ACCESS_FINE_LOCATION". The
   * callback's first value goes to native as its requestCode argument.
   */
  public void requestPermissions(@NonNull String[] permissions, int requestCode) {
    try {
      Permissions.request(getApplicationContext(), permissions, requestCode, (resultCode, perms) -> {
        if (perms.length > 0) {
          synchronized (mNativeMutex) {
            if (mNativeRunning)
              carPermissionsGranted(resultCode, TextUtils.join(";", perms));
          }
        }
      });
    }
    catch (Throwable t) {
      Log.e(TAG, "requestPermissions exception: ", t);
    }
  }

  // false on error
  public boolean runOnMainThread(Runnable r) {
    // A true result means the runnable was handed to the handler. It always runs later, never
    // inline, even when the caller is already on the main thread.
    try {
      if (mMainLooperHandler == null) {
        Log.e(TAG, "runOnMainThread: main looper handle is null!");
        return false;
      }

      if (r != null)
        mMainLooperHandler.post(r);
      else {
        Log.e(TAG, "runOnMainThread: runnable is null!");
        return false;
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "runOnMainThread: exception: ", t);
      return false;
    }
    return true;
  }

  /**
   * Each screen method below posts one runnable that checks mCarService at run time, not when
   * posted, so a session cleared in between causes a logged skip.
   */
  public void screenInvalidate(String screenId, String title, String markup) {
    runOnMainThread((() -> {
      try {
        if (mCarService == null) {
          Log.w(TAG, "screenInvalidate: no car service!");
          return;
        }

        mCarService.screenInvalidate(screenId, title, markup);
      }
      catch (Throwable t) {
        Log.e(TAG, "screenInvalidate exception: ", t);
      }
    }));
  }

  public void screenPop(String screenId) {
    runOnMainThread((() -> {
      try {
        if (mCarService == null) {
          Log.w(TAG, "screenPop: no car service!");
          return;
        }

        mCarService.screenPop(screenId);
      }
      catch (Throwable t) {
        Log.e(TAG, "screenPop exception: ", t);
      }
    }));
  }

  public void screenPopTo(String screenId) {
    runOnMainThread((() -> {
      try {
        if (mCarService == null) {
          Log.w(TAG, "screenPopTo: no car service!");
          return;
        }

        mCarService.screenPopTo(screenId);
      }
      catch (Throwable t) {
        Log.e(TAG, "screenPopTo exception: ", t);
      }
    }));
  }

  /**
   * The pop and the push run in one runnable, so no other posted screen change can fall between
   * them.
   */
  public void screenPopToAndPush(String popId, String pushId, String title, String markup) {
    runOnMainThread((() -> {
      try {
        if (mCarService == null) {
          Log.w(TAG, "screenPopToAndPush: no car service!");
          return;
        }

        mCarService.screenPopTo(popId);
        mCarService.screenPush(pushId, title, markup);
      }
      catch (Throwable t) {
        Log.e(TAG, "screenPopToAndPush exception: ", t);
      }
    }));
  }

  public void screenPopToRoot(String baseScreenInfo) {
    runOnMainThread((() -> {
      try {
        if (mCarService == null) {
          Log.w(TAG, "screenPopToRoot: no car service!");
          return;
        }

        mCarService.screenPopToRoot(baseScreenInfo);
      }
      catch (Throwable t) {
        Log.e(TAG, "screenPopToRoot exception: ", t);
      }
    }));
  }

  public void screenPush(String screenId, String title, String markup) {
    runOnMainThread((() -> {
      try {
        if (mCarService == null) {
          Log.w(TAG, "screenPush: no car service!");
          return;
        }

        mCarService.screenPush(screenId, title, markup);
      }
      catch (Throwable t) {
        Log.e(TAG, "screenPush exception: ", t);
      }
    }));
  }

  public void screenRemove(String screenId) {
    runOnMainThread((() -> {
      try {
        if (mCarService == null) {
          Log.w(TAG, "screenRemove: car service!");
          return;
        }

        mCarService.screenRemove(screenId);
      }
      catch (Throwable t) {
        Log.e(TAG, "screenRemove exception: ", t);
      }
    }));
  }

  /**
   * Steps run in this order: ignore the same context, fetch NavigationManager and register its
   * callbacks, store the service, sync dark mode from the host, re-announce navigation already in
   * progress, then tell native. Both manager callbacks go through the package-level call*
   * wrappers.
   */
  public void setCarContext(CarContext ctx, CarService cs)
  {
    Log.i(TAG, "setCarContext " + ctx);

    try {
      if (mCarContext == ctx) {
        Log.w(TAG, "setCarContext: this car context is already set!");
        return;
      }

      mCarContext = ctx;
      mNavigationManager = mCarContext.getCarService(NavigationManager.class);
      mNavigationManager.setNavigationManagerCallback(new NavigationManagerCallback() {
        @Override
        public void onAutoDriveEnabled() { callEnableAutoDrive(); }

        @Override
        public void onStopNavigation() { callNavigationStoppedByOtherApp(); }
      });

      mCarService = cs;

      setDarkMode(ctx.isDarkMode());

      if (getIsNavigating())
        mNavigationManager.navigationStarted();

      synchronized (mNativeMutex) {
        if (mNativeRunning)
          carNativeCarContextChanged();
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "setCarContext exception: ", t);
    }
  }

  /**
   * Null values are logged as "<null>". Both values are used only after carMain returns.
   */
  public void setCrashMessage(String title, String msg) {
    Log.e(TAG, "setCrashMessage (" + ((title == null) ? "<null>" : title) + ", " + ((msg == null) ? "<null>" : msg) + ")");
    mCrashTitle = title;
    mCrashMessage = msg;
  }

  /**
   * Only a change is stored and forwarded. The stored value is replayed when native starts.
   */
  public void setDarkMode(boolean newDarkMode) {
    try {
      if (mDarkMode == newDarkMode)
        return;

      mDarkMode = newDarkMode;

      synchronized (mNativeMutex) {
        if (mNativeRunning)
          carNativeSetDarkMode(mDarkMode);
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "setDarkMode exception: ", t);
    }
  }

  /**
   * A newer intent replaces any cached one. Native receives only the intent's data string.
   */
  public void setIntent(Intent intent) {
    try {
      synchronized (mNativeMutex) {
        if (mNativeRunning) {
          mStartIntent = null;
          carNativeSetIntent(intent.getDataString());
        }
        else
          mStartIntent = intent;
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "setIntent exception: ", t);
    }
  }

  /**
   * Setting true replays the cached state in this order: dark mode, visible area, stable area,
   * surface, pending intent. The intent is cleared once sent. Setting false only flips the flag,
   * after which every forwarder skips native.
   */
  public void setNativeRunning(boolean value) {
    synchronized (mNativeMutex) {
      mNativeRunning = value;

      if (mNativeRunning) {
        try {
          carNativeSetDarkMode(mDarkMode);

          if (mVisibleArea != null)
            carNativeSetVisibleArea(mVisibleArea.left, mVisibleArea.top, mVisibleArea.width(), mVisibleArea.height());

          if (mStableArea != null)
            carNativeSetStableArea(mStableArea.left, mStableArea.top, mStableArea.width(), mStableArea.height());

          carNativeSetSurface(mSurfaceAvailable, mWidth, mHeight, mDpi);

          if (mStartIntent != null) {
            carNativeSetIntent(mStartIntent.getDataString());
            mStartIntent = null;
          }
        }
        catch (Throwable t) {
          Log.e(TAG, "setNativeRunning exception: ", t);
        }
      }
    }
  }

  /**
   * A null rect replaces a non-null cached area but sends nothing to native, so native keeps the
   * previous area.
   */
  public void setStableArea(Rect rect) {
    try {
      if ((mStableArea == null) && (rect == null)) {
        Log.i(TAG, "Stable area: null to null - ignored");
        return;
      }

      // 'equals()' should check for null anyway...
      if ((mStableArea != null) && (rect != null) && mStableArea.equals(rect)) {
        Log.i(TAG, "Stable area: this area is already set");
        return;
      }

      mStableArea = rect;

      synchronized (mNativeMutex) {
        if (mNativeRunning && (mStableArea != null)) {
          Log.i(TAG, "Stable area: setting new stable area in native");
          carNativeSetStableArea(mStableArea.left, mStableArea.top, mStableArea.width(), mStableArea.height());
        }
        else
          Log.i(TAG, "Stable area: not set, native running: " + mNativeRunning + ", area not null: " + (mStableArea != null));
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "setStableArea exception: ", t);
    }
  }

  // width, height - in pixels
  // dpi - in dots per inch
  public void setSurface(boolean available, int width, int height, int dpi) {
    // Values are cached even when native is not running, so setNativeRunning can replay them.
    try {
      mSurfaceAvailable = available;
      mWidth = width;
      mHeight = height;
      mDpi = dpi;

      synchronized (mNativeMutex) {
        if (mNativeRunning)
          carNativeSetSurface(available, width, height, (float)dpi);
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "setSurface exception: ", t);
    }
  }

  /**
   * Each call replaces the weak reference. drawSurface treats a collected referent as no renderer.
   */
  public void setSurfaceRenderer(SurfaceRenderer sr) {
    synchronized (mSurfaceRendererMutex) {
      Log.i(TAG, "setSurfaceRenderer");
      // Hmm, what if old one is not collected for a long time and new keeps coming?
      // Should they be collected by now even if another one is allocated? Improve this
      // after measuring it...
      mSurfaceRenderer = new WeakReference<SurfaceRenderer>(sr);
    }
  }

  // The area of the surface that NAVIGATOR is allowed to use.
  public void setVisibleArea(Rect rect) {
    // Same rules as setStableArea, without logging: a null rect clears the cache and reaches
    // native only as an absence of updates.
    try {
      if ((mVisibleArea == null) && (rect == null))
        return;

      // 'equals()' should check for null anyway...
      if ((mVisibleArea != null) && (rect != null) && mVisibleArea.equals(rect))
        return;

      mVisibleArea = rect;

      synchronized (mNativeMutex) {
        if (mNativeRunning && (mVisibleArea != null))
          carNativeSetVisibleArea(mVisibleArea.left, mVisibleArea.top, mVisibleArea.width(), mVisibleArea.height());
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "setVisibleArea exception: ", t);
    }
  }

  /**
   * Builds the notification from params on the main thread with two intent suppliers. One targets
   * NotificationReceiver with the run-app extra, and the other carries only the action. When the
   * creator asks for recreation, the old foreground notification is removed and id 13 cancelled
   * before posting the new one under the same id.
   */
  public void startForeground(final Map<String, String> params) {
    runOnMainThread(() -> {
      try {
        if (params == null) {
          Log.e(TAG, "startForeground: null parameters!");
          return;
        }

        CarNotificationCreator.Result r = CarNotificationCreator.create(getApplicationContext(), params,
                                                                        () -> {
                                                                          Intent intent = new Intent("ru.selranex.car.NOTIFICATION");
                                                                          intent.setComponent(new ComponentName(getApplicationContext(), NotificationReceiver.class));
                                                                          intent.putExtra("ru.selranex.car.NOTIFICATION.RUN_CAR_APPLICATION", true);
                                                                          return intent;
                                                                        },
                                                                        () -> {
                                                                          return new Intent("ru.selranex.car.NOTIFICATION");
                                                                        });

        if (r == null) {
          Log.e(TAG, "startForeground: null notification?!");
          return;
        }

        if (r.mNeedRecreate) {
          Log.i(TAG, "Recreating notification...");
          stopForeground(true);
          NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
          if (nm != null)
            nm.cancel(13);
        }

        startForeground(13, r.mNotification);
      }
      catch (Throwable t) {
        Log.e(TAG, "startForeground exception: ", t);
      }
    });
  }

  /**
   * Tells the host first, then sets the flag, then notifies CarService. A second call while
   * already navigating returns without doing anything.
   */
  public void startNavigation() {
    runOnMainThread(() -> {
      try {
        if ((mNavigationManager == null) || mIsNavigating)
          return;

        Log.i(TAG, "startNavigation");
        mNavigationManager.navigationStarted();
        mIsNavigating = true;
        mCarService.navigationStateChanged();
      }
      catch (Throwable t) {
        Log.e(TAG, "startNavigation exception: ", t);
      }
    });
  }

  /**
   * Cancels the same id 13 used by startForeground after leaving the foreground.
   */
  public void stopForeground() {
    runOnMainThread(() -> {
      try {
        stopForeground(true);
        NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null)
          nm.cancel(13);
      }
      catch (Throwable t) {
        Log.e(TAG, "stopForeground exception: ", t);
      }
    });
  }

  /**
   * Mirror of startNavigation: a call while not navigating, or without a manager, does nothing.
   */
  public void stopNavigation() {
    runOnMainThread(() -> {
      try {
        if ((mNavigationManager == null) || !mIsNavigating)
          return;

        Log.i(TAG, "stopNavigation");
        mNavigationManager.navigationEnded();
        mIsNavigating = false;
        mCarService.navigationStateChanged();
      }
      catch (Throwable t) {
        Log.e(TAG, "stopNavigation exception: ", t);
      }
    });
  }

  /**
   * Forwards to testFunc, which calls native only while it is running.
   */
  public void test() {
    Log.i(TAG, "test() called, LOL");

    testFunc();
  }

  public void testFunc() {
    try {
      synchronized (mNativeMutex) {
        if (mNativeRunning) {
          Log.i(TAG, "Call carNativeTestFunc()");
          carNativeTestFunc();
        }
      }
    }
    catch (Throwable t) {
      Log.e(TAG, "testFunc exception: ", t);
    }
  }

  /**
   * Shown on the car screen through the current car context, or dropped with a warning when there
   * is none.
   */
  public void toast(final String m, final boolean longToast)
  {
    runOnMainThread(() -> {
      try {
        if (mCarContext == null) {
          Log.w(TAG, "Cannot display toast: no car context!");
          return;
        }

        // duration: 1 - long, 0 - short
        CarToast.makeText(mCarContext, m, longToast ? 1 : 0).show();
      }
      catch (Throwable t) {
        Log.e(TAG, "toast exception: " + t);
      }
    });
  }

  /**
   * The trip string goes unchanged to ClusterDisplay, and only while navigating with both a
   * context and a manager present.
   */
  public void updateTrip(final String s) {
    runOnMainThread(() -> {
      try {
        if (mCarContext == null) {
          Log.w(TAG, "updateTrip: no car context!");
          return;
        }
        if (mNavigationManager == null) {
          Log.w(TAG, "updateTrip: no navigation manager!");
          return;
        }
        if (!mIsNavigating) {
          Log.w(TAG, "updateTrip: not in navigating mode, ignoring.");
          return;
        }

        ClusterDisplay.updateTrip(mCarContext, mNavigationManager, s);
      }
      catch (Throwable t) {
        Log.e(TAG, "updateTrip exception: ", t);
      }
    });
  }

  // native methods

  private static native void carAbort();
  /**
   * Every native method here except carMain is called only while holding mNativeMutex with
   * mNativeRunning true. carMain runs on its own thread without the lock.
   */
  private static native void carClicked(String screens, String controls, String buttonNum);
  private static native void carEnableAutoDrive();
  private static native void carItemsVisible(String path, int firstVisible, int lastVisible);
  private static native int carMain(Service srvc, Context ctx);
  private static native void carNativeCarContextChanged();
  private static native void carNativeConfigurationChanged();
  private static native void carNativeFling(float velX, float velY);
  private static native void carNativePhoneNotificationButtonClicked(String callback);
  private static native void carNativeScale(float focusX, float focusY, float scaleFactor);
  private static native void carNativeScroll(float distX, float distY);
  private static native void carNativeSetDarkMode(boolean darkMode);
  private static native void carNativeSetIntent(String data);
  private static native void carNativeSetStableArea(int left, int top, int width, int height);
  private static native void carNativeSetSurface(boolean available, int width, int height, float dpi);
  private static native void carNativeSetVisibleArea(int left, int top, int width, int height);
  private static native void carNativeStateChanged();
  private static native void carNativeTestFunc();
  private static native void carNavigationStoppedByOtherApp();
  private static native void carPermissionsGranted(int requestCode, String perms); // perms should be a ';' delimited list
  private static native void carShouldCheckNetworkState(); // Android 7+ only, intent came to update network state
}

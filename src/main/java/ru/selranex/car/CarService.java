package ru.selranex.car;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.car.app.CarAppService;
import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.Session;
import androidx.car.app.navigation.NavigationManager;
import androidx.car.app.validation.HostValidator;

import ru.selranex.logging.Log;

/**
 * The car app service the car host binds to. It creates the session, binds the NavigationService
 * (which runs the native part) and carries the native part's screen commands to the
 * ScreenController. A native part in another process reaches it through getCallback(), and sends
 * map frames through the bitmap server.
 */
public final class CarService extends CarAppService implements ICarServiceProvider {
    private static final String TAG = "Grym/CarService";

    private final ScreenController mScreenController = new ScreenController(this);
    private CarServiceCallbackImpl mCallback;
    private CarServiceBitmapServer mBitmapServer;
    private CarSession mSession;
    private SurfaceRenderer mSurfaceRenderer;
    private NavigationService mNavigationService;
    private boolean mBound = false;
    private boolean mIsRerun = false;
    private Intent mStartIntent;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "NavigationService connected");
            mNavigationService = ((NavigationService.LocalBinder) service).getService();
            if (mSession != null && mSession.isCarContextReady())
                mNavigationService.setCarContext(getCarContext(), CarService.this);
            if (mSurfaceRenderer != null)
                mSurfaceRenderer.setService(mNavigationService);
            if (mStartIntent != null) {
                mNavigationService.setIntent(mStartIntent);
                mStartIntent = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "NavigationService disconnected");
            mNavigationService = null;
            mBound = false;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mCallback = new CarServiceCallbackImpl(new Handler(Looper.getMainLooper()), mScreenController, this);
        mBitmapServer = new CarServiceBitmapServer(bitmap -> {
            SurfaceRenderer renderer = mSurfaceRenderer;
            if (renderer != null)
                renderer.drawSurface(bitmap);
        }, () -> Log.i(TAG, "Bitmap server started"));
        mBitmapServer.start();
    }

    @Override
    public void onDestroy() {
        mBitmapServer.stop();
        unbindNavigationService();
        super.onDestroy();
    }

    @NonNull
    @Override
    public HostValidator createHostValidator() {
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            return HostValidator.ALLOW_ALL_HOSTS_VALIDATOR;
        return new HostValidator.Builder(getApplicationContext())
                .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
                .build();
    }

    @NonNull
    @Override
    public Session onCreateSession() {
        mSession = new CarSession(this);
        return mSession;
    }

    /** The binder through which a native part in another process drives the car screens. */
    public ICarServiceCallback getCallback() {
        return mCallback;
    }

    Screen onCreateScreen(Intent intent) {
        if (intent != null && CarContext.ACTION_NAVIGATE.equals(intent.getAction()))
            setStartIntent(intent);
        return mScreenController.pushSplashScreen();
    }

    void carContextReady() {
        mScreenController.carContextReady();
        if (mNavigationService != null)
            mNavigationService.setCarContext(getCarContext(), this);
    }

    void setNavigationCarSurface(SurfaceRenderer renderer) {
        mSurfaceRenderer = renderer;
        if (mNavigationService != null)
            renderer.setService(mNavigationService);
    }

    void setStartIntent(Intent intent) {
        mStartIntent = intent;
    }

    NavigationService getNavigationService() {
        return mNavigationService;
    }

    void bindToNavigationService() {
        if (mBound)
            return;
        Intent intent = new Intent(this, NavigationService.class);
        intent.putExtra("GoodIntent", true);
        mBound = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        Log.i(TAG, "bindToNavigationService: " + mBound);
    }

    /** Back goes to the top screen; the marker of the screen it reached is reported to native. */
    void handleOnBackPressed() {
        String marker = mScreenController.handleOnBackPressed();
        if (!marker.isEmpty())
            clicked(marker, "Back", null);
    }

    void stopCarApplication() {
        Log.i(TAG, "stopCarApplication");
        unbindNavigationService();
        stopService(new Intent(this, NavigationService.class));
    }

    void crashMessage(String title, String text) {
        mScreenController.crashMessage(title, text);
    }

    void screenInvalidate(String screenId, String title, String markup) {
        mScreenController.screenInvalidate(screenId, title, markup);
    }

    void screenPop(String screenId) {
        mScreenController.screenPop(screenId);
    }

    void screenPopTo(String screenId) {
        mScreenController.screenPopTo(screenId);
    }

    void screenPopToRoot(String rootMarker) {
        mScreenController.screenPopToRoot(rootMarker);
    }

    void screenPush(String screenId, String title, String markup) {
        mScreenController.pushScreen(screenId, title, markup);
    }

    void screenRemove(String screenId) {
        mScreenController.screenRemove(screenId);
    }

    void navigationStateChanged() {
        mCallback.navigationStateChanged();
    }

    // ICarServiceProvider

    @Override
    public CarContext getCarContext() {
        return mSession == null ? null : mSession.getCarContext();
    }

    @Override
    public boolean isCarContextReady() {
        return mSession != null && mSession.isCarContextReady();
    }

    @Override
    public NavigationManager getNavigationManager() {
        CarContext context = getCarContext();
        return context == null ? null : context.getCarService(NavigationManager.class);
    }

    @Override
    public boolean getIsNavigating() {
        return mNavigationService != null && mNavigationService.getIsNavigating();
    }

    /** Whether the car host speaks the given car app API level. */
    public static boolean isLevelSupported(CarContext context, int level) {
        return context != null && context.getCarAppApiLevel() >= level;
    }

    /** Alerts came with car app API level 5. */
    @Override
    public boolean isAlertSupported() {
        return isLevelSupported(getCarContext(), 5);
    }

    @Override
    public SurfaceRenderer getSurfaceRenderer() {
        return mSurfaceRenderer;
    }

    @Override
    public boolean isRerun() {
        return mIsRerun;
    }

    @Override
    public void setIsRerun(boolean isRerun) {
        mIsRerun = isRerun;
    }

    @Override
    public void clicked(String screens, String controls, String buttonNum) {
        if (mNavigationService != null)
            mNavigationService.clicked(screens, controls, buttonNum);
    }

    @Override
    public void itemsVisible(String screen, int firstVisible, int lastVisible) {
        if (mNavigationService != null)
            mNavigationService.itemsVisible(screen, firstVisible, lastVisible);
    }

    /** The app goes on in the car: native starts again and its first screen replaces the root. */
    @Override
    public void tapOnContinueInCar() {
        setIsRerun(true);
        bindToNavigationService();
    }

    @Override
    public void unbindNavigationService() {
        if (!mBound)
            return;
        if (mSurfaceRenderer != null)
            mSurfaceRenderer.setService(null);
        if (mNavigationService != null)
            mNavigationService.clearCarContext();
        unbindService(mConnection);
        mNavigationService = null;
        mBound = false;
    }

    @Override
    public void finishCarApp() {
        Log.i(TAG, "finishCarApp");
        if (mSession != null)
            mSession.beforeAppFinishing();
        stopCarApplication();
        CarContext context = getCarContext();
        if (context != null)
            context.finishCarApp();
    }

    @Override
    public void finishOnCriticalError() {
        Log.e(TAG, "finishOnCriticalError");
        finishCarApp();
    }
}

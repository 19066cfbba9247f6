/*
 * Takes calls that arrive on the ICarServiceCallback binder stub and carries them out in the car
 * app. Each public method wraps a do* helper in a Runnable and posts it to the main-thread
 * Handler, then returns without waiting. The helpers send screen-stack changes to
 * ScreenController. They reach alerts, toasts and the dialer through the CarContext from
 * ICarServiceProvider, and navigation start, stop and trip updates through its NavigationManager.
 * The three fields are set once in the constructor, and most helpers catch Throwable and only log,
 * so failures stay on the main thread.
 */
package ru.selranex.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.car.app.model.Action;
import androidx.car.app.model.Alert;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarText;
import androidx.car.app.AppManager;
import androidx.car.app.CarContext;
import androidx.car.app.navigation.NavigationManager;

import androidx.car.app.model.AlertCallback;
import androidx.car.app.model.constraints.CarColorConstraints;

import java.util.Objects;

import org.json.JSONObject;

import ru.selranex.logging.Log;
import ru.selranex.qsdk.BitmapCache;

public class CarServiceCallbackImpl extends ICarServiceCallback.Stub
{
    private static final String TAG = "Grym/CarServiceCallbackImpl";

    private Handler mMainHandler;
    private ScreenController mScreenController;
    private ICarServiceProvider mCarServiceProvider;
    /**
     * The handler must belong to the main looper, because every posted helper touches CarContext
     * services or screens.
     */
    public CarServiceCallbackImpl(Handler mainHandler, ScreenController screenController, ICarServiceProvider carServiceProvider)
    {
        mMainHandler = mainHandler;
        mScreenController = screenController;
        mCarServiceProvider = carServiceProvider;
    }

    /**
     * Looks up the WindowManager from the given context and returns its default display. It
     * returns null for a null context, a missing service or any exception, so callers only need a
     * null check.
     */
    private Display getDefaultDisplay(Context context) {
        if (context == null) {
            return null;
        }
        try {
            final WindowManager wm =
                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return null;
            }
            Display currDisplay = wm.getDefaultDisplay();
            return currDisplay;
        }
        catch(Throwable t) {
            Log.e(TAG, "Exception in getDefaultDisplay: ", t);
            return null;
        }
    }

    @Override
    public float getDensity() {
        try {
            CarContext appContext = mCarServiceProvider.getCarContext();
            if (appContext == null) {
                return 1.0f;
            }
            Display defaultDisplay = getDefaultDisplay(appContext);
            if (defaultDisplay != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                // getMetrics fills the fresh DisplayMetrics in place, so density is read only
                // after this call.
                defaultDisplay.getMetrics(metrics);
                float density = metrics.density;
                return density;
            } else {
                ru.selranex.logging.Log.e(TAG, "Could not get default Display");
                return 1.0f;
            }
        } catch (Throwable e) {
            ru.selranex.logging.Log.e(TAG, "getDensity: ", e);
            return 1.0f;
        }
    }

    /**
     * Called from the start and stop navigation helpers after the NavigationManager has been told;
     * it only logs.
     */
    public void navigationStateChanged() {
        Log.i(TAG, "navigationStateChanged");
    }

    /**
     * Posts the runnable to the main handler. It returns false and logs when the handler or
     * runnable is null or posting throws. No public method reads the result, so a failed post
     * leaves the caller uninformed.
     */
    private boolean runOnMainThread(final Runnable runnable) {
        boolean isOk = false;
        try {
            if(mMainHandler == null) {
                ru.selranex.logging.Log.e(TAG, "runOnMainThread: main looper handle is null!");
            }
            else if(runnable==null) {
                ru.selranex.logging.Log.e(TAG, "runOnMainThread: runnable is null!");
            }
            else {
                mMainHandler.post(runnable);
                isOk = true;
            }
        }
        catch(Throwable t) {
            ru.selranex.logging.Log.e(TAG, "runOnMainThread: exception: ", t);
        }
        return isOk;
    }

    /**
     * Opens the dialer rather than calling directly: the number is prefixed with "tel:", so
     * "5551234" becomes the URI tel:5551234, and it is sent as ACTION_DIAL through startCarApp.
     * With no car context it only logs.
     */
    private void doCallNumber(String phoneNumber) {
        try {
            Log.i(TAG, "callNumber");
            CarContext appContext = mCarServiceProvider.getCarContext();
            if(appContext == null) {
                Log.e(TAG, "callNumber: car context is null!");
            }
            else {
                Log.i(TAG, "callNumber: starting dialer");
                Uri uri = Uri.parse("tel:" + phoneNumber);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                appContext.startCarApp(intent);
            }
        }
        catch(Throwable t) {
            Log.e(TAG, "callNumber: ", t);
        }
    }

    @Override
    public void callNumber(String phoneNumber) {
        runOnMainThread(() -> this.doCallNumber(phoneNumber));
    }
    
    /**
     * Unbinds the navigation service before the screen controller shows the continue-in-car
     * message; if unbinding throws, the message is not shown and the error is only logged.
     */
    private void doContinueCarMessage() {
        try {
            mCarServiceProvider.unbindNavigationService();
            mScreenController.continueInCarMessage();
        }
        catch(Throwable t) {
            Log.e(TAG, "continueCarMessage: ", t);
        }
    }

    @Override
    public void continueCarMessage() {
        runOnMainThread(() -> this.doContinueCarMessage());
    }

    /**
     * If the screen controller cannot show the crash message, the error is escalated to
     * finishOnCriticalError instead of being swallowed like the other helpers do.
     */
    private void doCrashMessage(String caption, String text) {
        try {
            mScreenController.crashMessage(caption, text);
        }
        catch (Throwable t) {
            Log.e(TAG, "crashMessage (" + caption + ", " + text + ") exception: ", t);
            mCarServiceProvider.finishOnCriticalError();
        }
    }

    @Override
    public void crashMessage(String caption, String text) {
        runOnMainThread(() -> this.doCrashMessage(caption, text));
    }

    private void doFinishCarApp() {
        try {
            mCarServiceProvider.finishCarApp();
        }
        catch(Throwable t) {
            Log.e(TAG, "finishCarApp: ", t);
        }
    }

    @Override
    public void finishCarApp() {
        runOnMainThread(() -> this.doFinishCarApp());
    }

    /**
     * Dismisses the host alert with the given id only when the provider reports alerts as
     * supported; otherwise nothing is done and nothing is logged.
     */
    private void doHideAlert(int alertId) {
        try {
            Log.i(TAG, "hideAlert");
            // Если мы знаем, что алерты не поддерживаются, не делаем лишних попыток
            if(mCarServiceProvider.isAlertSupported()) {
                CarContext appContext = mCarServiceProvider.getCarContext();
                if(appContext == null) {
                    Log.w(TAG, "Cannot hide alert: no car context!");
                }
                else
                    appContext.getCarService(AppManager.class).dismissAlert(alertId);
            }
        }
        catch(Throwable t) {
            Log.e(TAG, "hideAlert: ", t);
        }
    }

    @Override
    public void hideAlert(int alertId) {
        runOnMainThread(() -> this.doHideAlert(alertId));
    }

    /**
     * Static because it touches no instance state. It decodes the received bytes and stores the
     * bitmap in BitmapCache under cbKey. A null key, null or empty bytes, or data BitmapFactory
     * cannot decode (a null result) leave the cache untouched and only log a warning.
     */
    private static void doPutBitmapFromRemote(String cbKey, byte[] remoteBytes) {
        try {
            if (cbKey == null || remoteBytes == null || remoteBytes.length == 0) {
                Log.w(TAG, "putBitmapFromRemote: invalid input");
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(remoteBytes, 0, remoteBytes.length);
            if (bitmap != null) {
                BitmapCache.put(cbKey, bitmap);
            }
            else
                Log.w(TAG, "putBitmapFromRemote: decodeBitmap failed");
        }
        catch (Throwable t) {
            Log.e(TAG, "putBitmapFromRemote: exception" , t);
        }
    }

    @Override
    public void putBitmapFromRemote(String cbKey, byte[] remoteBytes) {
        runOnMainThread(() -> doPutBitmapFromRemote(cbKey, remoteBytes));
    }

    /**
     * The screen helpers from here on have no try/catch, so an exception from ScreenController
     * propagates out of the posted runnable on the main thread.
     */
    private void doScreenInvalidate(String screenId, String title, String pageContent) {
        mScreenController.screenInvalidate(screenId, title, pageContent);
    }
    @Override
    public void screenInvalidate(String screenId, String title, String pageContent) {
        runOnMainThread(() -> this.doScreenInvalidate(screenId, title, pageContent));
    }
    private void doScreenPop(String screenId) {
        mScreenController.screenPop(screenId);
    }

    @Override
    public void screenPop(String screenId) {
        runOnMainThread(() -> this.doScreenPop(screenId));
    }
    private void doScreenPopTo(String screenId) {
        mScreenController.screenPopTo(screenId);
    }

    @Override
    public void screenPopTo(String screenId) {
        runOnMainThread(() -> this.doScreenPopTo(screenId));
    }
    private void doScreenPopToRoot(String screenId) {
        mScreenController.screenPopToRoot(screenId);
    }

    @Override
    public void screenPopToRoot(String screenId) {
        runOnMainThread(() -> this.doScreenPopToRoot(screenId));
    }
    private void doScreenPush(String screenId, String title, String pageContent) {
        mScreenController.pushScreen(screenId, title, pageContent);
    }

    @Override
    public void screenPush(String screenId, String title, String pageContent) {
        runOnMainThread(() -> this.doScreenPush(screenId, title, pageContent));
    }

    private void doScreenRemove(String screenId) {
        mScreenController.screenRemove(screenId);
    }

    @Override
    public void screenRemove(String screenId) {
        runOnMainThread(() -> this.doScreenRemove(screenId));
    }


    /**
     * Both the close-button handler and the accept handler report the Marker id and the button's
     * action id through clicked, with null as the third argument.
     */
    private void doAlertClick(String id, String action) {
        mCarServiceProvider.clicked(id, action, null);
    }
    private void doAcceptClick(String id, String action) {
        mCarServiceProvider.clicked(id, action, null);
    }
    /**
     * Builds a two-button alert from JSON. A missing AlertId makes getInt throw, and a missing
     * AcceptButton or CloseButton object makes optJSONObject return null so the next optString
     * throws. Each case ends in the catch below and no alert is shown. The JSON is parsed before
     * the car context is checked, so malformed input is logged even when there is no context.
     */
    private void doShowAlert(String alertJson) {
        try {
            JSONObject alertData = new JSONObject(alertJson);
            CarContext appContext = mCarServiceProvider.getCarContext();
            if(appContext == null) {
                Log.w(TAG, "Cannot display alert: no car context!");
                return;
            }

            // Marker defaults to "Alert" and is passed to clicked as the id for every button and
            // cancel event of this alert.
            String id = alertData.optString("Marker", "Alert");
            int alertid = alertData.getInt("AlertId");
            String title = alertData.optString("Title");
            String subtitle = alertData.optString("Subtitle");

            JSONObject acceptButtonData = alertData.optJSONObject("AcceptButton");
            String acceptAction = acceptButtonData.optString("Id");
            String acceptTitle = acceptButtonData.optString("Text");
            Action.Builder acceptBuilder = new Action.Builder();
            acceptBuilder.setTitle(acceptTitle);
            acceptBuilder.setOnClickListener(() -> doAcceptClick(id, acceptAction));
            acceptBuilder.setFlags(Action.FLAG_PRIMARY);
            CarColor acceptColor = CarColor.GREEN;
            // validateOrThrow throws when the color is outside the standard palette; GREEN passes,
            // and a failure would land in the outer catch.
            CarColorConstraints colorConstraints = CarColorConstraints.STANDARD_ONLY;
            Objects.requireNonNull(acceptColor);
            colorConstraints.validateOrThrow(acceptColor);
            acceptBuilder.setBackgroundColor(acceptColor);
            Action acceptButtonAction = acceptBuilder.build();

            JSONObject closeButtonData = alertData.optJSONObject("CloseButton");
            String closeAction = closeButtonData.optString("Id");
            String closeTitle = closeButtonData.optString("Text");
            // The close button's Timer becomes the alert duration: for {"Id":"close","Text":"OK"}
            // with no Timer, the alert lasts 15000 ms.
            int timer = closeButtonData.optInt("Timer", 15000);
            Action.Builder closeBuilder = new Action.Builder();
            closeBuilder.setTitle(closeTitle);
            closeBuilder.setOnClickListener(() -> doAlertClick(id, closeAction));
            closeBuilder.setFlags(0x10003);
            Action clossAction = closeBuilder.build();

            Alert.Builder alertBuilder =
                    new Alert.Builder(
                            alertid,
                            new CarText.Builder(title).build(),
                            timer
                    );
            CarText subtitleText = new CarText.Builder(subtitle).build();
            Objects.requireNonNull(subtitleText);
            alertBuilder.setSubtitle(subtitleText);
            alertBuilder.addAction(acceptButtonAction);
            alertBuilder.addAction(clossAction);
            alertBuilder.setCallback(
                            new AlertCallback() {

                                @Override
                                public void onCancel(int reason) {
                                    Log.i(TAG, "Cancel alert " + alertid + " with reason: " + reason);
                                    // A cancel with any reason other than 2 is reported as a click
                                    // on the close action; reason 2 is only logged.
                                    if(reason != 2) {
                                        mCarServiceProvider.clicked(id, closeAction, null);
                                    }
                                }

                                @Override
                                public void onDismiss() {
                                    Log.i(TAG, "Dismiss alert " + alertid);
                                }
                            }
                    );
            Alert alert = alertBuilder.build();
            // Logs the duration the built alert actually holds next to the requested timer, so a
            // difference between the two shows up in the log.
            Log.i(TAG, "Show alert (" + alertid + ") for: " + alert.getDurationMillis() + "msec (" + timer + ")");
            appContext.getCarService(AppManager.class).showAlert(alert);

        }
        catch(Throwable t) {
            Log.e(TAG, "showAlert: ", t);
        }
    }

    @Override
    public void showAlert(String alertJson) {
        runOnMainThread(() -> this.doShowAlert(alertJson));
    }
    /**
     * Chooses between an alert and a toast from the same JSON string by asking the provider
     * whether alerts are supported.
     */
    private void doShowAlertOrToast(String alertJsonOrToastText) {
        try {
            Log.i(TAG, "showAlertOrToast");
            if(mCarServiceProvider.isAlertSupported()) {
                // Goes through the public showAlert, so the alert is built in a second main-thread
                // message posted after this one finishes.
                showAlert(alertJsonOrToastText);
            }
            else {
                JSONObject alertJsonData = new JSONObject(alertJsonOrToastText);
                // optString returns an empty string when ToastText is absent, so an empty long
                // toast is requested; showToast also posts again instead of showing at once.
                String text = alertJsonData.optString("ToastText");
                showToast(text, true);
            }
        }
        catch(Throwable t) {
            Log.e(TAG, "showAlertOrToast: ", t);
        }
    }

    @Override
    public void showAlertOrToast(String alertJsonOrToastText) {
        runOnMainThread(() -> this.doShowAlertOrToast(alertJsonOrToastText));
    }

    private void doCloseButtonClick(String id, String action) {
        mCarServiceProvider.clicked(id, action, null);
    }

    /**
     * Single-button variant of doShowAlert that reads its button from "defaultButton" and defaults
     * the duration to 10000 ms. Unlike doShowAlert it checks alert support and the car context
     * before parsing, so it returns silently when alerts are unsupported.
     */
    private void doShowCloseButtonAlert(String alertJson) {
        try {
            // Если мы знаем, что алерты не поддерживаются, не делаем лишних попыток
            if (!mCarServiceProvider.isAlertSupported()) {
                return;
            }

            CarContext appContext = mCarServiceProvider.getCarContext();
            if(appContext == null) {
                Log.w(TAG, "Cannot display alert: no car context!");
                return;
            }

            JSONObject alertData = new JSONObject(alertJson);

            String id = alertData.optString("Marker", "Alert");
            int alertid = alertData.getInt("AlertId");
            String title = alertData.optString("Title");
            String subtitle = alertData.optString("Subtitle");

            JSONObject closeButtonData = alertData.optJSONObject("defaultButton");
            String closeAction = closeButtonData.optString("Id");
            String closeTitle = closeButtonData.optString("Text");
            int timer = closeButtonData.optInt("Timer", 10000);
            Action.Builder closeBuilder = new Action.Builder();
            closeBuilder.setTitle(closeTitle);
            closeBuilder.setOnClickListener(() -> doCloseButtonClick(id, closeAction));
            closeBuilder.setFlags(Action.FLAG_PRIMARY);
            Action clossAction = closeBuilder.build();

            Alert.Builder alertBuilder =
                    new Alert.Builder(
                            alertid,
                            new CarText.Builder(title).build(),
                            timer
                    );
            CarText subtitleText = new CarText.Builder(subtitle).build();
            Objects.requireNonNull(subtitleText);
            alertBuilder.setSubtitle(subtitleText);
            alertBuilder.addAction(clossAction);
            alertBuilder.setCallback(
                            new AlertCallback() {

                                @Override
                                public void onCancel(int reason) {
                                    // Отмену трактуем как закрытие
                                    Log.i(TAG, "Cancel alert " + alertid + " with reason: " + reason);
                                    // Every cancel, whatever the reason, is reported as a click on
                                    // the close action, unlike doShowAlert, which skips reason 2.
                                    mCarServiceProvider.clicked(id, closeAction, null);
                                }

                                @Override
                                public void onDismiss() {
                                    Log.i(TAG, "Dismiss alert " + alertid);
                                }
                            }
                    );
            Alert alert = alertBuilder.build();
            appContext.getCarService(AppManager.class).showAlert(alert);

        }
        catch (Throwable t) {
            Log.e(TAG, "showCloseButtonAlert: ", t);
        }
    }



    @Override
    public void showCloseButtonAlert(String alertJson) {
        runOnMainThread(() -> this.doShowCloseButtonAlert(alertJson));
    }


    private void doShowToast(String text, boolean isLong) {
        try {
            Log.i(TAG, "showToast");
            CarContext appContext = mCarServiceProvider.getCarContext();
            if(appContext == null) {
                Log.w(TAG, "Cannot display toast: no car context!");
            }
            else {
                // A null text throws here, before the AppManager is fetched, and is caught and
                // logged below.
                Objects.requireNonNull(text);
                AppManager appManager = appContext.getCarService(AppManager.class);
                // isLong is turned into a length of 1 for long and 0 for short.
                appManager.showToast(text, isLong ? 1 : 0);
            }
        }
        catch(Throwable t) {
            Log.e(TAG, "showToast: ", t);
        }
    }

    @Override
    public void showToast(String text, boolean isLong) {
        runOnMainThread(
                () -> doShowToast(text, isLong)
        );
    }
    /**
     * Tells the host navigation has started only when the provider has a NavigationManager; with
     * none it does nothing and logs nothing beyond the entry line.
     */
    private void doStartNavigation() {
        try {
            Log.i(TAG, "startNavigation");
            NavigationManager navigationManager = mCarServiceProvider.getNavigationManager();
            if(navigationManager != null) {
                navigationManager.navigationStarted();
                navigationStateChanged();
            }
        }
        catch(Throwable t) {
            Log.e(TAG, "startNavigation: ", t);
        }
    }

    @Override
    public void startNavigation() {
        runOnMainThread(() -> this.doStartNavigation());
    }

    private void doStopNavigation() {
        try {
            Log.i(TAG, "stopNavigation");
            NavigationManager navigationManager = mCarServiceProvider.getNavigationManager();
            if(navigationManager != null) {
                // Notifies the host only if navigation was actually running
                navigationManager.navigationEnded();
                navigationStateChanged();
            }
        }
        catch(Throwable t) {
            Log.e(TAG, "stopNavigation: ", t);
        }
    }

    @Override
    public void stopNavigation() {
        runOnMainThread(() -> this.doStopNavigation());
    }

    /**
     * Forwards the trip to ClusterDisplay only when there is a car context, a NavigationManager
     * and the provider reports navigation in progress. Each failed guard logs a warning and drops
     * the trip. The context and manager are fetched again for the call, so they are read twice.
     */
    private void doUpdateTrip(String trip) {
        try {
            Log.i(TAG, "updateTrip");
            if(mCarServiceProvider.getCarContext() == null) {
                Log.w(TAG, "updateTrip: no car context!");
            }
            else if(mCarServiceProvider.getNavigationManager() == null) {
                Log.w(TAG, "updateTrip: no navigation manager!");
            }
            else if(!mCarServiceProvider.getIsNavigating()) {
                Log.w(TAG, "updateTrip: not in navigating mode, ignoring.");
            }
            else {
                ClusterDisplay.updateTrip(mCarServiceProvider.getCarContext(), mCarServiceProvider.getNavigationManager(), trip);
            }
        }
        catch(Throwable t) {
            Log.e(TAG, "updateTrip: ", t);
        }
    }
    @Override
    public void updateTrip(String trip) {
        runOnMainThread(() -> this.doUpdateTrip(trip));
    }
}

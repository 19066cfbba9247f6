/*
 * Starts Google Tag Manager analytics at app launch and sends a launch event once the tag
 * container is ready. initialize pushes an openScreen event and asks for a container, with a
 * bundled raw resource as the fallback. The result callback stores the holder, registers the
 * custom macro and tag callbacks, and listens for newer container versions. It then pushes the
 * launch event on a background thread. The static weak context is set by initialize and read later
 * by pushLaunchEvent, so initialize must run first. Every failure is logged rather than rethrown.
 */
package ru.selranex.statistic;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ru.selranex.logging.Log;

public class GoogleTagManager
{
    private final static String TAG = "Grym/GoogleTagManager";
    /**
     * Идентификатор контейнера в GTM, который будет загружаться.
     * Контейнер по умолчанию берётся из ресурса raw/gtm_nv6gtx.
     */
    private static final String GTM_CONTAINER_ID = "GTM-NV6GTX";
    /**
     * Held weakly so this static field does not keep the context alive. It stays null until
     * initialize runs.
     */
    private static WeakReference<Context> weakReferenceContext;
    private static final String GTM_EVENT_LAUNCH = "DGisAndroidLaunch";
    /**
     * Sent as screenName in both the openScreen event and the launch event, so both report the
     * same screen.
     */
    private static final String GTM_SCREEN_NAME = "DGisMainScreen";

    /**
     * Returns before the container is loaded, because the result arrives later through the
     * callback. Exceptions are logged, not thrown to the caller.
     */
    public static void initialize(Context context) {
        try {
            // Stored first so the background launch thread can reach a context after this method
            // has returned.
            weakReferenceContext = new WeakReference<>(context);

            Log.i(TAG, "initialize: creating TagManager instance...");

            TagManager tm = TagManager.getInstance(context);
            DataLayer dataLayer = tm.getDataLayer();
            // Pushed before the load is requested, so this event does not depend on the load
            // outcome.
            dataLayer.pushEvent("openScreen", DataLayer.mapOf("screenName", GTM_SCREEN_NAME));

            // A saved or network version of the container is preferred over the bundled default
            // resource.
            PendingResult<ContainerHolder> pendingResult = tm.loadContainerPreferNonDefault(GTM_CONTAINER_ID, ru.selranex.reslib.R.raw.gtm_nv6gtx);

            // The onResult method will be called as soon as one of the following happens:
            //     1. A saved container is loaded
            //     2. If there is no saved container, a network container is loaded
            //     3. The 5-second timeout occurs
            pendingResult.setResultCallback(
                new ResultCallback<ContainerHolder>() {
                    public void onResult(ContainerHolder containerHolder) {
                        try {
                            Log.i(TAG, "onResult...");

                            // The holder is stored before the status check, so even a failed
                            // result is kept.
                            ContainerHolderSingleton.setContainerHolder(containerHolder);

                            final Container container = containerHolder.getContainer();
                            // On failure this returns early, so no callbacks are registered and no
                            // launch event is sent.
                            if (!containerHolder.getStatus().isSuccess()) {
                                Log.e(TAG, "onResult: Failed to load container.");
                                return;
                            }
                            else {
                                Log.i(TAG, "onResult: Containter loaded successfully. isDefault = " + container.isDefault());
                            }

                            ContainerHolderSingleton.setContainerHolder(containerHolder);
                            // Callbacks belong to one container instance, so they are registered
                            // now and again by the listener for each newer container.
                            ContainerLoadedCallback.registerCallbacksForContainer(container);
                            containerHolder.setContainerAvailableListener(new ContainerLoadedCallback());

                            // Отправка события запуска в отдельном потоке
                            Thread launchEventThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                	try {
                                    	pushLaunchEvent();
                                	}
                                	catch (Throwable err)
                                	{
                                		Log.e(TAG, "onResult => pushLaunchEvent exception: " + err);
                                	}
                                }
                            });
                            // The launch event is pushed off the callback thread. Errors there are
                            // only logged.
                            launchEventThread.start();

                            Log.i(TAG, "onResult: done.");
                        }
                        catch (Throwable err)
                        {
                        	Log.e(TAG, "onResult exception: " + err);
                        }
                    }
                }
                , 5
                , TimeUnit.SECONDS
            );
            Log.i(TAG, "initialize: done without exceptions.");
        }
        catch (Throwable err) {
            Log.e(TAG, "GoogleTagManager init exception: " + err);
        }
    }

    /**
     * Skips the event with a warning if initialize never ran, or with an error if the context has
     * been collected. The "event" key in the pushed map is what makes it an event in the data
     * layer.
     */
    private static void pushLaunchEvent() {
        try {
            Log.i(TAG, "pushLaunchEvent...");

            if (weakReferenceContext == null) {
                Log.w(TAG, "weakReferenceContext: null reference.");
            }
            else {
                Context currentContext = weakReferenceContext.get();
                try {
                    if (currentContext == null) {
                        Log.e(TAG, "pushLaunchEvent: Context is already destroyed. Is main activity dead? Launch event will not be count.");
                        // Returning here also skips the "done" log.
                        return;
                    } else {
                        TagManager.getInstance(currentContext).getDataLayer().push(
                            DataLayer.mapOf(
                                "event", GTM_EVENT_LAUNCH,
                                "screenName", GTM_SCREEN_NAME
                            )
                        );
                    }
                } catch (Throwable throwable) {
                    Log.e(TAG, "GoogleTagManager launch event exception: ", throwable);
                }

                Log.i(TAG, "pushLaunchEvent: done.");
            }
        }
        catch (java.lang.OutOfMemoryError memoryError)
        {
            Log.e(TAG, "pushLaunchEvent: OutOfMemoryError exception: " + memoryError);
        }
        catch (Throwable err)
        {
            Log.e(TAG, "pushLaunchEvent: exception: ", err);
        }
    }

    /**
     * Only logs the fired tag name. The parameters are ignored.
     */
    private static class CustomTagCallback implements Container.FunctionCallTagCallback {
        @Override
        public void execute(String tagName, Map<String, Object> tagParametres) {
            Log.i(TAG, "Custom function call tag :" + tagName + " is fired.");
        }
    }

    /**
     * Custom macro callback: "increment" returns a growing counter, "mod" returns key1 modulo key2.
     */
    private static class CustomMacroCallback implements Container.FunctionCallMacroCallback {
        /**
         * Each instance has its own counter, and a new instance is made for every container
         * registration.
         */
        private int             numCalls = 0;

        @Override
        public Object getValue(String macroName, Map<String, Object> parameters) {
            Log.d(TAG, "getValue: name = " + macroName + ", params = " + parameters);
            if ("increment".equals(macroName)) {
                // Pre-increment, so the first call returns 1, the second 2.
                return ++numCalls;
            }
            else if ("mod".equals(macroName)) {
                // key1 must be a Long and key2 a numeric String. For example, key1 = 17 and key2 =
                // "5" gives 17 % 5 = 2. Other types throw a cast exception, and a non-numeric key2
                // throws NumberFormatException.
                return (Long) parameters.get("key1") % Integer.valueOf((String) parameters.get("key2"));
            }
            else {
                // Any macro name other than the two above is rejected with an exception.
                throw new IllegalArgumentException("Custom macro name: " +
                        macroName + " is not supported.");
            }
        }
    }

    /**
     * Attached to the holder after a successful first load, so callbacks follow each new container
     * version.
     */
    private static class ContainerLoadedCallback implements ContainerHolder.ContainerAvailableListener {
        /**
         * Call back when a container is loaded, to re-register for new container.
         */
        @Override
        public void onContainerAvailable(ContainerHolder containerHolder, String containerVersion) {
            Log.i(TAG, "onContainerAvailable");
            // Re-register the callbacks on the newly available container.
            Container container = containerHolder.getContainer();
            registerCallbacksForContainer(container);
        }

        /**
         * Each macro gets its own callback instance, so the "increment" counter is not shared with
         * "mod". Each call restarts the counter at zero.
         */
        public static void registerCallbacksForContainer(Container container) {
            Log.i(TAG, "registerCallbacksForContainer");
            container.registerFunctionCallMacroCallback("increment", new CustomMacroCallback());
            container.registerFunctionCallMacroCallback("mod", new CustomMacroCallback());

            container.registerFunctionCallTagCallback("custom_tag", new CustomTagCallback());
        }
    }
}

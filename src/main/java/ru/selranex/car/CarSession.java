/*
 * Connects the car host's Session lifecycle to a NavigationService that is obtained through
 * CarService. A lifecycle observer does the work: on create it marks the car context ready and
 * starts NavigationService, on start it binds to that service, and it then forwards start, pause,
 * resume, stop and destroy to the service whenever one is returned. On destroy it also stops the
 * car application. The constructor registers the observer, creates a SurfaceRenderer for
 * CarService and sends every back press to CarService. NAVIGATE intents go to the service, or are
 * parked on CarService while no service is available.
 */
package ru.selranex.car;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.car.app.Screen;
import androidx.car.app.Session;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ru.selranex.logging.Log;

public final class CarSession extends Session {
    private static final String TAG = "Grym/CarSession";

    private final CarService mCarService;
    private boolean mIsDarkMode = false;
    /**
     * Guards carContextReady so that CarService.carContextReady runs at most once per session,
     * even though both the constructor's posted runnable and onCreate may trigger it.
     */
    private boolean mCarContextReady = false;

    /**
     * Each call into NavigationService sits in its own try/catch, so a service exception is only
     * logged and never escapes into the lifecycle dispatch.
     */
    private final LifecycleObserver mLifecycleObserver = new DefaultLifecycleObserver() {

        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
            Log.i(TAG, "[CarContext] LifecycleObserver.onCreate");
            carContextReady();
            try {
                // The intent is explicit, restricted to this package and flagged with the
                // GoodIntent extra; it is started through the application context returned by
                // getSessionContext.
                Intent intent = new Intent(getCarService(), NavigationService.class);
                intent.putExtra("GoodIntent", true);
                intent.setPackage(getSessionContext().getPackageName());
                getSessionContext().startService(intent);
            } catch (Throwable t) {
                Log.e(TAG, "Failed to start nav service: ", t);
            }
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            Log.i(TAG, "LifecycleObserver.onDestroy");
            try {
                // A null service means nothing is currently attached, and the destroy notification
                // is simply skipped.
                NavigationService ns = getNavigationService();
                if (ns != null) {
                    ns.carServiceDestroyed();
                }
            } catch (Throwable t) {
                Log.e(TAG, "Error calling carServiceDestroyed: ", t);
            }
            // This call sits outside the try block, so the car application is stopped even when
            // notifying the service throws.
            getCarService().stopCarApplication();
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            Log.i(TAG, "LifecycleObserver.onPause");
            try {
                NavigationService ns = getNavigationService();
                if (ns != null) {
                    ns.carServicePaused();
                }
            } catch (Throwable t) {
                Log.e(TAG, "Error calling carServicePaused: ", t);
            }
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            Log.i(TAG, "LifecycleObserver.onResume");
            try {
                NavigationService ns = getNavigationService();
                if (ns != null) {
                    ns.carServiceResumed();
                }
            } catch (Throwable t) {
                Log.e(TAG, "Error calling carServiceResumed: ", t);
            }
        }

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            Log.i(TAG, "LifecycleObserver.onStart");
            // Binding is requested before the started notification; if getNavigationService still
            // returns null right after, carServiceStarted is not called for this start.
            getCarService().bindToNavigationService();
            try {
                NavigationService ns = getNavigationService();
                if (ns != null) {
                    ns.carServiceStarted();
                }
            } catch (Throwable t) {
                Log.e(TAG, "Error calling carServiceStarted: ", t);
            }
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            Log.i(TAG, "LifecycleObserver.onStop");
            try {
                NavigationService ns = getNavigationService();
                if (ns != null) {
                    ns.carServiceStopped();
                }
            } catch (Throwable t) {
                Log.e(TAG, "Error calling carServiceStopped: ", t);
            }
        }

    };

    CarSession(CarService carService) {
        mCarService = carService;

        Lifecycle lifecycle = getLifecycle();
        lifecycle.addObserver(mLifecycleObserver);

        // If the lifecycle is already at least CREATED, readiness is also signalled from a
        // runnable posted to the main looper; the mCarContextReady flag ensures that only the
        // first of it and onCreate reaches CarService.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            Runnable r = () -> {
                Log.d(TAG, "[CarContext] The context was ready in CarSession constructor...");
                carContextReady();
            };
            new Handler(Looper.getMainLooper()).post(r);
        }

        // The renderer adds itself as an observer of this same lifecycle, so its onCreate installs
        // the surface callback on the car context.
        carService.setNavigationCarSurface(new SurfaceRenderer(getCarContext(), lifecycle));
        // The callback is registered with this session as its lifecycle owner and created enabled,
        // so every back press on the car screen is passed to CarService.handleOnBackPressed.
        getCarContext().getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        getCarService().handleOnBackPressed();
                    }
                });
    }

    private void carContextReady() {
        if (!mCarContextReady) {
            Log.i(TAG, "[CarContext] carContextReady: notifying the service");
            mCarContextReady = true;
            mCarService.carContextReady();
        }
    }

    private CarService getCarService() {
        return mCarService;
    }

    private Context getSessionContext() {
        return getContext();
    }

    /**
     * Both context getters resolve to CarService's application context, not to the car context.
     */
    private Context getContext() {
        return getCarService().getApplicationContext();
    }

    /**
     * Removing the observer stops all later forwarding, including the stopCarApplication call that
     * onDestroy would make.
     */
    public void beforeAppFinishing() {
        Log.i(TAG, "beforeAppFinishing");
        try {
            getLifecycle().removeObserver(mLifecycleObserver);
        } catch (Throwable t) {
            Log.e(TAG, "beforeAppFinishing exception: ", t);
        }
    }

    public NavigationService getNavigationService() {
        return mCarService.getNavigationService();
    }

    public boolean isCarContextReady() {
        return mCarContextReady;
    }

    @Override
    public void onCarConfigurationChanged(Configuration newConfiguration) {
        // Dark mode is read from the car context rather than from newConfiguration; the service is
        // told about the configuration change before it receives the new dark-mode value.
        try {
            boolean isDark = getCarContext().isDarkMode();
            Log.i(TAG, String.format("Configuration changed: dark: %b", isDark));
            mIsDarkMode = isDark;

            NavigationService ns = getNavigationService();
            if (ns != null) {
                ns.configurationChanged();
                ns.setDarkMode(mIsDarkMode);
            }
        } catch (Throwable t) {
            Log.e(TAG, "onCarConfigurationChanged exception: ", t);
        }
    }

    @Override
    public Screen onCreateScreen(Intent intent) {
        return mCarService.onCreateScreen(intent);
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        try {
            Log.i(TAG, "onNewIntent " + intent);
            String action = intent.getAction();
            // Only the NAVIGATE action is handled and every other intent is just logged. With a
            // service present, any stored start intent is cleared and the intent is delivered
            // directly; without one, it is handed to CarService.setStartIntent.
            if ("androidx.car.app.action.NAVIGATE".equals(action)) {
                NavigationService ns = getNavigationService();
                if (ns != null) {
                    getCarService().setStartIntent(null);
                    ns.setIntent(intent);
                } else {
                    getCarService().setStartIntent(intent);
                }
            }
        } catch (Throwable t) {
            Log.e(TAG, "onNewIntent exception: ", t);
        }
    }
}

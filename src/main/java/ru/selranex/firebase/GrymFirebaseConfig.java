/*
 * Wraps Firebase Remote Config in a lazily created singleton that is built only outside service
 * processes and only when Google Play Services is available. The constructor sets a minimum fetch
 * interval and XML defaults, then fetches and activates remote values once both of those async
 * tasks finish. getString and getValue read values and return null when there is no instance or no
 * config object. logStatus reports the last fetch time and result.
 */
package ru.selranex.firebase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;

import ru.selranex.logging.Log;
import ru.selranex.qsdk.ApiAvailability;
import ru.selranex.qsdk.GrymTrace;
import ru.selranex.qsdk.LogElapsed;
import ru.selranex.qsdk.ProcessInfo;
import ru.selranex.qsdk.V4options;
import ru.selranex.reslib.R;

public class GrymFirebaseConfig {
  private static final String TAG = "GrymFirebaseConfig";

  /**
   * Volatile, so the unlocked null check in getInstance sees an instance published by another
   * thread before it takes the lock.
   */
  private static volatile GrymFirebaseConfig instance = null;
  /**
   * Set after the first getInstance call whatever happened, so a null instance (service process,
   * no Play Services, or an exception) stays null for every later call.
   */
  private static boolean mTriedToCreate = false;

  private FirebaseRemoteConfig mFirebaseRemoteConfig;

  private GrymFirebaseConfig(Context context) {
    try {
      LogElapsed le = new LogElapsed("GrymFirebaseConfig:GrymFirebaseConfig");

      // In dev mode the interval is zero, so each fetch hits the server; otherwise it is 60 * 60 *
      // 12 = 43200 seconds.
      final long cacheExpiration = V4options.devMode(context) ? 0 : 60 * 60 * 12;  // 0 = immediately, 12 h. default


      FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(cacheExpiration).build();
      // If anything in this try throws, the catch nulls this field, and getValue and logStatus
      // then only log and return.
      mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

      Task<Void> t1 = mFirebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
      Task<Void> t2 = mFirebaseRemoteConfig.setDefaultsAsync(R.xml.firebase_config_defaults);

      // Fetch starts only once both settings and defaults have been applied
      OnCompleteListener<Void> taskListener = new OnCompleteListener<Void>() {
        // The same listener is attached to both tasks, so it runs once per task completion.
        @Override public void onComplete(@NonNull Task<Void> obj) {
          // Checks only isComplete, not success, so a failed settings or defaults task still lets
          // the fetch proceed.
          if (!t1.isComplete() || !t2.isComplete())
            return;

          Log.i(TAG, "Cache expiration: " + cacheExpiration + " seconds.");

          logStatus();

          mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override public void onComplete(@NonNull Task<Boolean> task) {
              try {
                if (task.isSuccessful()) {
                  Log.i(TAG, "Config fetched successfully.");
                } else {
                  Log.w(TAG, "Config fetching failed!");
                }
                // Read even when the task was not successful; any exception from getResult is
                // logged by the catch below.
                if (task.getResult()) {
                  Log.v(TAG, "Config activated successfully.");
                } else {
                  Log.w(TAG, "Config activation failed!");
                }
              } catch (Throwable e) {
                Log.e(TAG, "Exception in mFirebaseRemoteConfig.fetch listener: ", e);
              }
            }
          });
        }
      };
      t1.addOnCompleteListener(taskListener);
      t2.addOnCompleteListener(taskListener);

      le.end();
    } catch (Throwable e) {
      Log.e(TAG, "GrymFirebaseConfig constructor exception: " + e);
      mFirebaseRemoteConfig = null;
    }
  }

  public static GrymFirebaseConfig getInstance(Context context) {
    if (!mTriedToCreate) {
      try {
        GrymTrace.beginSection(TAG + ".getInstance");
        // Checked before the Play Services test, so service processes never construct the wrapper.
        if (ProcessInfo.isInServiceProcess(context)) {
          Log.i(TAG, "Not creating in service process");
        } else if (instance == null && ApiAvailability.isGooglePlayServicesAvailable(context)) {
          // Double-checked locking on the class object, the same lock that getValue and logStatus
          // take.
          synchronized (GrymFirebaseConfig.class) {
            if (instance == null) {
              instance = new GrymFirebaseConfig(context);
              Log.i(TAG, "Instance created");
            }
          }
        }
      } catch (Throwable e) {
        Log.e(TAG, "getInstance exception: " + e);
      } finally {
        GrymTrace.endSection();
      }

      mTriedToCreate = true;
    }

    return instance;
  }

  public static String getString(Context context, String name) {
    try {
      // Passes the application context, so the singleton never holds a caller's Activity.
      GrymFirebaseConfig grymFirebaseConfig = GrymFirebaseConfig.getInstance(context.getApplicationContext());
      if (grymFirebaseConfig != null) {
        return grymFirebaseConfig.getValue(name);
      }
    } catch (Throwable e) {
      Log.e(TAG, "getString exception: ", e);
    }

    return null;
  }

  public String getValue(String name) {
    try {
      // Shares the creation lock, so a read does not overlap the constructor running inside
      // getInstance.
      synchronized(GrymFirebaseConfig.class) {
        if (mFirebaseRemoteConfig != null) {
          return mFirebaseRemoteConfig.getString(name);
        } else {
          Log.d(TAG, "Status: null instance");
        }
      }
    } catch (Throwable e) {
      Log.e(TAG, "getValue exception: ", e);
    }

    return null;
  }

  public void logStatus() {
    try {
      synchronized(GrymFirebaseConfig.class) {
        if (mFirebaseRemoteConfig == null) {
          Log.d(TAG, "Status: null instance");
        } else {
          FirebaseRemoteConfigInfo status = mFirebaseRemoteConfig.getInfo();
          String statusStr = "?";
          // Translates the Remote Config last-fetch status constants into text; any other value is
          // logged as "?".
          switch (status.getLastFetchStatus()) {
            case -1: statusStr = "SUCCESS"; break;
            case  0: statusStr = "NO_FETCH_YET"; break;
            case  1: statusStr = "FAILURE"; break;
            case  2: statusStr = "THROTTLED"; break;
          }
          Log.d(TAG, "Status: fetched at " + (new Date(status.getFetchTimeMillis())).toString() + " with status " + statusStr);
        }
      }
    } catch (Throwable e) {
      Log.e(TAG, "logStatus exception: ", e);
    }
  }
}

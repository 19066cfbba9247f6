/*
 * Reports to a Facebook AppEventsLogger which apps from two fixed package lists are installed on
 * the device. checkAndRunApplicationTracking reads the last scan time and app version code from
 * private SharedPreferences; outside dev mode it skips the scan when the version is unchanged and
 * less than 30 days have passed. Otherwise it calls runApplicationTracking and stores the new time
 * and version. The scan builds a set of installed package names, collectApps turns each list into
 * a slash-joined string of short names, and both strings go out as parameters of one event.
 */
package ru.selranex.statistic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.selranex.logging.Log;
import ru.selranex.qsdk.LogElapsed;
import ru.selranex.qsdk.V4options;

final class ThirdpartyApplicationTracker {

    private static final String TAG = "Grym/AppTracking";

    private static final String SETTINGS = "application_tracking";
    private static final String LAST_UPDATE = "last_applications_update_time";
    private static final String LAST_UPDATE_VERSION = "last_applications_update_version_code";
    // update this time once in a month
    private static final long UPDATE_PERIOD_DAYS = 30;

    /**
     * Adds the separator only between names, e.g. "" plus "uber" gives "uber", then "gett" gives
     * "uber/gett".
     */
    private static String appendApp(String namelist, String name) {
        if (!namelist.isEmpty())
            namelist += "/" + name;
        else
            namelist = name;
        return namelist;
    }

    public static void checkAndRunApplicationTracking(Context cxt, AppEventsLogger logger) {
        try {
            boolean gatest = V4options.contains(cxt, "--gatest");
            boolean devmode = V4options.devMode(cxt);
            SharedPreferences sp = cxt.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
            long cur_time = System.currentTimeMillis();
            // The version code of this app itself, widened to long to match the stored value.
            long cur_version = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0).versionCode;
            if (!devmode) {
                // A missing entry reads as 0, so a first run normally takes the rescan branch.
                long last_version = sp.getLong(LAST_UPDATE_VERSION, 0);
                if (last_version == cur_version) {
                    long last_time = sp.getLong(LAST_UPDATE, 0);
                    // UPDATE_PERIOD_DAYS is long, so 30 * 86,400,000 = 2,592,000,000 ms is
                    // computed in long arithmetic without int overflow. A clock set backwards
                    // gives a negative difference, which also counts as recent.
                    if ((cur_time - last_time) < UPDATE_PERIOD_DAYS * 24 * 60 * 60 * 1000) {
                        Log.v(TAG, "checkAndRunApplicationTracking: already updated not so long ago.");
                        return;
                    }
                } else {
                    Log.v(TAG, "checkAndRunApplicationTracking: new app version - should do the scanning again.");
                }
            }
            // Test mode is on for either the --gatest option or dev mode and only adds logging of
            // the results.
            runApplicationTracking(cxt, logger, gatest || devmode);
            // Time and version are stored even if the scan failed, because runApplicationTracking
            // catches its own errors.
            SharedPreferences.Editor ed = sp.edit();
            ed.putLong(LAST_UPDATE, cur_time);
            ed.putLong(LAST_UPDATE_VERSION, cur_version);
            ed.apply();
        } catch (Throwable t) {
            Log.e(TAG, "checkAndRunApplicationTracking exception: ", t);
        }
    }

    private static final class AppId {
        public String package_name;
        public String name;

        public AppId(String p, String n) {
            package_name = p;
            name = n;
        }
    };

    private static final String dgis_apps_key = "2GIS";
    /**
     * Matched exactly against installed package names; the second field is the short name that
     * gets reported.
     */
    private static final AppId[] dgis_apps = new AppId[] {
            new AppId("ru.selranex.dgismobile", "2gis"),
            new AppId("ru.selranex.dgismobile4preview", "beta"),
            new AppId("com.doublegis.dialer", "dialer"),
            new AppId("com.dublegis.transit", "transit"),
            new AppId("ru.doublegis.drugstores", "drugstores"),
            new AppId("ru.codefest.app", "codefest"),
            new AppId("ru.dgis.devday", "devday"),
            new AppId("com.flamp.mobile", "flamp")
    };

    private static final String taxi_apps_key = "TaxiDrivers";
    private static final AppId[] taxi_apps = new AppId[] {
            new AppId("com.ubercab.driver", "uber"),
            new AppId("com.gettaxi.dbx.android", "gett"),
            new AppId("ru.yandex.taximeter", "yandex"),
            new AppId("com.taxsee.driver", "taxsee"),
            new AppId("com.its.taxi", "rutaxi"),
            new AppId("ru.waptaxi.driver", "waptaxi"),
            new AppId("ru.citymobil.driver", "citymobil"),
            new AppId("est.driver", "est")
    };

    /**
     * Names follow array order, not install order; an empty string means no package of the list is
     * installed.
     */
    private static String collectApps(AppId[] apps, Set<String> packages) {
        String ret = "";
        for (int i = 0; i < apps.length; i++) {
            AppId appid = apps[i];
            if (packages.contains(appid.package_name)) {
                ret = appendApp(ret, appid.name);
            }
            Thread.yield();
        }
        return ret;
    }

    private static void runApplicationTracking(Context cxt, AppEventsLogger logger, boolean test_mode) {
        try {
            Thread.yield();

            LogElapsed le = new LogElapsed("Grym/AppTracking/Scan");
            Log.v(TAG, "runApplicationTracking doing the scan...");

            PackageManager pm = cxt.getPackageManager();

            // Flag 0 asks for plain PackageInfo, which is enough for package names.
            List<PackageInfo> installed_applications = pm.getInstalledPackages(0);
            // A hash set keeps each lookup in collectApps constant time.
            Set<String> packages = new HashSet<>();
            for (PackageInfo applicationInfo : installed_applications) {
                packages.add(applicationInfo.packageName);
            }

            String dgis_string = collectApps(dgis_apps, packages);
            String taxi_string = collectApps(taxi_apps, packages);

            if (test_mode) {
                Log.v(TAG, "runApplicationTracking: 2GIS apps: " + dgis_string);
                Log.v(TAG, "runApplicationTracking: taxi driver apps: " + taxi_string);
            }

            // Both keys are always sent, with empty strings when nothing matched.
            Bundle parameters = new Bundle();
            parameters.putString(taxi_apps_key, taxi_string);
            parameters.putString(dgis_apps_key, dgis_string);

            logger.logEvent("dgs_installedApps", parameters);

            // Ends the timing started above; it is skipped if the scan throws.
            le.end();

        } catch (Throwable t) {
            Log.e(TAG, "runApplicationTracking exception: ", t);
        }

    }
}

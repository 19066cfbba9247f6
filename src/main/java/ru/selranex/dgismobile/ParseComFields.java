/*
 * Connects the app to the Parse SDK and keeps per-device fields on the current ParseInstallation
 * up to date. startParseInApplication enables the local datastore and initializes the SDK, and so
 * has to run before the other entry points use Parse objects. startParseInActivity sets up
 * automatic users and a default ACL, then schedules a delayed background refresh that lets
 * SystemInformationCollector write into the installation. Every public method first checks
 * parseEnabled, which reads a manifest meta-data flag, and catches exceptions so that analytics
 * failures only reach the log and never the caller.
 */
package ru.selranex.dgismobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseAnalytics;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import ru.selranex.gmbase.GrymPackageInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ParseComFields {
    public final static String TAG = "GrymMobile/ParseAnalytics/ParseComFields";

    /**
     * Does nothing when parseEnabled is false; any exception from the Parse calls, including use
     * before initialization, is logged instead of thrown.
     */
    public static void startParseInActivity(Activity activity) {
        if (parseEnabled(activity))
            try {
                // With automatic users on, ParseUser.getCurrentUser yields an anonymous user
                // instead of null.
                ParseUser.enableAutomaticUser();

                ParseACL defaultACL = new ParseACL();
                // The new ACL grants nobody access by itself; the true flag makes each new object
                // also readable and writable by the current user.
                ParseACL.setDefaultACL(defaultACL, true);

                // Only schedules the field refresh and returns at once; the actual work runs about
                // five seconds later off the main thread.
                runParseUpdate(activity);

                Log.d(TAG, "ParseAnalytics started without unhandled exceptions.");
            } catch (Exception ex) {
                Log.e(TAG, "ParseAnalytics start exception: " + ex);
            }
    }

    public static void startParseInApplication(Application application) {
        try {
            if (parseEnabled(application.getApplicationContext())) {
                // The Parse SDK requires the local datastore to be enabled before initialize is
                // called, so these two calls cannot be swapped.
                Parse.enableLocalDatastore(application);
                Parse.initialize(application, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");


                // Saving the installation registers this device with the server; the save is
                // asynchronous, so a failure there is not caught below.
                ParseInstallation.getCurrentInstallation().saveInBackground();
                Log.d(TAG, "ParseAnalytics initialized without exceptions.");
            }
        } catch (Exception ex) {
            Log.e(TAG, "ParseAnalytics initialization exception: " + ex);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, such as the UI thread; otherwise the constructor throws and the outer catch
     * logs it. When the delay expires, the Runnable hands the installation work to a background
     * thread so that disk and network access do not block the Looper thread.
     */
    private static void runParseUpdate(final Activity activity) {
        try {
            final long delay = 5000;

            new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Log.d(TAG, "Updating fields...");

                                        final ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                                        // A null installation is logged and the refresh is
                                        // skipped.
                                        if (installation != null) {
                                            {
                                                // The device token is only read to log whether push
                                                // registration has happened yet; nothing below
                                                // depends on it.
                                                String gcm = installation.getString("deviceToken");
                                                if (gcm != null && gcm.length() > 0)
                                                    Log.d(TAG, "ParseAnalytics is already connected to GCM.");
                                                else
                                                    Log.d(TAG, "ParseAnalytics is not connected to GCM yet.");
                                            }

                                            // Exposes the installation to the collector as a typed
                                            // key/value store: every get, set and has call maps
                                            // directly to the installation, so whatever the
                                            // collector writes lands in it and can be saved below.
                                            SystemInformationCollector.SystemInformationHolder holder = new SystemInformationCollector.SystemInformationHolder() {
                                                @Override
                                                public boolean getBoolean(String name) {
                                                    return installation.getBoolean(name);
                                                }

                                                @Override
                                                public int getInt(String name) {
                                                    return installation.getInt(name);
                                                }

                                                @Override
                                                public long getLong(String name) {
                                                    return installation.getLong(name);
                                                }

                                                @Override
                                                public double getDouble(String name) {
                                                    return installation.getDouble(name);
                                                }

                                                @Override
                                                public String getString(String name) {
                                                    return installation.getString(name);
                                                }

                                                @Override
                                                protected void set(String name, boolean value) {
                                                    installation.put(name, value);
                                                }

                                                @Override
                                                protected void set(String name, int value) {
                                                    installation.put(name, value);
                                                }

                                                @Override
                                                protected void set(String name, long value) {
                                                    installation.put(name, value);
                                                }

                                                @Override
                                                protected void set(String name, double value) {
                                                    installation.put(name, value);
                                                }

                                                @Override
                                                protected void set(String name, String value) {
                                                    installation.put(name, value);
                                                }

                                                @Override
                                                protected boolean has(String name) {
                                                    return installation.has(name);
                                                }
                                            };

                                            SystemInformationCollector collector = new SystemInformationCollector(activity);
                                            // The collector gets the app's build tag, the default
                                            // locale as text, for example "ru_RU", and the app's
                                            // private files directory path.
                                            collector.collectInformation(holder, true, GrymPackageInfo.getBuildTag(),
                                                    Locale.getDefault().toString(), activity.getFilesDir().getPath());

                                            // Saving only when the holder reports a change avoids
                                            // a network save on every activity start when the
                                            // device data is unchanged.
                                            if (holder.isChanged()) {
                                                installation.saveInBackground();
                                                Log.d(TAG, "Fields updated.");
                                            } else
                                                Log.d(TAG, "Fields were not updated. No changes found.");
                                        } else
                                            Log.e(TAG, "ParseInstallation is null!");
                                    } catch (Exception ex) {
                                        Log.e(TAG, "Exception while updating fields: " + ex);
                                    } catch (NoSuchMethodError ex) {
                                        Log.e(TAG, "NoSuchMethodError exception while updating fields: " + ex);
                                    }
                                }
                            };

                            // The static AsyncTask.execute(Runnable) only exists from API 11, so
                            // older devices fall back to a plain named thread.
                            if (Build.VERSION.SDK_INT >= 11)
                                AsyncTask.execute(runnable);
                            else {
                                Thread thread = new Thread(runnable, "ParseUpdateThread");
                                thread.start();
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, "Exception in runParseUpdate runnable: " + ex);
                        }
                    }
                },
                delay);
        } catch (Exception ex) {
            Log.e(TAG, "Exception in runParseUpdate: " + ex);
        }
    }

    /**
     * Returns false below API 9 or when the manifest meta-data sets the disable flag to true, and
     * true otherwise. If the application declares no meta-data at all, metaData is null, and the
     * resulting exception lands in the generic catch, so Parse is then reported disabled.
     */
    public static boolean parseEnabled(Context context) {
        boolean enabled = false;

        try {
            if (Build.VERSION.SDK_INT < 9)
                Log.d(TAG, "Parse is disabled because API version is too low.");
            else {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                boolean disabledByMetadata = appInfo.metaData.getBoolean("ru.selranex.v3.parse_disabled", false);

                if (disabledByMetadata)
                    Log.d(TAG, "Parse is DISABLED via manifest.");
                else {
                    Log.d(TAG, "Parse is enabled.");
                    enabled = true;
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
            // Failing to look up the package is treated as "enabled", unlike every other failure
            // below, which leaves enabled false.
            Log.e(TAG, "Failed to retreive application meta info (key not found), assuming Parse is enabled: " + ex);
            enabled = true;
        } catch (Exception ex) {
            Log.e(TAG, "Failed to retreive application meta info (error occured), disabling Parse: " + ex);
        }

        return enabled;
    }

    /**
     * Records a push event and, when a tag is given, remembers it on the installation. For
     * example, clicked=true, tag="spring", url=null records "UrlPushClicked" with dimensions
     * {tag:"spring", url:""} and sets dgs_lastClickedPushTag to "spring"; with clicked=false the
     * names become "UrlPushShown" and dgs_lastShownPushTag.
     */
    public static void trackUrlPush(Context context, String tag, String url, boolean clicked) {
        try {
            if (parseEnabled(context)) {
                String ev_name;

                if (clicked)
                    ev_name = "UrlPushClicked";
                else
                    ev_name = "UrlPushShown";

                Map<String, String> dimensions = new HashMap<String, String>();
                // Null values are replaced with empty strings so that both dimension keys are
                // always present.
                dimensions.put("tag", tag == null ? "" : tag);
                dimensions.put("url", url == null ? "" : url);

                Log.d(TAG, "trackUrlPush: recording " + ev_name);

                // The callback runs after the background save finishes and only logs the outcome;
                // callers get no result back.
                ParseAnalytics.trackEventInBackground(ev_name, dimensions, new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        if (e == null)
                            Log.d(TAG, "trackUrlPush: saved successfully.");
                        else
                            Log.e(TAG, "trackUrlPush: exception: " + e);
                    }
                });

                // A null or empty tag still records the event above but leaves the installation
                // fields untouched.
                if (tag != null && tag.length() > 0) {
                    final ParseInstallation pi = ParseInstallation.getCurrentInstallation();
                    if (pi != null) {
                        pi.put(clicked ? "dgs_lastClickedPushTag" : "dgs_lastShownPushTag", tag);

                        pi.saveInBackground();
                    } else
                        Log.e(TAG, "trackUrlPush: ParseInstallation is null!");
                }
            } else
                Log.e(TAG, "trackUrlPush: Parse is disabled!");
        } catch (Exception ex) {
            Log.e(TAG, "Exception in trackPush: " + ex);
        }
    }

    /**
     * True only when Parse is enabled, an installation exists, and both dgs_canRunV4 and
     * dgs_googlePlayInstalled are stored as true on it. Parse's getBoolean gives false for a
     * missing key, so a device whose fields were never filled answers false, as does any
     * exception.
     */
    public static boolean canHandleV4PromoPush(Context context) {
        boolean bCan4 = false;

        try {
            if (parseEnabled(context)) {
                final ParseInstallation pi = ParseInstallation.getCurrentInstallation();
                if (pi != null) {
                    boolean can4 = pi.getBoolean("dgs_canRunV4");

                    if (can4) {
                        boolean googlePlayOk = pi.getBoolean("dgs_googlePlayInstalled");
                        if (googlePlayOk) {
                            Log.d(TAG, "canHandleV4PromoPush: looks like yes, we can!");
                            bCan4 = true;
                        } else
                            Log.d(TAG, "canHandleV4PromoPush: no, because Google Play is not installed on this device.");
                    } else
                        Log.d(TAG, "canHandleV4PromoPush: no, because V4 cannot be run on this device.");
                }
            } else
                Log.e(TAG, "canHandleV4PromoPush: Parse is disabled!");
        } catch (Exception ex) {
            Log.e(TAG, "Exception in canHandleV4PromoPush: " + ex);
        }

        return bCan4;
    }
}

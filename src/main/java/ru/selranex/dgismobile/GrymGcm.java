/*
 * Obtains and caches a Google Cloud Messaging registration token and reports its state as a status
 * string. registerForGcm checks Play Services, then loads a token saved in shared preferences for
 * the current version code, and only when none is usable starts registerInBackground, which calls
 * register on an AsyncTask and stores the result. The token lives in s_regid_ under s_regid_lock_,
 * while static flags record a running task and an I/O failure. An I/O failure schedules a retry
 * with a growing delay, and resuming the UI also retries.
 */
package ru.selranex.dgismobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import org.qt.core.QtActivityBase;
import org.qt.core.QtApplicationBase;

public class GrymGcm
{
    /**
     * Result of checkPlayServices; ERROR is also the value when the check threw or no dialog could
     * be scheduled.
     */
    enum PsCheckStatus
    {
        OK,
        ERROR,
        INCOMPATIBLE,
        RUN_INSTALLATION
    }

    static final String TAG = "Grym GCM";
    /**
     * String objects used only as monitors: the first serializes Play Services checks, the second
     * serializes background registration tasks.
     */
    static String checkPlayServicesMutex_ = "checkPlayServicesMutex_";
    static String backgroundRegistrationMutex_ = "backgroundRegistrationMutex_";
    private static final String cGcmPreferencesFile_ = "dgismobile-gcm";
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code handed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Created on the first background registration and reused after that.
     */
    private static GoogleCloudMessaging s_gcm_ = null;
    /**
     * An empty string means no token is known.
     */
    private static String s_regid_ = "";
    private static final Object s_regid_lock_ = new Object();
    /**
     * Set when the last register call threw IOException and cleared when a new attempt starts;
     * autoRetryRegistration only acts while it is set.
     */
    private static boolean s_registration_failed_due_ioerror_ = false;
    private static boolean s_background_registration_in_progress_ = false;
    /**
     * Delay in seconds before the next scheduled retry, grown by exponentialAutoRetryRegistration.
     */
    private static int s_next_auto_retry_period_ = 5;

    private static String SENDER_ID = "YOUR_GCM_SENDER_ID";

    // Lifecycle

    public static void UiActivityCreated( Context ctx ) {
        // Entry point when the UI activity is created; any exception from registration is logged
        // so activity creation carries on.
        Log.d(TAG, "UiActivityCreated");
        try {
            registerForGcm(ctx);
        } catch (Exception e) {
            Log.e(TAG, "Exception when intializing GCM: " + e );
        }
    }

    public static void UiActivityResumed( Context ctx ) {
        // Retries only when the previous attempt failed with an I/O error and no task is running.
        autoRetryRegistration(ctx);
    }

    private static void autoRetryRegistration( Context ctx )
    {
        if ( s_registration_failed_due_ioerror_ && !s_background_registration_in_progress_ ) {
            Log.i(TAG, "autoRetryRegistration: last registration failed due to I/O error. Let's try again now.");
            registerForGcm( ctx );
        }
    }

    // Main methods

    private static void registerForGcm( Context ctx )
    {
        // Returns early when a token is already in memory, avoiding the Play Services check and
        // the preferences read.
        synchronized( s_regid_lock_ ) {
            if ( s_regid_.length()>0 ) {
                Log.i(TAG, "registerForGcm: already registered.");
                return;
            }
        }
        // Passes false so this check never shows a dialog; any result other than OK just skips
        // registration.
        if ( checkPlayServices(ctx,false) != PsCheckStatus.OK ) {
            Log.i(TAG, "registerForGcm: Google Play Services are not ready to register us.");
            return;
        }
        synchronized( s_regid_lock_ ) {
            // Holding the lock keeps the token load and the decision to start a task together.
            s_regid_ = getRegistrationId( ctx );
            if ( s_regid_.length()==0 ) {
                Log.d(TAG,"registerForGcm: no token yet. Intiating background registration.");
                registerInBackground( ctx );
            } else {
                Log.d(TAG, "registerForGcm: registrationId = \"" + s_regid_ + "\"" );
            }
        }
    }

    private static PsCheckStatus checkPlayServices( final Context ctx,
                                                    final boolean allow_install_prompt )
    {
        // Stays ERROR if the check throws, or if a dialog was wanted but ctx gave no activity.
        PsCheckStatus ret = PsCheckStatus.ERROR;
        try {
            Log.i(TAG,"checkPlayServices (ctx, " + allow_install_prompt + ")...");
            synchronized( checkPlayServicesMutex_ ) {
                Log.i(TAG,"checkPlayServices (ctx, " + allow_install_prompt + ") (mutex)");
                final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx);
                if ( resultCode != ConnectionResult.SUCCESS )
                {
                    Log.d(TAG, "checkPlayServices error = " + resultCode );
                    // Recoverable errors map to RUN_INSTALLATION and others to INCOMPATIBLE, while
                    // SUCCESS maps to OK.
                    if ( GooglePlayServicesUtil.isUserRecoverableError( resultCode ) ) {
                        if ( allow_install_prompt ) {
                            Log.w(TAG,"checkPlayServices: Google Play Services are not functional but let's ask user to fix it.");
                            final Activity act = (Activity)ctx;
                            if ( act==null ) {
                                Log.w(TAG,"checkPlayServices: context is not an activity, can't show the error dialog.");
                            } else {
                                Log.i(TAG,"checkPlayServices: creating runnable for Play Services Resolution Request.");
                                // The dialog is built later on the UI thread, and this method
                                // returns RUN_INSTALLATION without waiting for the user.
                                act.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.i(TAG, "checkPlayServices: display dialog for Play Services Resolution Request.");
                                        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, act, PLAY_SERVICES_RESOLUTION_REQUEST);
                                        // getErrorDialog can return null, in which case a plain
                                        // alert using string resources looked up by name through
                                        // StringId is shown instead.
                                        if (dialog != null) {
                                            dialog.show();
                                        } else {
                                            AlertDialog.Builder ad = new AlertDialog.Builder(ctx);
                                            ad.setMessage(StringId(ctx, "msg_playservicesdialogfailure"));
                                            ad.setCancelable(true);
                                            ad.setPositiveButton(StringId(ctx, "msg_ok"), null);
                                            AlertDialog dlgAlert = ad.create();
                                            dlgAlert.show();
                                        }
                                    }
                                });
                                ret = PsCheckStatus.RUN_INSTALLATION;
                            }
                        } else {
                            Log.d(TAG,"checkPlayServices: Google Play Services are not functional but probably user could fix it later.");
                            ret = PsCheckStatus.RUN_INSTALLATION;
                        }
                    } else {
                        Log.d(TAG,"checkPlayServices: This device is not supported by Google Play Services.");
                        ret = PsCheckStatus.INCOMPATIBLE;
                    }
                } else {
                    Log.d(TAG, "checkPlayServices: success.");
                    ret = PsCheckStatus.OK;
                }
            }
        } catch (Exception e) {
            Log.e(TAG,"checkPlayServices: exception: "+e);
        }
        return ret;
    }

    private static String getRegistrationId( Context ctx )
    {
        // Returns the saved token only if it was stored under the current version code, and
        // otherwise an empty string so a new registration is made.
        final SharedPreferences prefs = getGCMPreferences( ctx );
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if ( registrationId==null || registrationId.length()==0 ) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        // A missing stored version reads as Integer.MIN_VALUE, which getAppVersion never returns,
        // so a token saved without a version is discarded.
        int currentVersion = getAppVersion( ctx );
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Saves the token together with the current version code that getRegistrationId compares
     * later; commit writes synchronously.
     */
    private static void storeRegistrationId( Context ctx, String regId )
    {
        final SharedPreferences prefs = getGCMPreferences( ctx );
        int appVersion = getAppVersion( ctx );
        Log.i(TAG, "Saving regId for app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId );
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }

    private static SharedPreferences getGCMPreferences( Context ctx ) {
        return ctx.getSharedPreferences( cGcmPreferencesFile_,
                Context.MODE_PRIVATE);
    }

    /**
     * Returns the package's versionCode, or -1 if the package cannot be found.
     */
    private static int getAppVersion( Context ctx )
    {
        try {
            PackageInfo packageInfo = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            int appVer = packageInfo.versionCode;
            Log.d( TAG, "Version code: " + appVer );
            return appVer;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            Log.e( TAG, "Could not get package name: " + e);
            return -1;
        }
    }

    // Background GCM registration

    private static void registerInBackground( final Context ctx )
    {
        // The flag is set before the task starts, so a status query made right away already
        // reports INPROGRESS.
        s_background_registration_in_progress_ = true;
        new AsyncTask() {
            @Override
            protected String doInBackground(Object... params)
            {
                // Tasks run one at a time under this monitor and each rechecks the token first, so
                // a task queued behind a successful one does not register again.
                synchronized( backgroundRegistrationMutex_ ) {
                    s_background_registration_in_progress_ = true;
                    boolean have_reg_id = false;
                    synchronized( s_regid_lock_ ) {
                        have_reg_id = s_regid_.length() != 0;
                    }
                    if ( !have_reg_id ) {
                        try {
                            if (s_gcm_ == null) {
                                s_gcm_ = GoogleCloudMessaging.getInstance(ctx);
                            }
                            // Cleared before the call so a success leaves no stale I/O failure
                            // flag.
                            s_registration_failed_due_ioerror_ = false;
                            String id = s_gcm_.register( SENDER_ID );
                            synchronized( s_regid_lock_ ) {
                                s_regid_ = id;
                                Log.d(TAG, "GCM registration completed.");
                                // The token is saved while the lock is still held.
                                storeRegistrationId(ctx, s_regid_);
                            }
                        } catch (IOException ex) {
                            Log.e(TAG, "IOException: " + ex.getMessage());
                            s_registration_failed_due_ioerror_ = true;
                            // Only IOException triggers an automatic retry; other exceptions are
                            // logged and leave the failure flag false.
                            exponentialAutoRetryRegistration(ctx);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception: " + e.getMessage());
                        }
                    }
                    // Reached in every outcome, as both exception handlers fall through to here.
                    s_background_registration_in_progress_ = false;
                }
                Log.i(TAG, "backgroundRegistrationFinished: success=" + haveRegistrationId() + ", token = " + s_regid_ );
                return "done";
            }

            @Override
            protected void onPostExecute(Object msg) {
            }
        }.execute(null, null, null);
    }

    /**
     * Schedules autoRetryRegistration after s_next_auto_retry_period_ seconds through a Handler
     * made on the UI thread, then grows the delay by 3/2 with integer division.
     */
    private static void exponentialAutoRetryRegistration( Context ctx )
    {
        final Activity act = (Activity)ctx;
        if ( act!=null ) {
            act.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoRetryRegistration( act );
                        }
                    }, s_next_auto_retry_period_ * 1000);
                    Log.i(TAG,"GCM: scheduled auto-retry in " + s_next_auto_retry_period_ + " seconds...");
                    // Delays run 5, 7, 10, 15, 22, 33 seconds and upward; 2776 grows to 4164,
                    // which is used once, and after that the delay is held at 3600.
                    if ( s_next_auto_retry_period_ < 60L * 60 ) {
                        s_next_auto_retry_period_ *= 3;
                        s_next_auto_retry_period_ /= 2;
                    } else {
                        s_next_auto_retry_period_ = 60 * 60;
                    }
                }
            });
        }
    }

    private static boolean haveRegistrationId()
    {
        synchronized( s_regid_lock_ )
        {
            return s_regid_.length() != 0;
        }
    }

    // Resource lookup and status string generation

    protected static int ResourceId( Context ctx, String cat_name, String name ) {
        // getIdentifier returns 0 when no resource of that type and name exists in the app
        // package.
        return ctx.getResources().getIdentifier(name, cat_name, ctx.getPackageName());
    }

    protected static int StringId( Context ctx, String name ) {
        return ResourceId(ctx, "string", name);
    }

    /**
     * Checks Play Services, optionally allowing the resolution dialog, then returns OK: followed
     * by the token when one is in memory; otherwise returns ERROR:BGREGISTRATION with :IOEXCEPTION
     * and :INPROGRESS appended for the set flags, optionally starting another task.
     */
    public static String GetGrymGcmStatus( final boolean allow_playservices_fix_dialog,
                                           final boolean allow_run_background_registration )
    {
        Log.i(TAG,"GetGrymGcmStatus(fix="+allow_playservices_fix_dialog+", rereg="+allow_run_background_registration+")");
        // Uses the app's current activity and returns an empty string when there is none.
        QtActivityBase act = QtApplicationBase.getActivityStatic();
        if ( act==null ) {
            Log.e(TAG,"GetGrymGcmStatus: failed to get activity, this should not happen!");
            return "";
        }

        PsCheckStatus ps_status = checkPlayServices(act,allow_playservices_fix_dialog);
        // A Play Services failure maps to ERROR:PSINCOMPATIBLE, ERROR:PSINSTALLATION or
        // ERROR:PSERROR and skips the token check.
        if ( ps_status!=PsCheckStatus.OK )
        {
            if ( ps_status==PsCheckStatus.INCOMPATIBLE ) {
                Log.i(TAG,"GetGrymGcmStatus: Google Play Services check failed: device seems to be incompatible.");
                return "ERROR:PSINCOMPATIBLE";
            } else if ( ps_status==PsCheckStatus.RUN_INSTALLATION ) {
                Log.i(TAG,"GetGrymGcmStatus: Google Play Services check failed: requires/launched Play Services installation.");
                return "ERROR:PSINSTALLATION";
            } else {
                Log.i(TAG,"GetGrymGcmStatus: Google Play Services check failed with some exception.");
                return "ERROR:PSERROR";
            }
        }

        if ( haveRegistrationId() ) {
            String ret;
            synchronized( s_regid_lock_ )
            {
                ret = s_regid_;
            }
            Log.i(TAG,"GetGrymGcmStatus: returning old good token.");
            return "OK:"+ret;
        } else {
            // Flags are read before any new task starts; e.g. after an I/O failure with no task
            // running and rereg true, the result is ERROR:BGREGISTRATION:IOEXCEPTION even though a
            // task is launched.
            String ret = "ERROR:BGREGISTRATION";
            if ( s_registration_failed_due_ioerror_ ) {
                ret += ":IOEXCEPTION";
            }
            if ( s_background_registration_in_progress_ ) {
                ret += ":INPROGRESS";
            }
            if ( allow_run_background_registration ) {
                Log.i(TAG,"GetGrymGcmStatus: trying to run background registration again.");
                // Starts a task even while one runs; the task monitor makes it wait, and its
                // recheck skips registering once a token exists.
                registerInBackground(act);
            } else {
                Log.i(TAG,"GetGrymGcmStatus: I did nothing good.");
            }
            return ret;
        }
    }

    /**
     * The four wrappers pass preset flag pairs (dialog, reregister): Passive false/false, Active
     * true/true, AllowFix true/false, AllowRegistration false/true.
     */
    public static String GetGrymGcmStatusPassive() {
        Log.i(TAG,"GetGrymGcmStatusPassive");
        return GetGrymGcmStatus( false, false );
    }

    public static String GetGrymGcmStatusActive() {
        Log.i(TAG,"GetGrymGcmStatusActive");
        return GetGrymGcmStatus( true, true );
    }

    public static String GetGrymGcmStatusAllowFix() {
        Log.i(TAG,"GetGrymGcmStatusAllowFix");
        return GetGrymGcmStatus( true, false );
    }

    public static String GetGrymGcmStatusAllowRegistration() {
        Log.i(TAG,"GetGrymGcmStatusAllowRegistration");
        return GetGrymGcmStatus( false, true );
    }
}

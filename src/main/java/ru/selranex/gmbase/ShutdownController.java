/*
 * Broadcast receiver that closes the running Qt activity when the app is installed on external
 * storage and otherwise ignores the broadcast. The installation check reads the package flags
 * again on each broadcast, and the finish call is posted to the activity's UI thread. Every
 * failure, whether in the check, the activity lookup or the finish, is logged rather than thrown.
 */
package ru.selranex.gmbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import org.qt.core.QtActivityBase;
import org.qt.core.QtApplicationBase;

public class ShutdownController extends BroadcastReceiver {
    /**
     * Set to true to log each received action.
     */
    private static final boolean DEBUG = false;
    private static final String TAG = "ShutdownController";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            String action = intent.getAction();
            if (DEBUG) {
                android.util.Log.d(TAG, "onReceive: intent = [" + action + "]");
            }

            if ( onSDCard(context) )
            {
                // With no activity, for example when none is running, there is nothing to close.
                final QtActivityBase act = QtApplicationBase.getActivityStatic();
                if (null != act) {
                    act.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // finish runs later on the UI thread, after onReceive has
                                // returned, so its errors need this inner catch.
                                act.finish();
                            } catch (final Exception e) {
                                android.util.Log.e(TAG, "run(); act = " + act, e);
                            }
                        }
                    });//runnable
                }//act
            }
        } catch (final Exception e) {
            android.util.Log.e(TAG, "onReceive("+context+", "+intent+")", e);
        }
    }//onReceive

    private final boolean onSDCard(final Context ctx)
    {
        boolean res = false;
        try
        {
            final String packageName = ctx.getPackageName();
            final PackageManager pm = ctx.getPackageManager();
            final PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // A missing package info counts as not installed on external storage.
            if (null == pi)
                return res;

            final ApplicationInfo ai = pi.applicationInfo;
            res = (ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE;
        }
        catch (final Exception e)
        {
            android.util.Log.e(TAG, "onSDCard()", e);
        }

        return res;
    }
}

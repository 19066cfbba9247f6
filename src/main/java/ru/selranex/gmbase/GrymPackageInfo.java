/*
 * Caches two facts about the installed package for later static lookup: whether it is installed on
 * external storage, and the value of an optional build_tag string resource. init must run first;
 * until it does, the getters report 0 and an empty string. Lookup failures are absorbed and leave
 * these same defaults in place.
 */
package ru.selranex.gmbase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class GrymPackageInfo {
    private static final String TAG = "GrymPackageInfo";
    private static boolean isOnSdCard = false;
    private static String buildTag = "";

    public static void init(final Context mainActivity)
    {
        isOnSdCard = grabIsInstalledOnSdCard(mainActivity);
        buildTag = grabBuildTag(mainActivity);
    }

    public static int isInstalledOnSdCard()
    {
        // The flag is reported as the int 1 or 0 rather than as a boolean.
        return isOnSdCard ? 1 : 0;
    }
    public static String getBuildTag()
    {
        return buildTag;
    }

    private static boolean grabIsInstalledOnSdCard(Context ctx) {
        boolean res = false;
        try
        {
            final PackageManager pm = ctx.getPackageManager();
            final String packageName = ctx.getPackageName();
            final PackageInfo pi = pm.getPackageInfo(packageName, 0);
            final ApplicationInfo ai = pi.applicationInfo;
            // FLAG_EXTERNAL_STORAGE is set in the application flags when the app is installed on
            // external storage.
            final boolean res_loc = (ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE;
            res = res_loc;
            android.util.Log.d(TAG, "grabIsInstalledOnSdCard: FLAG_EXTERNAL_STORAGE = " + res);
        }
        catch (final Exception e)
        {
            android.util.Log.e(TAG, "grabIsInstalledOnSdCard exception", e);
        }
        return res;
    }

    private static String grabBuildTag(final Context ctx)
    {
        return grabStringFromRes(ctx, "build_tag");
    }

    private static String grabStringFromRes(Context ctx, String stringName)
    {
        String s = "";
        try
        {
            String packageName = ctx.getPackageName();
            android.content.res.Resources rr = ctx.getResources();
            // getIdentifier returns 0 when no string resource has that name, and that case is
            // mapped to an empty string instead of a lookup error.
            int sv = rr.getIdentifier(stringName, "string", packageName);
            s = (sv == 0) ? "" : rr.getString(sv);
         }
         catch (final Exception e)
         {}

         // Any exception is dropped without logging, so s keeps its empty default.
         return s;
    }

}

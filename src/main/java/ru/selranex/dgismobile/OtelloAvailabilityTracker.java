/*
 * Checks whether an installed app, identified by its package name, can open a fixed web URL.
 */
package ru.selranex.dgismobile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class OtelloAvailabilityTracker {
    private static final String TAG = "Grym/OtelloAvailabilityTracker";
    private static final String exampleUrl = "https://otello.ru";

    public static boolean getOtelloAvailability(Context context) {
        boolean isAvailabe = false;
        String package_name = "otello.dgis.ru";
        String package_alternativeName = "otello";

        Intent otelloIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(exampleUrl));
        // Every activity able to view the URL is listed; an empty list leaves the result false.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(otelloIntent, 0);

        for (ResolveInfo otelloIntentResolve : activities)
        {
            // A handler counts if its package equals the exact name or merely contains the shorter
            // substring, so any package with that substring anywhere in its name matches.
            if ((otelloIntentResolve.activityInfo.packageName.equals(package_name)) || (otelloIntentResolve.activityInfo.packageName.contains(package_alternativeName)))
            {
                isAvailabe = true;
                break;
            }
        }

        return isAvailabe;
    }
}

/*
 * Joins the app's external files directory paths for a given type into one string, logging and
 * returning an empty string when the context is null or the lookup throws.
 */
package ru.selranex.androidhelpers;

import android.content.Context;

import java.io.File;

import ru.selranex.logging.Log;

public class DirectoriesHelper {

    static public final String TAG = "Wayfinder/DirectoriesHelper";

    // Returns the paths of all external files directories, each followed by a newline.
    static public String getExternalFilesDirs(Context context, String type) {
        // A null context is not treated as an error to the caller: it gets the same empty string
        // as a lookup that found no directories.
        if (context == null) {
            Log.e(TAG, "Null context in getExternalFilesDirs");
            return "";
        }
        try {
            File[] dirs = context.getExternalFilesDirs(type);
            String res = "";
            // Android reports unavailable storage as null entries, so those are skipped; for
            // example, entries "/a" and null give "/a\n".
            for (File dir : dirs) {
                if (dir != null) {
                    res += dir.getPath();
                    res += "\n";
                }
            }
            return res;
        } catch (Exception ex) {
            Log.e(TAG, "Exception in getExternalFilesDirs", ex);
            return "";
        }
    }
}

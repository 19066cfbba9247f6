package ru.selranex.dgismobile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import ru.selranex.logging.Log;

/**
 * Opens a URL in another app: the first app other than this one that handles it, so a link to
 * the app's own domain does not come back here.
 */
public class UriSmartOpener {
    private static final String TAG = "Grym/UriSmartOpener";

    private final Context mContext;

    public UriSmartOpener(Context context) {
        mContext = context;
    }

    /** Returns false when no other app handles the URL. */
    public boolean openUrlExternally(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager pm = mContext.getPackageManager();
        List<ResolveInfo> handlers = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo handler : handlers) {
            String packageName = handler.activityInfo.packageName;
            if (!packageName.equals(mContext.getPackageName())) {
                intent.setPackage(packageName);
                try {
                    mContext.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "openUrlExternally: " + packageName + " failed: ", e);
                }
            }
        }
        Log.w(TAG, "openUrlExternally: no other app opens " + url);
        return false;
    }
}

/*
 * Prepares the Qt bridge and loads the app's native library, falling back to an ABI-specific name;
 * returns false only when both load attempts fail.
 */
package ru.selranex.dgismobile;

import org.qtproject.qt.android.QtNative;

import ru.selranex.generated.AppVersion;
import ru.selranex.logging.Log;

public class ServiceNativeLibrariesLoader {
    private static final String TAG = "Grym/NativeLoader";

    public static boolean loadLibraries() {
        Log.i(TAG, "Loading libraries...");
        
        try {
            // A class-loader failure is only logged, and loading still proceeds.
            QtNative.setClassLoader(ServiceNativeLibrariesLoader.class.getClassLoader());
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to set class loader: ", ex);
        }
        
        try {
            System.loadLibrary("v4android");
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to load libv4android: ", ex);
            
            try {
                // loadLibrary adds the platform prefix and suffix, so ABI string X loads
                // libv4android_X.so.
                System.loadLibrary("v4android_" + AppVersion.currentABI());
            } catch (Throwable ex2) {
                Log.e(TAG, "Failed to load libv4android_<ABI>: ", ex2);
                return false;
            }
        }
        
        Log.i(TAG, "Loading libraries done successfully.");
        return true;
    }
}

package ru.selranex.dgismobile;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import ru.selranex.logging.Log;

/**
 * Keeps the native part's saved instance state. A bundle carries the state itself, or, when it is
 * written to the file, only its size under "NativeInstanceStateFileSize" (Binder transactions
 * can't carry a big state).
 */
public class NativeStateSaver {
    private static final String TAG = "Grym/NativeStateSaver";
    public static final String STATE_KEY = "NativeInstanceState";
    public static final String FILE_SIZE_KEY = "NativeInstanceStateFileSize";
    private static final String FILE_NAME = "native_instance_state";

    private final File mFile;

    public NativeStateSaver(Context context) {
        mFile = new File(context.getFilesDir(), FILE_NAME);
    }

    /** toFile: the state goes to the file and the bundle gets its size; else it goes into the bundle. */
    public void saveNativeStateToBundle(Bundle bundle, String state, boolean toFile) {
        try {
            if (!toFile) {
                bundle.putString(STATE_KEY, state);
                return;
            }
            byte[] bytes = state.getBytes(StandardCharsets.UTF_8);
            try (FileOutputStream out = new FileOutputStream(mFile)) {
                out.write(bytes);
            }
            bundle.putLong(FILE_SIZE_KEY, bytes.length);
        } catch (Throwable t) {
            Log.e(TAG, "saveNativeStateToBundle exception: ", t);
        }
    }

    /** The state the bundle holds or points at in the file; "" when there is none. */
    public String loadNativeStateFromBundle(Bundle bundle) {
        try {
            String state = bundle.getString(STATE_KEY);
            if (state != null)
                return state;
            if (bundle.getLong(FILE_SIZE_KEY, 0) <= 0 || !mFile.exists())
                return "";
            byte[] bytes = new byte[(int) mFile.length()];
            try (FileInputStream in = new FileInputStream(mFile)) {
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0)
                        break;
                    read += n;
                }
                return new String(bytes, 0, read, StandardCharsets.UTF_8);
            }
        } catch (Throwable t) {
            Log.e(TAG, "loadNativeStateFromBundle exception: ", t);
            return "";
        }
    }
}

/*
 * Forwards messages from the gas SDK's LogManager interface to the app's Log class, picking a tag
 * by category and a log level by type.
 */
package ru.selranex.refuel;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import ru.selranex.dgismobile.gassdk.core.managers.logs.LogCategory;
import ru.selranex.dgismobile.gassdk.core.managers.logs.LogManager;
import ru.selranex.dgismobile.gassdk.core.managers.logs.LogType;
import ru.selranex.logging.Log;

public class GasSdkLogger implements LogManager {
    /**
     * Filled once at class load and only read afterwards.
     */
    private static final Map<LogCategory, String> mModuleTags = new HashMap<LogCategory, String>();

    static {
        mModuleTags.put(LogCategory.NONE, "Grym/GasSdk");
        mModuleTags.put(LogCategory.NETWORK, "Grym/GasSdk/Network");
    }

    @Override
    public void log(@NonNull LogType type, @NonNull String text, @NonNull LogCategory category) {
        String tag = mModuleTags.get(category);
        // A category other than NONE or NETWORK gets null here, so its message is written under
        // the NONE tag instead.
        if (tag == null) {
            tag = mModuleTags.get(LogCategory.NONE);
        }
        // Only these four types are mapped; any other LogType value is written nowhere.
        switch (type) {
            case DEBUG:
                Log.d(tag, text);
                break;
            case INFO:
                Log.i(tag, text);
                break;
            case WARN:
                Log.w(tag, text);
                break;
            case ERROR:
                Log.e(tag, text);
                break;
        }
    }
}

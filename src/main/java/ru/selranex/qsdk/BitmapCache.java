package ru.selranex.qsdk;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps by key, put by the native part (or sent from its process) and read by notifications and
 * car icons.
 */
public final class BitmapCache {
    private static final Map<String, Bitmap> sBitmaps = new HashMap<>();

    private BitmapCache() {
    }

    public static synchronized void put(String key, Bitmap bitmap) {
        sBitmaps.put(key, bitmap);
    }

    /** Null for a null or unknown key. */
    public static synchronized Bitmap get(String key) {
        return key == null ? null : sBitmaps.get(key);
    }
}

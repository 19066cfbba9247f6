package ru.selranex.qsdk;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Process-wide cache of the bitmaps that the native core hands over by key (notification images,
 * car icons), so that a later call can name an image by its key.
 */
public class BitmapCache {

    private static final int MAX_BYTES = 8 * 1024 * 1024;

    private static final LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>(MAX_BYTES) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** The bitmap stored under the key; null for a null or unknown key. */
    public static Bitmap get(String key) {
        return key == null ? null : sCache.get(key);
    }

    public static void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null)
            sCache.put(key, bitmap);
    }
}

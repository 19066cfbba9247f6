package com.google.tagmanager;

import android.content.Context;

/**
 * Stand-in for the Google Tag Manager v3 SDK (see DataLayer): one instance per process.
 */
public class TagManager {
    private static TagManager sInstance;

    private final DataLayer mDataLayer = new DataLayer();

    public static synchronized TagManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new TagManager();
        return sInstance;
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }
}

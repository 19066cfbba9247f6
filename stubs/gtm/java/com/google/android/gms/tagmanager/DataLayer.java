package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Tag Manager (play-services-tagmanager is not served on Maven Central): the
 * data layer. There is no GTM backend: pushed maps are merged into the model and kept, in order,
 * for the process.
 */
public class DataLayer {
    public static final String EVENT_KEY = "event";

    private final Map<String, Object> mModel = new HashMap<>();
    private final List<Map<String, Object>> mPushed = new ArrayList<>();

    public static Map<String, Object> mapOf(Object... objects) {
        if (objects.length % 2 != 0)
            throw new IllegalArgumentException("expected even number of key-value pairs");
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < objects.length; i += 2) {
            if (!(objects[i] instanceof String))
                throw new IllegalArgumentException("key is not a string: " + objects[i]);
            map.put((String) objects[i], objects[i + 1]);
        }
        return map;
    }

    public synchronized void push(Map<String, Object> update) {
        mModel.putAll(update);
        mPushed.add(new HashMap<>(update));
    }

    public void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> map = new HashMap<>(update);
        map.put(EVENT_KEY, eventName);
        push(map);
    }

    public synchronized Object get(String key) {
        return mModel.get(key);
    }

    public synchronized List<Map<String, Object>> getPushed() {
        return Collections.unmodifiableList(new ArrayList<>(mPushed));
    }
}

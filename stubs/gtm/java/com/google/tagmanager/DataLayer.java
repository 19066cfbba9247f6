package com.google.tagmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Tag Manager v3 SDK (retired, never on Maven Central): the data layer.
 * There is no GTM backend: pushed maps are kept, in order, for the process.
 */
public class DataLayer {
    private final List<Map<String, Object>> mPushed = new ArrayList<>();

    public static Map<String, Object> mapOf(Object... objects) {
        if (objects.length % 2 != 0)
            throw new IllegalArgumentException("expected even number of key-value pairs");
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < objects.length; i += 2)
            map.put((String) objects[i], objects[i + 1]);
        return map;
    }

    public synchronized void push(Map<String, Object> update) {
        mPushed.add(new HashMap<>(update));
    }

    public synchronized List<Map<String, Object>> getPushed() {
        return Collections.unmodifiableList(new ArrayList<>(mPushed));
    }
}

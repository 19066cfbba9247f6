package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Tag Manager (see DataLayer): a container, here always the default one that
 * the app ships as a raw resource, with the function-call callbacks the app registers.
 */
public class Container {
    public interface FunctionCallMacroCallback {
        Object getValue(String functionName, Map<String, Object> parameters);
    }

    public interface FunctionCallTagCallback {
        void execute(String tagName, Map<String, Object> parameters);
    }

    private final String mContainerId;
    private final boolean mDefault;
    private final Map<String, FunctionCallMacroCallback> mMacroCallbacks = new HashMap<>();
    private final Map<String, FunctionCallTagCallback> mTagCallbacks = new HashMap<>();

    Container(String containerId, boolean isDefault) {
        mContainerId = containerId;
        mDefault = isDefault;
    }

    public String getContainerId() {
        return mContainerId;
    }

    public boolean isDefault() {
        return mDefault;
    }

    public synchronized void registerFunctionCallMacroCallback(String name, FunctionCallMacroCallback callback) {
        mMacroCallbacks.put(name, callback);
    }

    public synchronized void registerFunctionCallTagCallback(String name, FunctionCallTagCallback callback) {
        mTagCallbacks.put(name, callback);
    }

}

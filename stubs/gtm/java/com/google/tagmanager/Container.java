package com.google.tagmanager;

/**
 * Stand-in for the Google Tag Manager v3 SDK (see DataLayer): an opened container, here the
 * default (empty) one, as no container can be downloaded.
 */
public class Container {
    private final String mContainerId;

    Container(String containerId) {
        mContainerId = containerId;
    }

    public String getContainerId() {
        return mContainerId;
    }

    public boolean isDefault() {
        return true;
    }
}

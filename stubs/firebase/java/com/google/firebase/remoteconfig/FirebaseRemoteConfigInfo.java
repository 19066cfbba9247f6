package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config (see FirebaseRemoteConfig): the state of the last fetch.
 */
public class FirebaseRemoteConfigInfo {
    private final long mFetchTimeMillis;
    private final int mLastFetchStatus;

    FirebaseRemoteConfigInfo(long fetchTimeMillis, int lastFetchStatus) {
        mFetchTimeMillis = fetchTimeMillis;
        mLastFetchStatus = lastFetchStatus;
    }

    public long getFetchTimeMillis() {
        return mFetchTimeMillis;
    }

    public int getLastFetchStatus() {
        return mLastFetchStatus;
    }
}

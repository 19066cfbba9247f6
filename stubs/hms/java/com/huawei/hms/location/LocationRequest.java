package com.huawei.hms.location;

/** Stand-in for HMS Core's location request (see LocationServices). */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int mPriority;
    private int mNumUpdates = Integer.MAX_VALUE;
    private long mInterval;

    public int getPriority() { return mPriority; }
    public void setPriority(int priority) { mPriority = priority; }
    public int getNumUpdates() { return mNumUpdates; }
    public void setNumUpdates(int numUpdates) { mNumUpdates = numUpdates; }
    public long getInterval() { return mInterval; }
    public void setInterval(long interval) { mInterval = interval; }
}

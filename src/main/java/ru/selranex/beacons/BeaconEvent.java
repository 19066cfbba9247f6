package ru.selranex.beacons;

/**
 * A beacon coming into range (online) or going out of it, at a time in epoch milliseconds.
 */
public class BeaconEvent {
    private final boolean mOnline;
    private final long mTimestamp;

    public BeaconEvent(boolean online, long timestamp) {
        mOnline = online;
        mTimestamp = timestamp;
    }

    public boolean isOnline() {
        return mOnline;
    }

    public long getTimestamp() {
        return mTimestamp;
    }
}

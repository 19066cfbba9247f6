package ru.selranex.qsdk;

/** Advertising id together with the ad tracking limit flag. */
public class AdvertisementInfo {
    /** Advertising id */
    private String mId;
    /**
     * Ad tracking limit/opt-out value. If true - app is not allowed to track Advertising
     * id, and the app should not use it for creating user profiles or ad retargeting
     */
    private boolean mLimitAdTrackingEnabled;

    /**
     * Both values are fixed at construction and there are no setters, so a changed id or tracking
     * limit needs a new instance. The id is stored as given, including null.
     */
    public AdvertisementInfo(String id, boolean limitAdTrackingEnabled) {
        this.mId = id;
        this.mLimitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    /**
     * Get Advertising id
     *
     * @return Advertising id
     */
    public String getId() {
        return mId;
    }

    /**
     * If true - app is not allowed to track Advertising id, and the app should not use it for
     * creating user profiles or ad retargeting
     *
     * @return Whether ad tracking is limited
     */
    public boolean isLimitAdTrackingEnabled() {
        return mLimitAdTrackingEnabled;
    }
}

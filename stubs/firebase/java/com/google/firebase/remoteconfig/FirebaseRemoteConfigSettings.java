package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config (see FirebaseRemoteConfig): the client settings.
 */
public class FirebaseRemoteConfigSettings {
    private final long mMinimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        mMinimumFetchIntervalInSeconds = builder.mMinimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return mMinimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long mMinimumFetchIntervalInSeconds = 60 * 60 * 12;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            if (seconds < 0)
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number.");
            mMinimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}

package ru.melrano.mobile.clickstream.models.data.reactive;

public interface SberbankAnalyticsSubscription {
    void unsubscribe();
}

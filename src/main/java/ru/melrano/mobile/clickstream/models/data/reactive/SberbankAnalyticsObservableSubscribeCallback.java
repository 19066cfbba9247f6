package ru.melrano.mobile.clickstream.models.data.reactive;

public interface SberbankAnalyticsObservableSubscribeCallback<T> {
    void onValueChanged(T value);
}

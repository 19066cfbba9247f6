/*
 * Keeps one string-to-string map and pushes each new map to the subscribed callbacks. subscribe
 * registers a callback and returns a subscription that removes it again; update replaces the
 * stored map first and then notifies the callbacks, so getValue called from inside a callback
 * already returns the new map.
 */
package ru.melrano.mobile.clickstream.models.data.reactive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.melrano.mobile.clickstream.utils.Preconditions;

public class SberbankAnalyticsObservable {

    private Map<String,String> mValue;
    private final List<SberbankAnalyticsObservableSubscribeCallback<Map<String,String>>> mCallbackList;

    public SberbankAnalyticsObservable() {
        // Starts with no value, so getValue returns null until the first update.
        this(null);
    }

    public SberbankAnalyticsObservable(Map<String,String> value) {
        mValue = value;
        mCallbackList = new ArrayList<>();
    }

    public Map<String,String> getValue() {
        return mValue;
    }

    //TODO: Разобраться с Zombi-объектами)
    public SberbankAnalyticsSubscription subscribe(SberbankAnalyticsObservableSubscribeCallback<Map<String,String>> callback) {

        mCallbackList.add(Preconditions.checkNotNull(callback));
        // The subscription is a lambda that removes this callback from the list; if the same
        // callback was subscribed twice, one call removes only its first registration.
        return () -> mCallbackList.remove(callback);
    }

    public void update(Map<String,String> value) {
        mValue = value;
        // Iterates over a copy of the list, so a callback that subscribes or unsubscribes while
        // being notified does not disturb the loop in progress.
        for (SberbankAnalyticsObservableSubscribeCallback<Map<String,String>> callback : new ArrayList<>(mCallbackList)){
            callback.onValueChanged(value);
        }
    }
}

/* Stand-in for the Amplitude analytics SDK (com.amplitude.api), the fuel SDK's analytics vendor: a plain stand-in that keeps the events in memory and sends nothing. Only the members the fuel SDK calls. */
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;

public final class AmplitudeClient {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private String apiKey;
    private boolean enabled;
    private JSONObject userProperties = new JSONObject();

    public AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application application) {
        return this;
    }

    public void enableTracking() {
        enabled = true;
    }

    public void setUserProperties(JSONObject userProperties) {
        this.userProperties = userProperties;
    }

    /** Keeps "name {properties}" once tracking is enabled. */
    public void logEvent(String name, JSONObject properties) {
        if (enabled) events.add(name + " " + properties);
    }

    public void logRevenue(Revenue revenue) {
        if (enabled) events.add("revenue " + revenue.productId + " " + revenue.price + " x" + revenue.quantity);
    }

    /** The events kept so far, oldest first. */
    public List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}

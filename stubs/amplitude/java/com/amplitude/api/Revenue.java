/* Stand-in for the Amplitude analytics SDK (com.amplitude.api), the fuel SDK's analytics vendor: a plain stand-in that keeps the events in memory and sends nothing. Only the members the fuel SDK calls. */
package com.amplitude.api;

import org.json.JSONObject;

public final class Revenue {
    String productId;
    double price;
    String revenueType;
    int quantity = 1;
    JSONObject eventProperties;

    public Revenue setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public Revenue setPrice(double price) {
        this.price = price;
        return this;
    }

    public Revenue setRevenueType(String revenueType) {
        this.revenueType = revenueType;
        return this;
    }

    public Revenue setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public Revenue setEventProperties(JSONObject eventProperties) {
        this.eventProperties = eventProperties;
        return this;
    }
}

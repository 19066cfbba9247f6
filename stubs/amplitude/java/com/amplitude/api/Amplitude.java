/* Stand-in for the Amplitude analytics SDK (com.amplitude.api), the fuel SDK's analytics vendor: a plain stand-in that keeps the events in memory and sends nothing. Only the members the fuel SDK calls. */
package com.amplitude.api;

public final class Amplitude {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    private Amplitude() {
    }

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}

package ru.prirario.mobile.payment.sdk.threeds.spec;

import android.content.Context;

/**
 *  Factory for object creation
 */
public interface Factory {
    /**
     * Returns a new instance of {@link ThreeDS2Service} to be used within an application
     */
    ThreeDS2Service newThreeDS2Service();

    /**
     * Returns a new challenge parameters instance
     */

    ChallengeParameters newChallengeParameters();

    /**
     *  Return a configuration parameters instance
     */
    ConfigParameters newConfigParameters();
    /**
     * Constructs a {@link UiCustomization} instance
     * @return an {@link UiCustomization} object
     */
    UiCustomization newUiCustomization(Context context);
    /**
     * Creates a {@link RuntimeErrorEvent} instance with the specified error code and message
     * @param errorCode error code
     * @param errorMessage error message
     * @return an error message instance
     */
    RuntimeErrorEvent newRuntimeErrorEvent(String errorCode, String errorMessage);
}

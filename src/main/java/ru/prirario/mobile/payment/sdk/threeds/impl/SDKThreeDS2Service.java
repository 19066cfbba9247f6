/*
 * Adds a UI customization getter to the service contract and holds the shared
 * ThreeDS2ServiceInstance as INSTANCE.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

import ru.prirario.mobile.payment.sdk.threeds.spec.ThreeDS2Service;
import ru.prirario.mobile.payment.sdk.threeds.spec.UiCustomization;

public interface SDKThreeDS2Service extends ThreeDS2Service {
    SDKThreeDS2Service INSTANCE = new ThreeDS2ServiceInstance();

    UiCustomization getUiCustomization();
}

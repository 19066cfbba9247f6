/* Stand-in for Google Play services (play-services-wallet, not served on Maven Central): only the members the fuel SDK calls. Google Pay is a payment service: this stand-in answers "not ready" and never pays. */
package com.google.android.gms.wallet;

import android.content.Intent;

/** Payment data returned to an activity; the stand-in never produces any (it never pays). */
public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        return null;
    }

    public String toJson() {
        return json;
    }
}

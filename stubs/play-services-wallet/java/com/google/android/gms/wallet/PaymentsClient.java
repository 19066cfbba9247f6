/* Stand-in for Google Play services (play-services-wallet, not served on Maven Central): only the members the fuel SDK calls. Google Pay is a payment service: this stand-in answers "not ready" and never pays. */
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Answers that Google Pay is not ready on this device (unless test code says so) and refuses to load payment data. */
public final class PaymentsClient {
    /** CommonStatusCodes.API_NOT_CONNECTED. */
    static final int API_NOT_CONNECTED = 17;
    final int environment;
    /** Whether a card is set up for Google Pay on this device; only test code sets it. Paying still fails. */
    private static boolean readyToPay;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    public static void setReadyToPayForTests(boolean ready) {
        readyToPay = ready;
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(new Status(API_NOT_CONNECTED, "Google Pay is not available")));
    }
}

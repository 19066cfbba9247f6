/* Stand-in for Google Play services (play-services-wallet, not served on Maven Central): only the members the fuel SDK calls. Google Pay is a payment service: this stand-in answers "not ready" and never pays. */
package com.google.android.gms.wallet;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Answers that Google Pay is ready only where the device has the Google Pay wallet app (none
 * here, unless test code installs it) and refuses to load payment data.
 */
public final class PaymentsClient {
    /** CommonStatusCodes.API_NOT_CONNECTED. */
    static final int API_NOT_CONNECTED = 17;
    /** The Google Pay wallet app, which holds the cards Google Pay pays with. */
    static final String WALLET_PACKAGE = "com.google.android.apps.walletnfcrel";
    final int environment;
    private final Context context;

    PaymentsClient(Context context, int environment) {
        this.context = context;
        this.environment = environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        try {
            context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
            return Tasks.forResult(true);
        } catch (PackageManager.NameNotFoundException e) {
            return Tasks.forResult(false);
        }
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(new Status(API_NOT_CONNECTED, "Google Pay is not available")));
    }
}

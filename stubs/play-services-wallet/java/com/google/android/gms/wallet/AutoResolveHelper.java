/* Stand-in for Google Play services (play-services-wallet, not served on Maven Central): only the members the fuel SDK calls. Google Pay is a payment service: this stand-in answers "not ready" and never pays. */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    /** Result code an activity gets when the payment could not be resolved. */
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    /** The real helper shows the payment sheet; with no payment service nothing is shown or paid. */
    /** The status an activity got with RESULT_ERROR; the stand-in never puts one in the intent. */
    public static Status getStatusFromIntent(Intent data) {
        return null;
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }
}

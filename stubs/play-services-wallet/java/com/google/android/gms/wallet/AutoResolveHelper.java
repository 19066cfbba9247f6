/* Stand-in for Google Play services (play-services-wallet, not served on Maven Central): only the members the fuel SDK calls. Google Pay is a payment service: this stand-in answers "not ready" and never pays: loading payment data fails and the activity gets RESULT_ERROR. */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    /** Result code an activity gets when the payment could not be resolved. */
    public static final int RESULT_ERROR = 1;
    static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    /** The status an activity got with RESULT_ERROR, or null. */
    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
    }

    /**
     * The real helper shows the payment sheet; with no payment service nothing is shown or paid:
     * the task's failure comes back to the activity's onActivityResult under requestCode as
     * RESULT_ERROR with its status, on the main thread.
     */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            Exception e = done.getException();
            Status status = e instanceof ApiException ? new Status(((ApiException) e).getStatusCode(), e.getMessage())
                    : new Status(8, String.valueOf(e));
            Intent data = new Intent().putExtra(EXTRA_STATUS, status);
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    java.lang.reflect.Method result = Activity.class.getDeclaredMethod(
                            "onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(activity, requestCode, RESULT_ERROR, data);
                } catch (ReflectiveOperationException failure) {
                    throw new IllegalStateException(failure);
                }
            });
        });
    }
}

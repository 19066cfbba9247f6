/* Stand-in for Google Play services (play-services-wallet, not served on Maven Central): only the members the fuel SDK calls. Google Pay is a payment service: this stand-in answers "not ready" and never pays. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}

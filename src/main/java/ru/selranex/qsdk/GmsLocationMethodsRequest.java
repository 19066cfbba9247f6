/*
 * Asks Play Services to check the location settings for a high-accuracy request and, when they
 * fall short but can be fixed, shows the system dialog to change them. Two volatile flags guard
 * the flow. sActive blocks overlapping requests until a listener or dialogActivityResultReceived
 * clears it. sFailed is only ever set to true, so after one failure every later request returns
 * false for the life of the process. Once the dialog is shown, sActive is cleared only when the
 * caller passes the activity result to dialogActivityResultReceived.
 */
package ru.selranex.qsdk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import ru.selranex.logging.Log;

public class GmsLocationMethodsRequest {
    private static final String TAG = "Grym/GmsLocRequest";

    /**
     * True from the moment a check is sent until its outcome is handled.
     */
    private static volatile boolean sActive = false;
    static void setActive(boolean value) { sActive = value; }

    /**
     * Latched failure flag; nothing here resets it.
     */
    private static volatile boolean sFailed = false;

    /**
     * Shows the error message and latches sFailed; called from the failure listener.
     */
    static void reportFailure(Context context, String message) {
        failedAsynchronously(context, message);
    }

    /**
     * Clears sActive once the settings dialog returns, whatever resultCode it returns; resultCode
     * is only logged.
     */
    public static void dialogActivityResultReceived(int resultCode) {
        Log.i(TAG, "[RequestLocation] Dialog result received: " + resultCode);
        setActive(false);
    }

    /**
     * Toast needs a thread with a looper; callers here are listeners registered with an activity,
     * which Tasks run on the main thread.
     */
    private static void failedAsynchronously(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        sFailed = true;
    }

    /**
     * Returns true when a check was started or is already running, and false when one failed now
     * or earlier. The outcome itself arrives later through the listeners.
     */
    public static boolean request(@NonNull Activity activity, final int requestCode, final String errorMessage) {
        try {
            Log.i(TAG, "[RequestLocation] Requesting GMS location settings change");

            if (sFailed) {
                Log.i(TAG, "[RequestLocation] Failed before, returning false");
                return false;
            }

            // Reports true without starting a second check while one is in flight.
            if (sActive) {
                Log.w(TAG, "[RequestLocation] Request is already in progress");
                return true;
            }

            if (!ApiAvailability.isGooglePlayServicesAvailable(activity)) {
                Log.i(TAG, "[RequestLocation] GMS is not available");
                sFailed = true;
                return false;
            }

            // A high-accuracy request with a 10 × 1000 = 10000 ms interval and a 1000 ms fastest
            // interval; setAlwaysShow(true) marks location as required for the dialog.
            LocationSettingsRequest locationRequest = new LocationSettingsRequest.Builder()
                    .addLocationRequest(LocationRequest.create()
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                            .setInterval(10 * 1000)
                            .setFastestInterval(1 * 1000))
                    .setAlwaysShow(true)
                    .build();

            // Listeners tied to the activity are removed by the Tasks API when that activity
            // stops.
            LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(locationRequest)
                    .addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse result) {
                            // All location settings are satisfied.
                            Log.i(TAG, "[RequestLocation] Location settings changed succesfully.");
                            GmsLocationMethodsRequest.setActive(false);
                        }
                    })
                    .addOnFailureListener(activity, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            try {
                                // A failure that is not an ApiException throws ClassCastException
                                // here; the catch below treats it as a failure.
                                int statusCode = ((ApiException) e).getStatusCode();
                                switch (statusCode) {
                                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                        Log.i(TAG, "[RequestLocation] RESOLUTION_REQUIRED");

                                        // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                                        try {
                                            // Show the dialog by calling startResolutionForResult(), and check the
                                            // result in onActivityResult().

                                            // Ask to turn on GPS automatically
                                            ResolvableApiException rae = (ResolvableApiException) e;
                                            // The dialog result goes to the activity's
                                            // onActivityResult with requestCode, and sActive stays
                                            // true until dialogActivityResultReceived is called.
                                            rae.startResolutionForResult(activity, requestCode);
                                        } catch (IntentSender.SendIntentException sie) {
                                            Log.e(TAG, "[RequestLocation] RESOLUTION_REQUIRED: unable to execute resolution request: ", sie);
                                            reportFailure(activity, errorMessage);
                                            GmsLocationMethodsRequest.setActive(false);
                                        }
                                        break;

                                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                        Log.e(TAG, "[RequestLocation] SETTINGS_CHANGE_UNAVAILABLE: ", e);
                                        reportFailure(activity, errorMessage);
                                        GmsLocationMethodsRequest.setActive(false);
                                        break;

                                    default:
                                        Log.e(TAG, "[RequestLocation] Unknown response status: " + statusCode, e);
                                        reportFailure(activity, errorMessage);
                                        GmsLocationMethodsRequest.setActive(false);
                                        break;
                                }
                            } catch (Throwable throwable) {
                                Log.e(TAG, "[RequestLocation] onFailure exception: ", throwable);
                                reportFailure(activity, errorMessage);
                                GmsLocationMethodsRequest.setActive(false);
                            }
                        }
                    });

            // Reached only if building the request and registering listeners did not throw;
            // otherwise the catch latches sFailed and sActive stays false.
            sActive = true;

        } catch (Throwable e) {
            Log.e(TAG, "[RequestLocation] GMS location methods request exception: ", e);
            sFailed = true;
            return false;
        }
        return true;
    }
}

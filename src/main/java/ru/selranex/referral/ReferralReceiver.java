/*
 * Handles the Play Store install-referrer broadcast: the referrer extra is URL-decoded, split on
 * "&" and "=" into pairs, and collected into a JSON object. The object is saved through
 * ReferralStorage, and GrymMobileActivity is notified, only when at least one key starts with
 * "utm_". Any Throwable is caught and logged, so nothing escapes onReceive.
 */
package ru.selranex.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.net.URLDecoder;

import org.json.JSONObject;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.logging.Log;
import ru.selranex.qsdk.V4options;

/**
 * Referral registration receiver
 */
public class ReferralReceiver extends BroadcastReceiver {
    private static final String TAG = "Grym/ReferralReceiver";
    private static final String REFERRER_PARAM = "referrer";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try {
            Log.i(TAG, "onReceive");
            // A null action throws here and is handled by the catch below.
            if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
                String referrerExtra = intent.getStringExtra(REFERRER_PARAM);

                if (referrerExtra != null) {
                    boolean devMode = V4options.devMode(context);
                    // Decoding comes before splitting, so an encoded "&" or "=" inside a value
                    // also acts as a separator.
                    referrerExtra = URLDecoder.decode(referrerExtra, "UTF-8");
                    if (devMode) {
                        Log.d(TAG, "Referral extra: "+referrerExtra);
                    }
                    JSONObject data = new JSONObject();
                    boolean valid = false;
                    for (String keyValue : referrerExtra.split("&")) {
                        // For example, "a=b=c" stores "b", and "flag" stores an empty string; "=x"
                        // has an empty key and is skipped.
                        String[] arr = keyValue.split("=");
                        String key = (arr.length >= 1) ? arr[0] : "";
                        String value = (arr.length >= 2) ? arr[1] : "";
                        if (!key.isEmpty()) {
                            // A repeated key overwrites the earlier one, so the last value wins.
                            data.put(key, value);
                            if (devMode) {
                                Log.d(TAG, "Referral value: [" + key + "] = \"" + value + "\"");
                            }
                            if (key.startsWith("utm_")) {
                                valid = true;
                            }
                        }
                    }
                    if (valid) {
                        ReferralStorage.setReferral(context, data.toString());
                        GrymMobileActivity.sendReferralChanged();
                    } else {
                        Log.d(TAG, "Invalid referral data, ignoring: "+referrerExtra);
                    }
                } else {
                    Log.w(TAG, "Null referrer extra!");
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "onReceive("+context+", "+intent+")", e);
        }
    }
}

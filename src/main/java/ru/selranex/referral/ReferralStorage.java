package ru.selranex.referral;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the install referral (the JSON object of referrer pairs that ReferralReceiver built) for
 * analytics and the app. Null until a referral has been stored.
 */
public class ReferralStorage {
    private static final String PREFERENCES = "GrymReferral";
    private static final String REFERRAL_KEY = "Referral";

    public static String getReferral(Context context) {
        return prefs(context).getString(REFERRAL_KEY, null);
    }

    public static void setReferral(Context context, String referral) {
        prefs(context).edit().putString(REFERRAL_KEY, referral).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

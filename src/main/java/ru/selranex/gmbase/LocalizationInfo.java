/*
 * Returns the default locale's language code, or an empty string if reading it throws.
 */
package ru.selranex.gmbase;

import android.util.Log;

import java.util.Locale;

/**
* Provides the system language code
*/
public class LocalizationInfo {
    public static final String TAG = "LocalizationInfo";

    public static String getSysLanguageCode()
    {
        String lang = "";
        try
        {
            // Reads the default at call time, so a locale change shows up on the next call.
            lang = Locale.getDefault().getLanguage();
        }
        catch (final Exception e)
        {
            Log.e(TAG, "getSysLanguageCode exception", e);
        }

        return lang;
    }

}

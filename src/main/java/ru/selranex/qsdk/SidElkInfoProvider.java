/*
 * Caches a client id stored in SharedPreferences under one key. Update and reset only edit the
 * preferences with apply(). The in-memory copy changes when the registered change listener sees
 * that key. An empty string means no id.
 */
package ru.selranex.qsdk;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ru.selranex.logging.Log;

public class SidElkInfoProvider {
  private static final String TAG = "Grym/SidElkInfoProvider";
  private static final String SID_CLIENT_ID_KEY = "SidClientId";

  public boolean hasSidClientId() {
    // A missing key is read with a "" default, so after resetSidClientId the listener reloads ""
    // and this returns false.
    return !TextUtils.isEmpty(sidClientId_);
  }

  public void resetSidClientId() {
    Log.i(TAG, "Reset sid client id");
    prefs_.edit().remove(SID_CLIENT_ID_KEY).apply();
  }

  public String sidClientId() {
    return sidClientId_;
  }

  public void updateSidClientId(@NonNull String sidClientId) {
    Log.i(TAG, "Update sid client id");
    prefs_.edit().putString(SID_CLIENT_ID_KEY, sidClientId).apply();
  }

  public SidElkInfoProvider(@NonNull SharedPreferences prefs) {
    sidClientId_ = prefs.getString(SID_CLIENT_ID_KEY, "");
    // prefs_ must be assigned before registering, because the listener reads through it.
    prefs_ = prefs;
    prefs_.registerOnSharedPreferenceChangeListener(prefsListener_);
  }

  private String sidClientId_;
  private final SharedPreferences prefs_;
  /**
   * Kept in a field because SharedPreferences does not hold listeners strongly; a local instance
   * could be collected and stop updates.
   */
  private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener_ =
      new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
          if (SID_CLIENT_ID_KEY.equals(key)) {
            // Reloads from the preferences instead of trusting the edit, so changes made by other
            // writers of the same preferences are also picked up.
            sidClientId_ = prefs_.getString(SID_CLIENT_ID_KEY, "");
          }
        }
      };
}

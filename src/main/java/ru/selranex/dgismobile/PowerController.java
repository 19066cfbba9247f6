/*
 * Creates a screen-bright wake lock and a Wi-Fi lock once, in the constructor, and offers paired
 * Keep and Release calls that acquire and release them. Each service lookup has its own guard, so
 * a missing power or Wi-Fi service disables only that lock. After that, calls on the missing lock
 * just log a warning.
 */
package ru.selranex.dgismobile;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.util.Log;

import org.qt.core.QtApplicationBase;

public class PowerController
{
    private static final String tag = "GrymMobile";

    private PowerManager.WakeLock mBacklightLock = null;
    private WifiManager.WifiLock mWifiLock      = null;

    private PowerManager mPowerManager = null;
    private WifiManager mWifiManager = null;

    PowerController()
    {
        Log.d(tag, "Constructing PowerController");
        try
        {
            mPowerManager = (PowerManager) CurrentApplication.getContext().getSystemService(Context.POWER_SERVICE);
            if(mPowerManager != null)
                mBacklightLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, tag);
            else
                Log.w(tag, "PowerManager is null! No control over backlight or suspend.");
        }
        catch (Exception e)
        {
            Log.e(tag, "Exception in PowerController (power manager init): " + e);
        }

        try
        {
            mWifiManager = (WifiManager)CurrentApplication.getContext().getSystemService(Context.WIFI_SERVICE);
            if(mWifiManager != null)
                mWifiLock = mWifiManager.createWifiLock(QtApplicationBase.qt_android_java_get_api_level() >= 12 ?
                                                            WifiManager.WIFI_MODE_FULL_HIGH_PERF :
                                                            WifiManager.WIFI_MODE_FULL,
                                                        "GrymMobilityPowerController");
            else
                Log.w(tag, "WiFiManager is null! No control over WiFi connection state.");
        }
        catch (Exception e)
        {
            Log.e(tag, "Exception in PowerController (WiFi manager init): " + e);
        }
    }

    /**
     * Both platform locks count references by default, so each Keep call needs a matching Release.
     * A release with no acquire outstanding throws from the platform lock, and nothing here
     * catches it.
     */
    void KeepBacklight()
    {
        Log.d(tag, "KeepBacklight()");
        if(mBacklightLock != null)
            mBacklightLock.acquire();
        else
            Log.w(tag, "Tried to keep backlight while not having any control over it");
    }

    void ReleaseBacklight()
    {
        Log.d(tag, "ReleaseBacklight()");
        if(mBacklightLock != null)
            mBacklightLock.release();
        else
            Log.w(tag, "Tried to release backlight while not having any control over it");
    }

    void KeepWifi()
    {
        Log.d(tag, "KeepWifi()");
        if(mWifiLock != null)
            mWifiLock.acquire();
        else
            Log.w(tag, "Tried to keep WiFi while not having any control over it");
    }

    void ReleaseWifi()
    {
        Log.d(tag, "ReleaseWifi()");
        if(mWifiLock != null)
            mWifiLock.release();
        else
            Log.w(tag, "Tried to release WiFi while not having any control over it");
    }
}

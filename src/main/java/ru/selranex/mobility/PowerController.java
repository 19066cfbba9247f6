/*
 * Holds Android power and WiFi locks so the app can keep the screen bright, keep the CPU running
 * and keep the WiFi radio active, each through its own Keep/Release pair. The constructor creates
 * the three locks once from system services, and the methods afterwards only acquire or release
 * them. A lock that could not be created stays null, and its methods then only log a warning.
 * Platform exceptions are caught and logged, not passed to callers.
 */
package ru.selranex.mobility;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.WifiLock;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;

import org.qt.core.QtApplicationBase;

public class PowerController 
{
	private final static String tag = "GrymMobile";
	private PowerManager mPowerManager = null;
	private WifiManager mWifiManager = null;
	private WakeLock mBacklightLock = null;
	private WakeLock mPartialWakeLock = null;
	private WifiLock mWifiLock = null;
	PowerController()
	{
		Log.d(tag, "PowerController: Constructing PowerController");
		// Power and WiFi setup sit in separate try blocks, so a failure while getting the power
		// service still lets the WiFi lock be created.
		try
		{
			mPowerManager = (PowerManager) CurrentApplication.getContext().getSystemService(Context.POWER_SERVICE);
			if (mPowerManager != null) 
			{
				// ON_AFTER_RELEASE resets the user activity timer on release, so the screen stays
				// lit a little longer instead of dimming at once.
				mBacklightLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "GrymMobile");
				mPartialWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "GrymMobilePartialWake");
			}
			else
				Log.w(tag, "PowerController: PowerManager is null! No control over backlight or suspend.");
		}
		catch (Exception e)
		{
			Log.e(tag, "PowerController: Exception in PowerController (power manager init): "+e);
		}
		try
		{
			mWifiManager = (WifiManager) CurrentApplication.getContext().getSystemService(Context.WIFI_SERVICE);
			if (mWifiManager != null)
			{
				int mode = WifiManager.WIFI_MODE_FULL;
				// On API levels below 12 the lock keeps WIFI_MODE_FULL.
				if(QtApplicationBase.qt_android_java_get_api_level() >= 12)
					mode = 0x3; // WifiManager.WIFI_MODE_FULL_HIGH_PERF, available since API 12
				mWifiLock = mWifiManager.createWifiLock(mode, "GrymMobilityPowerController");
			}
			else
				Log.w(tag, "PowerController: WiFiManager is null! No control over WiFi connection state.");
		}
		catch (Exception e)
		{
			Log.e(tag, "PowerController: Exception in PowerController (WiFi manager init): "+e);
		}
	}
	
	/**
	 * Wake locks count holds by default, so two KeepBacklight calls need two ReleaseBacklight
	 * calls before the screen may dim.
	 */
	void KeepBacklight()
	{
		Log.d(tag, "PowerController: KeepBacklight()");
		if (mBacklightLock != null)
		{
			try
			{
				mBacklightLock.acquire();
			}
			catch (Exception e)
			{
				Log.e(tag, "PowerController: Exception in PowerController.KeepBacklight(): "+e);
			}
		}
		else
			Log.w(tag, "PowerController: Tried to keep backlight while not having any control over it");
	}
	
	void ReleaseBacklight()
	{
		Log.d(tag, "PowerController: ReleaseBacklight()");
		if (mBacklightLock != null)
		{
			try
			{
				// Releasing more times than acquired makes the platform throw a RuntimeException,
				// which this catch only logs.
				mBacklightLock.release();
			}
			catch (Exception e)
			{
				Log.e(tag, "PowerController: Exception in PowerController.ReleaseBacklight(): "+e);
			}
		}
		else
			Log.w(tag, "PowerController: Tried to release backlight while not having any control over it");
	}
	
	void KeepCpu()
	{
		Log.d(tag, "PowerController: KeepCpu()");
		if (mPartialWakeLock != null)
		{
			try
			{
				// A partial wake lock keeps the CPU running while the screen and keyboard may
				// still turn off.
				mPartialWakeLock.acquire();
			}
			catch (Exception e)
			{
				Log.e(tag, "PowerController: Exception in PowerController.KeepCpu(): "+e);
			}
		}
		else
			Log.w(tag, "PowerController: Tried to keep CPU while not having any control over it");
	}
	
	void ReleaseCpu()
	{
		Log.d(tag, "PowerController: ReleaseCpu()");
		if (mPartialWakeLock != null)
		{
			try
			{
				mPartialWakeLock.release();
			}
			catch (Exception e)
			{
				Log.e(tag, "PowerController: Exception in PowerController.ReleaseCpu(): "+e);
			}
		}
		else
			Log.w(tag, "PowerController: Tried to release CPU while not having any control over it");
	}
	
	void KeepWifi()
	{
		Log.d(tag, "PowerController: KeepWifi()");
		if (mWifiLock != null)
		{
			try
			{
				// The WiFi lock also counts holds by default, so each KeepWifi needs a matching
				// ReleaseWifi.
				mWifiLock.acquire();
			}
			catch (Exception e)
			{
				Log.e(tag, "PowerController: Exception in PowerController.KeepWifi(): "+e);
			}
		}
		else
			Log.w(tag, "PowerController: Tried to keep WiFi while not having any control over it");
	}
	
	void ReleaseWifi()
	{
		Log.d(tag, "PowerController: ReleaseWifi()");
		if (mWifiLock != null)
		{
			try
			{
				mWifiLock.release();
			}
			catch (Exception e)
			{
				Log.e(tag, "PowerController: Exception in PowerController.ReleaseWifi(): "+e);
			}
		}
		else
			Log.w(tag, "PowerController: Tried to release WiFi while not having any control over it");
	}
}

/*
 * Requests WiFi access point scans on a schedule and forwards each fresh result set to native code
 * through scanResultsReady. start registers this object as a receiver for scan results and for
 * WiFi, location-provider and airplane-mode changes. It then picks the interval and, when
 * canScanNow allows, starts a self-reposting runnable on the main looper. Results do not come from
 * startScan but arrive later as SCAN_RESULTS_AVAILABLE_ACTION broadcasts. State broadcasts and
 * setApplicationSuspended re-check canScanNow to start or cancel the runnable. stop unregisters
 * and cancels; cppDestroyed zeroes the pointer so results are dropped.
 */
package ru.selranex.dataproviders;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import ru.selranex.logging.Log;
import ru.selranex.dataproviders.wifiinfodata.WifiInfoData;

/**
 * Periodically sends scan requests for WiFi access points and reports results.
 *
 * API level support using BroadcastReceiver
 */
public class WifiDataProvider extends BroadcastReceiver {

	private final static String TAG = "Grym/WifiDataProvider";
	private static final long DEFAULT_INTERVAL = 10000; // 10 sec
	/**
	 * Used below API 30 in every case, and on API 30+ when the platform reports throttling or the
	 * check fails.
	 */
	private static final long THROTTLING_INTERVAL = 30000; // 30 sec
	private static final long MINIMUM_INTERVAL = 1000; // 1 sec

	private long mNativePtr = 0L;
	private WifiManager		mWifiMan = null;
	private long		 	mScanInterval = DEFAULT_INTERVAL; // in ms
	/**
	 * Set only after the receiver is registered. The runnable and setApplicationSuspended both
	 * read it.
	 */
	private boolean			mIsStarted = false;
	private boolean			mIsApplicationSuspended = false;
	private final Handler scanHandler = new Handler(Looper.getMainLooper());
	private final Runnable mScanRunnable = new Runnable() {
		@Override
		public void run() {
			// Each early return ends the chain without reposting, until updateScanningState posts
			// the runnable again after a broadcast or a suspension change.
			if (!mIsStarted) return;
			if (mWifiMan == null) {
				Log.e(TAG, "No WifiManager available");
				return;
			}
			final Context ctx = getContext();
			if (ctx == null) {
				Log.e(TAG, "Context is null in scanRunnable");
				return;
			}
			if (!canScanNow(ctx)) return;
			// A false result is only logged; the next scan is still scheduled.
			boolean success = mWifiMan.startScan();
			Log.d(TAG, "Wifi scan triggered. Success: " + success);

			scanHandler.postDelayed(this, mScanInterval);
		}
	};


	public WifiDataProvider(long nativePtr)
	{
		mNativePtr = nativePtr;

	}

	/**
	 * Checked in order: suspension, missing context or manager, WiFi off, then permissions and
	 * location setting.
	 */
	private boolean canScanNow(Context context) {
		if (mIsApplicationSuspended) return false;
		if (context == null || mWifiMan == null) return false;
		if (!mWifiMan.isWifiEnabled()) return false;
		return hasScanPermissions(context);
	}



	/**
	 * On a device at exactly API 28, coarse or fine location is enough, whatever the target SDK.
	 * Elsewhere, a target SDK of 29 or more requires fine location. Example: an app targeting 29
	 * on API 29 with only coarse location gets false. On every branch, CHANGE_WIFI_STATE and the
	 * location setting are required as well.
	 */
	private boolean hasScanPermissions(Context context) {
		if (context == null) return false;

		boolean locationEnabled = isLocationEnabled(context);
		boolean hasFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		boolean hasCoarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		final boolean hasChangeWifi = ContextCompat.checkSelfPermission(context, Manifest.permission.CHANGE_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
		final int applicationTargetSdkVersion = context.getApplicationInfo().targetSdkVersion;

		
		if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.P) {
			return hasChangeWifi && locationEnabled && (hasFineLocation || hasCoarseLocation); // Дополнительно для Android 9: нужно chargeWifi  +  locationEnabled
		} else if (applicationTargetSdkVersion >= Build.VERSION_CODES.Q) {
			return hasChangeWifi && locationEnabled && hasFineLocation;  // Пильнуть: для targetSdkVersion>=29  -нужно ACCESS_FINE_LOCATION  + chargeWifi
		} else {
			return hasChangeWifi && locationEnabled && (hasFineLocation || hasCoarseLocation);
		}

	}

	/**
	 * A missing LocationManager, or any Throwable from the call, yields false, which then blocks
	 * scanning.
	 */
	public static boolean isLocationEnabled(final Context context) {
		try {
			LocationManager locManager = (LocationManager)context.getSystemService(android.content.Context.LOCATION_SERVICE);

			if (locManager != null){
				return locManager.isLocationEnabled();
			}
		}
		catch (Throwable t) {
			Log.e(TAG, "isLocationEnabled exception", t);	
		}
		return false;
	}

	/**
	 * Synchronized with cppDestroyed, so the pointer cannot be cleared between the zero check and
	 * the native call. An empty result list is still sent.
	 */
	private synchronized void onScanResultsAvailable() {
		if (mWifiMan == null) {
			Log.e(TAG, "No WifiManager available");
			return;
		}

		if (mNativePtr == 0L) {
			Log.w(TAG, "Native pointer is null, skipping scanResultsReady");
			return;
		}


		Collection<ScanResult> scanResults = mWifiMan.getScanResults();
		if (scanResults != null) {
			Collection<WifiInfoData> infos = scanResults.stream()
					.map(WifiInfoData::new).collect(Collectors.toList());

			// The cast holds because Collectors.toList produces a List.
			scanResultsReady(mNativePtr, (List<WifiInfoData>)infos);
		}

	}

	private void startPeriodicScan() {
		// Removing first keeps repeated broadcasts from starting parallel chains. post runs a scan
		// at once instead of waiting one interval.
		scanHandler.removeCallbacks(mScanRunnable);
		scanHandler.post(mScanRunnable);
	}


	private void stopPeriodicScan() {
		scanHandler.removeCallbacks(mScanRunnable);
	}

	/**
	 * Adjusts scan interval based on Android version and throttling status.
	 *
	 * Strategy:
	 * - below API 30: use THROTTLING_INTERVAL=30 sec
	 * - API 30+ (Android 11+): if throttling is enabled, use THROTTLING_INTERVAL=30 sec, otherwise mScanInterval with lower limit 1 second
	 */
	private void updateScanIntervalBasedOnThrottling(Context context, long scanIntervalMs) {
		// The clamp comes first, then throttling may override it. For example, on API 30+ a 500 ms
		// request becomes 1000 ms, a 5000 ms request stays 5000 ms, and throttling turns either
		// into 30000 ms. Below API 30 the value is always 30000 ms.
		mScanInterval = Math.max(WifiDataProvider.MINIMUM_INTERVAL, scanIntervalMs);


		if (android.os.Build.VERSION.SDK_INT >= 30) {
			// API 30+ (Android 11+) - can check throttling status via WifiManager (API 30+)
			try {
				if (mWifiMan != null) {
					// isScanThrottleEnabled exists only from API 30, hence the version check
					// above.
					boolean throttlingEnabled = mWifiMan.isScanThrottleEnabled();
					if (throttlingEnabled) {
						mScanInterval = WifiDataProvider.THROTTLING_INTERVAL; // 30 secs (2 scans per minute)
					}
					Log.d(TAG, "Scan throttling (API >= 30): " + throttlingEnabled + ", interval: " + mScanInterval + " ms");
				}
			} catch (Exception e) {
				// Fallback on exceptions
				Log.e(TAG, "Failed to check scan throttling", e);
				// assume throttling
				mScanInterval = WifiDataProvider.THROTTLING_INTERVAL; // 30 secs (2 scans per minute)
			}
		}
		else{
			mScanInterval = WifiDataProvider.THROTTLING_INTERVAL; // 30 secs (2 scans per minute)
			Log.d(TAG, "Android >= 9 (API >= 28): setting scan interval to " + mScanInterval + " ms");
		}
	}

	/**
	 * Runs on every state broadcast and suspension change. A fresh post triggers an immediate scan
	 * when scanning is allowed.
	 */
	private void updateScanningState() {
		if (canScanNow(getContext())) {
			startPeriodicScan();
		} else {
			stopPeriodicScan();
		}
	}




	// Вызывается из нативного кода, когда нативная часть разрушается.
	public synchronized void cppDestroyed()
	{
		// Scans keep being requested until stop; their results are then dropped in
		// onScanResultsAvailable.
		mNativePtr = 0L;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) return;
		String action = intent.getAction();
		if (action == null) return;


		// These broadcasts can change whether canScanNow passes, so they restart or cancel the
		// scan chain.
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action) || LocationManager.PROVIDERS_CHANGED_ACTION.equals(action) || Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
			updateScanningState();
			return;
		}

		if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
			// A false extra means no new results were produced, so cached results from an earlier
			// scan are not resent.
			if (intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) {
				onScanResultsAvailable();
			}
			else {
				Log.d(TAG, "Scan broadcast but results is not updated");
			}
			return;
		}


	}


	public synchronized void setApplicationSuspended(boolean suspended) {
		// Repeating the same value does nothing.
		if (mIsApplicationSuspended == suspended) return;
		this.mIsApplicationSuspended = suspended;
		Log.d(TAG, "Application activity state changed: suspended=" + suspended);
		// Before start, only the flag is stored; canScanNow applies it once start runs.
		if (mIsStarted) {
			updateScanningState();
		}
	}

	// Вызывается из нативного кода, регистрирует ресивер, возвращает "успешно / неуспешно".
	public synchronized boolean start(long scanIntervalMs)
	{
		// A repeat call returns true and keeps the earlier interval.
		if (mIsStarted) {
			Log.w(TAG, "Already started");
			return true;
		}

		try{
			final Context ctx = getContext();
			if (ctx == null) {
				Log.e(TAG, "Context is null in start()");
				return false;
			}

			mWifiMan	= (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (mWifiMan == null) {
				Log.e(TAG, "No WifiManager available on start");
				return false;
			}


			updateScanIntervalBasedOnThrottling(ctx, scanIntervalMs);

			IntentFilter filter = new IntentFilter();
			filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
			filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			// From API 33 the flag keeps the receiver not exported while system broadcasts still
			// reach it.
			if (android.os.Build.VERSION.SDK_INT >= 33) {
				ctx.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
			}
			else {
				ctx.registerReceiver(this, filter);
			}
			// Must be set before updateScanningState, because the runnable returns at once while
			// the flag is false.
			mIsStarted = true;
			updateScanningState();
			return true;
		}
		catch (Throwable t)
		{
			Log.e(TAG, "Exception while starting", t);
		}
		return false;
	}


	// Вызывается из нативного кода, убить в этом классе все что требуется.
	public synchronized void stop()
	{
		if (!mIsStarted) {
			Log.w(TAG, "Is not started");
			return;
		}

		Log.d(TAG, "stop");

		try {

			// The chain is cancelled first, so no scan is requested while the receiver is being
			// removed.
			stopPeriodicScan();
			final Context ctx = getContext();
			if (ctx != null) {
				ctx.unregisterReceiver(this);
			}
		} catch (Throwable e) {

			Log.e(TAG, "Exception while stopping", e);
		}
		finally {
			// Reset in finally, so a failed unregister still lets start run again.
			mIsStarted = false;
		}
	}

	private native Context getContext();


	/**
	 * Receives the converted access point list and the native pointer.
	 */
	private native void scanResultsReady(long ptr, List<WifiInfoData> wifiList);
	
}

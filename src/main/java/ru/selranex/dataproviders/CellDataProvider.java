/*
 * Gathers cell tower data from the Android TelephonyManager and passes it to native code through
 * scanResultsReady, together with the native pointer given at construction. Two sources trigger
 * scanCell: a runnable on the main looper that reposts itself every mScanInterval, and a
 * PhoneStateListener on its own looper thread that scans on each signal strength change. start
 * sets both up and stop tears both down. cppDestroyed clears the pointer under mNativeLock, so no
 * report reaches native code afterwards. The Context is fetched from native getContext on each
 * use.
 */
package ru.selranex.dataproviders;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ru.selranex.logging.Log;
import ru.selranex.dataproviders.cellinfodata.CdmaCellInfoData;
import ru.selranex.dataproviders.cellinfodata.CellInfoData;
import ru.selranex.dataproviders.cellinfodata.GsmCellInfoData;
import ru.selranex.dataproviders.cellinfodata.LteCellInfoData;
import ru.selranex.dataproviders.cellinfodata.NrCellInfoData;
import ru.selranex.dataproviders.cellinfodata.TdscdmaCellInfoData;
import ru.selranex.dataproviders.cellinfodata.WcdmaCellInfoData;

/**
 * Collect information about connected cell station by TelephonyManager.listen thread,
 * and pass it to native with CellDataProvider.scanResultsReady
 */
public class CellDataProvider
{
	private final static String TAG = "Grym/CellDataProvider";
	private Long mNativePtr = 0L; // Будет доступен из всех потоков
	private TelephonyManager mManager = null;
	private CellListenerImpl mListener = null;
	private Thread mListenerThread = null;
	/**
	 * Volatile because the listener thread writes it and stop reads it on the caller's thread.
	 */
	private volatile Looper mListenerLooper = null;
	/**
	 * Guards mNativePtr: cppDestroyed cannot clear the pointer while reportDataCellInfo is between
	 * its zero check and the native call.
	 */
	private final Object mNativeLock = new Object();

	private static final long DEFAULT_INTERVAL = 10000; // 10 sec
	private static final long MINIMUM_INTERVAL = 1000; // 1 sec

	/**
	 * Clamped in start to at least MINIMUM_INTERVAL, so a request of 200 ms becomes 1000 ms.
	 */
	private long mScanInterval = DEFAULT_INTERVAL;
	private final Handler scanHandler = new Handler(Looper.getMainLooper());

	private final Runnable mScanRunnable = new Runnable() {
		@Override
		public void run() {
			scanCell();
			// The repost comes after the scan, so the delay counts from the end of each scan; only
			// removeCallbacks breaks the chain.
			scanHandler.postDelayed(this, mScanInterval);
		}
	};


	public CellDataProvider(long nativePtr)
	{
		mNativePtr = nativePtr;

		// On any failure mManager stays null, so scanCell reports nothing and the listener thread
		// exits without listening.
		try {
			final Context mCtx = getContext();
			if (mCtx != null) {
				mManager = (TelephonyManager) mCtx.getSystemService(Context.TELEPHONY_SERVICE);
			}
		}
		catch (Throwable e)
		{
			Log.e(TAG, "Exception while creating: ", e);
		}
	}

	public class CellListenerImpl extends PhoneStateListener {
		private CellListenerImpl() {}

		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength)
		{
			super.onSignalStrengthsChanged(signalStrength);
			Log.d(TAG, "onSignalStrengthsChanged: " + signalStrength.toString());
			// scanCell is synchronized on this object, so scans from this thread, the main-thread
			// runnable, start and stop run one at a time.
			scanCell();
		}
	}

	private void reportDataCellInfo(List<CellInfo> allCellInfo)
	{
		// Builds a wrapper for each recognised CellInfo subtype. Unknown types are skipped, and an
		// entry that throws is logged and skipped without dropping the rest.
		synchronized (mNativeLock){
			ArrayList<CellInfoData> cellInfoDataList = new ArrayList<>();
			for (CellInfo msg: allCellInfo) {
				try {
					final int currentapiVersion = android.os.Build.VERSION.SDK_INT;
					CellInfoData newCellInfo = null;
					if(msg instanceof CellInfoCdma) {
						newCellInfo = new CdmaCellInfoData((CellInfoCdma) msg);
					}
					else if(msg instanceof CellInfoGsm) {
						newCellInfo = new GsmCellInfoData((CellInfoGsm) msg);
					}
					else if(msg instanceof CellInfoLte) {
						newCellInfo = new LteCellInfoData((CellInfoLte) msg);
					}
					if (msg instanceof CellInfoWcdma) {
						newCellInfo = new WcdmaCellInfoData((CellInfoWcdma) msg);
					}
					// The NR and TD-SCDMA classes exist only from API 29 (Q), so they are tested
					// only there.
					if (currentapiVersion >= android.os.Build.VERSION_CODES.Q) {
						if(msg instanceof CellInfoNr) {
							newCellInfo = new NrCellInfoData((CellInfoNr) msg);
						}
						else if(msg instanceof CellInfoTdscdma) {
							newCellInfo = new TdscdmaCellInfoData((CellInfoTdscdma) msg);
						}
					}
					if (newCellInfo != null) {
						cellInfoDataList.add(newCellInfo);
					}
				}
				catch (Throwable t)
				{
					Log.e(TAG, "Failed to parse CellInfo", t);
				}
			}

			// Zero means cppDestroyed has run. A list that ends up empty after conversion is still
			// sent.
			if (mNativePtr != 0L) {
				scanResultsReady(mNativePtr, cellInfoDataList);
			}
		}
	}

	synchronized private void scanCell() {
		try {
			final TelephonyManager manager = mManager;
			final Context ctx = getContext();

			List<CellInfo> allCellInfo = null;
			if (manager != null && ctx != null) {
				// Without ACCESS_COARSE_LOCATION, allCellInfo stays null and the scan reports
				// nothing.
				if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					allCellInfo = manager.getAllCellInfo();
					Log.d(TAG, "Cell scan triggered.");
				}
			}
			if (allCellInfo != null && !allCellInfo.isEmpty()) {
				reportDataCellInfo(allCellInfo);
			}
		} catch (Throwable e) {
			Log.e(TAG, "Failed to request data", e);
		}
	}

	private void startPeriodicScan() {
		// Removing first keeps a single repost chain even if this runs twice.
		scanHandler.removeCallbacks(mScanRunnable);
		scanHandler.post(mScanRunnable);
	}

	private void stopPeriodicScan() {
		scanHandler.removeCallbacks(mScanRunnable);
	}

	// Вызывается из нативного кода, когда нативная часть разрушается.
	public void cppDestroyed()
	{
		Log.d(TAG, "cppDestroyed");
		synchronized (mNativeLock) {
			mNativePtr = 0L;
		}
		// With the manager cleared, later scans find nothing, and stop skips its
		// listen(LISTEN_NONE) call.
		mManager = null;
	}

	// Вызывается из нативного кода, создает отдельный тред и слушателя.
	// Возвращает "успешно / неуспешно"
	public synchronized boolean start(long scanIntervalMs)
	{
		// A repeat call returns true and ignores the new interval.
		if (mListenerThread != null) {
			Log.d(TAG, "Already started");
			return true;
		}
		mScanInterval = Math.max(MINIMUM_INTERVAL, scanIntervalMs);

		try {

			Runnable listenerTask = new Runnable(){
				@Override
				public void run() {

					if (mManager != null) {
						try {

							// A looper is needed because the listener is built on this thread and
							// gets its callbacks here. Publishing it lets stop quit the loop.
							Looper.prepare();
							mListenerLooper = Looper.myLooper();

							mListener = new CellListenerImpl();
							mManager.listen(mListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
							// If stop interrupted the thread before this point, the loop is
							// skipped. Thread.interrupted also clears the flag.
							if (!Thread.interrupted()) {
								Looper.loop();
							}
							// Reached after stop quits the looper or the loop is skipped, so
							// listening always ends on this thread.
							mManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
						} catch (Throwable t) {
							Log.e(TAG, "Failed to start TelephonyManager listener", t);
						}
					}
				}
			};

			mListenerThread = new Thread(listenerTask, "Listen TelephonyManager");
			mListenerThread.start();

			// The first scan is posted at once, even if the listener thread failed to listen.
			startPeriodicScan();
			Log.d(TAG, "Start cell data scanning with scan interval: " + mScanInterval + " ms");
			return true;
		} catch (Throwable e) {
			Log.e(TAG, "Exception while starting: ", e);
			return false;
		}
	}

	// Вызывается из нативного кода, убить в этом классе все что требуется.
	public synchronized void stop()
	{
		if (mListenerThread == null) {
			Log.w(TAG, "Is not started");
			return;
		}

		Log.d(TAG, "stop");

		try {
			if (mManager != null && mListener != null) {
				mManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
			}

			// The interrupt covers a thread that has not reached Looper.loop yet; quit ends a loop
			// already running. join waits at most 300 ms, so the thread may still be alive after
			// stop returns.
			mListenerThread.interrupt();
			if (mListenerLooper != null) {
				mListenerLooper.quit();
			}

			if (mListenerThread != null && mListenerThread.isAlive()) {
				mListenerThread.join(300);
			}
			stopPeriodicScan();
		} catch (SecurityException se) {
			Log.e(TAG, "Failed to stop", se);
		} catch (InterruptedException ie) {
			Log.e(TAG, "Exception in stop: " + ie);
		} catch (Throwable t) {
			Log.e(TAG, "Unexpected exception in stop: ", t);
		} finally {
			// Cleared in finally, so start can run again even after a failed stop.
			mListenerThread = null;
			mListenerLooper = null;
		}
	}

	private native Context getContext();


	/**
	 * Receives the converted list and the native pointer.
	 */
	private native void scanResultsReady(long ptr, List<CellInfoData> list);

}

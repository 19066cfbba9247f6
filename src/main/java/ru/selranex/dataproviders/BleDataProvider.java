/*
 * Runs Bluetooth LE scans on the main looper and hands each batch of results, wrapped in one JSON
 * package, to native code through bleDataReceived with the stored native pointer. Regular scanning
 * merges all ID-keyed subscriptions into one mode, interval and duration, and repeats a cycle:
 * scanStartRunnable starts a scan, and scanStopRunnable stops it after the duration, flushes the
 * buffer and schedules the next start after the interval. A filtered continuous scan can replace
 * that cycle while continuousActive_ is set; the regular runnables then return early and
 * continuousReportRunnable flushes on a timer instead. scanBuffer collects results between
 * flushes, keyed by device address and then by manufacturer data string.
 */
package ru.selranex.dataproviders;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.logging.Log;

/**
 * Provides BLE data via Java and sends aggregated JSON package
 * to a native handler via JNI.
 * Supports two usage modes:
 *  1) Legacy subscription mode via start()/stop() methods.
 *  2) New ID-based subscribe()/unsubscribe() mode with aggregated scan parameters.
 */
public class BleDataProvider {
    private static final String TAG = "Grym/BleDataProvider";

    /**
     * Receives each flushed package as a JSON string together with the pointer given to the
     * constructor; sendBufferedPackage calls it from runnables on the main looper.
     */
    public native void bleDataReceived(long controllerPtr, String bleData);
    /**
     * Called only from stopAll, after every subscription and any continuous scan have been
     * dropped, so native code learns that all scanning has ended.
     */
    public native void notifyForcedStop(long controllerPtr);

    private BluetoothAdapter bluetoothAdapter_;
    /**
     * Cached by initializeBluetooth and reused for every start and stop; cleared together with the
     * adapter when the adapter is found disabled.
     */
    private BluetoothLeScanner bluetoothLeScanner_;

    private static final int REQUEST_ENABLE_BLUETOOTH_CODE = 11;
    /**
     * Native controller pointer, set in the constructor and passed back on every JNI callback.
     */
    private volatile long nativePtr_ = 0;
    /**
     * Random per instance, sent as session_id in every package.
     */
    private final String sessionId_;
    /**
     * Manufacturer, model, Android release and build ID, sent as scanner.id in every package.
     */
    private final String scannerId_;

    // Scan buffer state
    private final java.util.concurrent.ConcurrentHashMap<String, java.util.concurrent.ConcurrentHashMap<String, JSONObject>> scanBuffer = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Every scan runnable is posted here, so starting, stopping and flushing run one at a time on
     * the main thread; the synchronized public methods add and remove callbacks on this queue.
     */
    private final Handler scanHandler = new Handler(Looper.getMainLooper());

    // Scan parameters (aggregated)
    private int scanMode_ = ScanSettings.SCAN_MODE_BALANCED;
    /**
     * Aggregated values set by recomputeAggregatedParams: the wait between a scan stop and the
     * next start, and how long each scan runs; these defaults hold until the first subscription.
     */
    private long scanIntervalMs_ = 10_000;
    private long scanDurationMs_ = 3_000;

    // Subscription model
    private final java.util.concurrent.ConcurrentHashMap<String, Subscription> subscriptions_ = new java.util.concurrent.ConcurrentHashMap<>();

    // Legacy subscription id (for start(...))
    private String legacySubscriptionId_ = null;

    // Continuous scan mode (iBeacon-specific)
    private volatile boolean continuousActive_ = false;
    /**
     * Handed out by startContinuousScan and checked by stopContinuousScan; null while no
     * continuous scan runs.
     */
    private String continuousSubscriptionId_ = null;
    private long continuousReportIntervalMs_ = 10_000; // Actual desired user interval
    /**
     * Decremented by getContinuousReportIntervalMs on each call; while it is above zero, the next
     * report is scheduled after CONTINUOUS_SCAN_STARTING_INTERVAL_MS.
     */
    private long continuousReportWarmupTimesCount_ = 0; // Number of warm-up reports with 1s cadence
    private static final int CONTINUOUS_SCAN_STARTING_INTERVAL_MS = 1000; // Fixed fast warm-up interval

    /**
     * Used with IBEACON_DATA_PREFIX by buildScanFilters to match manufacturer data in the
     * continuous scan.
     */
    private static final int IBEACON_MANUFACTURER_ID = 0x004C;
    // Manufacturer data prefix matched by the continuous scan filter
    private static final byte[] IBEACON_DATA_PREFIX = {0x02, 0x15};

    // --- Runnables ---
    private final Runnable continuousReportRunnable = new Runnable() {
        @Override
        public void run() {
            if (!continuousActive_) return; // Stop chain if inactive
            // Reports buffered results, then re-posts itself with a delay from
            // getContinuousReportIntervalMs, so the warm-up reports come before the user interval.
            sendBufferedPackage();
            scanHandler.postDelayed(this, getContinuousReportIntervalMs());
        }
    };

    private final Runnable scanStartRunnable = new Runnable() {
        @Override
        public void run() {
            // Continuous mode owns the scanner; returning here also ends the regular chain until
            // stopContinuousScan posts a new start.
            if (continuousActive_) {
                Log.d(TAG, "scanStartRunnable skipped: continuous scan active");
                return;
            }
            // With no subscriptions the chain ends here; subscribe posts a new start when the
            // first one arrives.
            if (subscriptions_.isEmpty()) {
                Log.d(TAG, "No subscribers, not starting scan");
                return;
            }
            // Losing Bluetooth between cycles ends all subscriptions, and stopAll notifies native
            // code.
            if (!initializeBluetooth()) {
                Log.w(TAG, "Stopping BLE scan: Bluetooth adapter unavailable");
                stopAll();
                return;
            }
            ScanSettings settings = new ScanSettings.Builder().setScanMode(scanMode_).build();
            // Leftovers from an interrupted scan are dropped, so each package covers one scan
            // window.
            scanBuffer.clear();
            try {
                // A null filter list asks the scanner for all advertisements.
                bluetoothLeScanner_.startScan(null, settings, scanCallback);
                Log.d(TAG, "Scan started (duration " + scanDurationMs_ + " ms)");
            } catch (SecurityException se) {
                Log.e(TAG, "SecurityException: missing BLUETOOTH_SCAN permission", se);
            } catch (IllegalStateException ise) {
                Log.e(TAG, "IllegalStateException: Bluetooth stack may be in a bad state", ise);
            } catch (Throwable t) {
                Log.e(TAG, "Unexpected exception while starting scan", t);
            }
            // The stop is scheduled even when startScan threw, so the cycle keeps repeating and
            // tries again after the interval.
            scanHandler.postDelayed(scanStopRunnable, scanDurationMs_);
        }
    };

    private final Runnable scanStopRunnable = new Runnable() {
        @Override
        public void run() {
            if (continuousActive_) {
                Log.d(TAG, "scanStopRunnable skipped: continuous scan active");
                return;
            }
            Log.d(TAG, "scanStopRunnable");
            // Checks only the cached adapter; an adapter that was never initialized also counts as
            // disabled and ends all subscriptions.
            if (!isBluetoothAdapterEnabled()) {
                Log.w(TAG, "Stopping BLE scan: Bluetooth adapter disabled");
                stopAll();
                return;
            }
            if (bluetoothLeScanner_ != null) {
                try {
                    bluetoothLeScanner_.stopScan(scanCallback);
                } catch (Throwable t) {
                    Log.e(TAG, "Exception while stopping BluetoothLeScanner: " + t, t);
                }
            }
            Log.d(TAG, "Scan stopped");
            // Results of the finished window are sent before the next start clears the buffer.
            sendBufferedPackage();
            if (!subscriptions_.isEmpty()) {
                // One full cycle lasts duration plus interval; with 3 000 ms and 10 000 ms, a scan
                // starts about every 13 s.
                scanHandler.postDelayed(scanStartRunnable, scanIntervalMs_);
            } else {
                Log.d(TAG, "No subscribers, not scheduling further scans");
            }
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            try {
                // Builds one signal object per advertisement; when the device name is null,
                // Android's JSONObject.put leaves the device_name key out.
                BluetoothDevice device = result.getDevice();
                JSONObject signalData = new JSONObject();
                String deviceId = device.getAddress();
                signalData.put("device_id", deviceId);
                signalData.put("device_name", device.getName());
                signalData.put("rssi", result.getRssi());
                signalData.put("timestamp", System.currentTimeMillis());
                signalData.put("is_connectable", result.isConnectable());
                int txPower = result.getTxPower();
                // tx_power_level is always present, as JSON null when the advertisement carries no
                // value.
                if (txPower != ScanResult.TX_POWER_NOT_PRESENT) {
                    signalData.put("tx_power_level", txPower);
                } else {
                    signalData.put("tx_power_level", JSONObject.NULL);
                }
                if (result.getScanRecord() != null) {
                    android.util.SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerSpecificData();
                    if (manufacturerData != null && manufacturerData.size() > 0) {
                        // Only the first manufacturer entry is used; SparseArray keeps keys in
                        // ascending order, so that entry has the lowest ID.
                        int mid = manufacturerData.keyAt(0);
                        // Swaps the two low bytes of the ID: 0x1234 becomes 0x3412.
                        int swappedId = ((mid & 0xFF00) >> 8) | ((mid & 0x00FF) << 8);
                        byte[] data = manufacturerData.valueAt(0);
                        // Four hex digits of the swapped ID followed by the data bytes: ID 0x1234
                        // with bytes 0A FF gives 34120AFF.
                        String formatted = String.format("%04X", swappedId & 0xFFFF) + bytesToHexCompact(data);
                        signalData.put("manufacturer_data", formatted);
                    }
                }
                // Results without manufacturer data use the empty string as their key, so they
                // still get one slot per device.
                String manufacturerPayload = signalData.optString("manufacturer_data", "");
                // One slot per device address and payload: a later result for the same pair
                // replaces the earlier one, so a package holds only the latest reading of each
                // pair.
                java.util.concurrent.ConcurrentHashMap<String, JSONObject> deviceMap = scanBuffer.computeIfAbsent(deviceId, k -> new java.util.concurrent.ConcurrentHashMap<>());
                deviceMap.put(manufacturerPayload, signalData);
            } catch (JSONException e) {
                Log.e(TAG, "Error in scan result", e);
            }
        }
    };

    /**
     * Used by the continuous scan only: an empty filter, which matches any advertisement, and a
     * filter that requires manufacturer ID IBEACON_MANUFACTURER_ID with data starting with both
     * bytes of IBEACON_DATA_PREFIX; the 0xFF mask compares every bit.
     */
    private List<ScanFilter> buildScanFilters() {
        ArrayList<ScanFilter> filters = new ArrayList<>();
        filters.add(new ScanFilter.Builder().build());
        filters.add(
            new ScanFilter.Builder()
                .setManufacturerData(IBEACON_MANUFACTURER_ID, IBEACON_DATA_PREFIX, new byte[]{(byte) 0xFF, (byte) 0xFF})
                .build()
        );
        return filters;
    }

    /**
     * Uppercase hex, two digits per byte and no separators; Formatter prints a negative byte
     * unsigned, so (byte) 0xFF gives FF. Null gives the empty string.
     */
    private String bytesToHexCompact(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    /**
     * Only stores identifiers; the Bluetooth objects are acquired later by initializeBluetooth.
     */
    public BleDataProvider(long nativePtr) {
        nativePtr_ = nativePtr;
        sessionId_ = java.util.UUID.randomUUID().toString();
        scannerId_ = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL +
                ";Android " + android.os.Build.VERSION.RELEASE + ";" + android.os.Build.ID;
    }

    public void cppDestroyed() {}

    /**
     * Reads only the cached adapter and never initializes it, so it returns false until
     * initializeBluetooth has succeeded at least once.
     */
    public boolean isBluetoothAdapterEnabled() {
        if (bluetoothAdapter_ == null) {
            Log.w(TAG, "Bluetooth not available");
            return false;
        }
        if (!bluetoothAdapter_.isEnabled()) {
            Log.i(TAG, "Bluetooth disabled");
            return false;
        }
        return true;
    }

    /**
     * Initializes bluetooth adapter and scanner if needed.
     * Returns true if ready, false otherwise.
     */
    private boolean initializeBluetooth() {
        if (bluetoothAdapter_ != null && bluetoothLeScanner_ != null) {
            // Re-validate existing objects to catch adapter disabled state
            if (!bluetoothAdapter_.isEnabled()) {
                bluetoothAdapter_ = null;
                bluetoothLeScanner_ = null;
                return false;
            }
            return true;
        }
        // The running activity is needed for the permission check and the system service; without
        // it, nothing is cached and false is returned.
        GrymMobileActivity activity = GrymMobileActivity.getInstance();
        if (activity == null) {
            Log.e(TAG, "Cannot initialize Bluetooth: activity instance is null");
            return false;
        }
        // On Android 12+ ensure BLUETOOTH_SCAN permission
        if (android.os.Build.VERSION.SDK_INT >= 31 &&
                activity.checkSelfPermission(android.Manifest.permission.BLUETOOTH_SCAN) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "BLUETOOTH_SCAN permission not granted");
            return false;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Log.e(TAG, "BluetoothManager is null");
            return false;
        }
        // The adapter is cached even when disabled, but the fast path above needs both objects, so
        // a later call repeats this lookup.
        bluetoothAdapter_ = bluetoothManager.getAdapter();
        if (bluetoothAdapter_ == null || !bluetoothAdapter_.isEnabled()) {
            Log.w(TAG, "BluetoothAdapter is null or disabled");
            return false;
        }
        bluetoothLeScanner_ = bluetoothAdapter_.getBluetoothLeScanner();
        if (bluetoothLeScanner_ == null) {
            Log.e(TAG, "BluetoothLeScanner is null");
            return false;
        }

        return true;
    }

    /**
     * New ID-based subscribe API. Returns the new subscription ID.
     */
    public synchronized String subscribe(int mode, long intervalMs, long durationMs) {
        // Each call adds a separate subscription under a fresh random ID, even for identical
        // parameters.
        String id = UUID.randomUUID().toString();
        subscriptions_.put(id, new Subscription(mode, intervalMs, durationMs));
        // Recomputed before the continuous check, so the aggregate is current when regular
        // scanning resumes.
        boolean changed = recomputeAggregatedParams();
        if (continuousActive_) {
            // In continuous mode we don't auto-report from this subscription change.
            Log.d(TAG, "Subscription added while continuous scan active; normal scheduling paused");
            return id;
        }
        // A size of 1 means the regular cycle was idle, so it is started at once instead of
        // rescheduled.
        if (subscriptions_.size() == 1) {
            Log.d(TAG, "First subscriber added, start scanning");
            if (initializeBluetooth()) {
                scanHandler.post(scanStartRunnable);
            } else {
                // stopAll also removes the subscription just added and notifies native code, yet
                // the ID is still returned to the caller.
                stopAll();
                Log.w(TAG, "Cannot start scanning: Bluetooth initialization failed");
            }
        } else if (changed) {
            Log.d(TAG, "Scan parameters updated by new subscriber, reschedule");
            reschedule();
        }
        return id;
    }

    /**
     * Unsubscribe by ID.
     */
    public synchronized void unsubscribe(String id) {
        if (id == null) return;
        // Unknown IDs change nothing. Removing the last subscription stops the cycle and clears
        // the buffer but leaves a continuous scan running; otherwise the cycle restarts only when
        // the aggregate changed.
        if (subscriptions_.remove(id) != null) {
            // Keeps start() and stop() from treating a subscription removed by ID as still
            // present.
            if (id.equals(legacySubscriptionId_)) {
                legacySubscriptionId_ = null;
            }
            if (subscriptions_.isEmpty()) {
                if (!continuousActive_) {
                    internalStopScanning();
                    Log.d(TAG, "Last subscriber removed, scanning fully stopped");
                }
            } else {
                boolean changed = recomputeAggregatedParams();
                if (changed && !continuousActive_) {
                    Log.d(TAG, "Scan parameters updated after unsubscribe, reschedule");
                    reschedule();
                }
            }
        }
    }

    /**
     * Legacy API (start). Internally implemented using subscribe()/unsubscribe().
     */
    public synchronized void start(int mode, long intervalMs, long durationMs) {
        // Replaces the previous legacy subscription; if it was the only one, scanning stops here
        // and subscribe starts it again with the new parameters.
        if (legacySubscriptionId_ != null) {
            unsubscribe(legacySubscriptionId_);
        }
        String id = subscribe(mode, intervalMs, durationMs);
        legacySubscriptionId_ = id;
    }

    /**
     * Legacy API (stop). Removes subscription previously created via start().
     */
    public synchronized void stop() {
        // Subscriptions made through subscribe() are kept; only the legacy one is removed.
        if (legacySubscriptionId_ != null) {
            unsubscribe(legacySubscriptionId_);
        }
    }

    /**
     * Force full stop and clear all subscriptions.
     */
    public synchronized void stopAll() {
        // Also ends a continuous scan and cancels every queued runnable before notifying native
        // code; the runnables call this on the main thread too.
        subscriptions_.clear();
        continuousActive_ = false;
        continuousSubscriptionId_ = null;
        internalStopScanning();
        notifyForcedStop(nativePtr_);
    }

    /** Compute aggregated scan parameters from current subscriptions. Returns true if changed. */
    private boolean recomputeAggregatedParams() {
        // The highest mode, shortest interval and longest duration win, so no subscriber gets a
        // longer gap or a shorter scan than it asked for: (mode 0, 10 000 ms, 3 000 ms) and (mode
        // 2, 5 000 ms, 1 000 ms) give mode 2, 5 000 ms, 3 000 ms.
        int prevMode = scanMode_;
        long prevInterval = scanIntervalMs_;
        long prevDuration = scanDurationMs_;
        if (subscriptions_.isEmpty()) {
            // Leave last known params; parameters will be recomputed when next subscription arrives
            return false;
        }
        int maxMode = Integer.MIN_VALUE;
        long minInterval = Long.MAX_VALUE;
        long maxDuration = Long.MIN_VALUE;
        for (Subscription s : subscriptions_.values()) {
            if (s.mode > maxMode) maxMode = s.mode;
            if (s.interval < minInterval) minInterval = s.interval;
            if (s.duration > maxDuration) maxDuration = s.duration;
        }
        if (maxMode == Integer.MIN_VALUE) maxMode = ScanSettings.SCAN_MODE_BALANCED;
        if (minInterval == Long.MAX_VALUE) minInterval = 10_000;
        if (maxDuration == Long.MIN_VALUE) maxDuration = 3_000;
        scanMode_ = maxMode;
        scanIntervalMs_ = minInterval;
        scanDurationMs_ = maxDuration;
        return (prevMode != scanMode_ || prevInterval != scanIntervalMs_ || prevDuration != scanDurationMs_);
    }

    /** Reschedule scanning with current aggregated parameters. */
    private void reschedule() {
        // A running scan is stopped, pending start and stop runnables are dropped, and a new start
        // is posted at once; that start clears the results of the interrupted scan without sending
        // them.
        if (continuousActive_) {
            Log.d(TAG, "Reschedule skipped: continuous scan active");
            return;
        }
        try {
            if (bluetoothLeScanner_ != null && isBluetoothAdapterEnabled()) {
                bluetoothLeScanner_.stopScan(scanCallback);
            }
        } catch (Throwable t) {
            Log.w(TAG, "Exception while stopping scan upon rescheduling ", t);
        }
        scanHandler.removeCallbacks(scanStartRunnable);
        scanHandler.removeCallbacks(scanStopRunnable);
        scanHandler.post(scanStartRunnable);
    }

    /**
     * Internally stops current scan cycles and clears buffers.
     */
    private void internalStopScanning() {
        // Removes all three runnables, so both the regular cycle and the continuous reports end;
        // buffered results are dropped without a package.
        scanHandler.removeCallbacks(continuousReportRunnable);
        scanHandler.removeCallbacks(scanStartRunnable);
        scanHandler.removeCallbacks(scanStopRunnable);
        internalStopScannerOnly();
        scanBuffer.clear();
        Log.i(TAG, "Scanning stopped");
    }

    /**
     * Each call uses up one warm-up step. With reportIntervalMs 5 000 the count starts at 5,
     * giving reports at 1, 2, 3, 4 and 5 s, then every 5 s. Below 1 000 ms the count is still 1,
     * so the first report waits 1 s.
     */
    private long getContinuousReportIntervalMs() {
        if (continuousReportWarmupTimesCount_ > 0) {
            continuousReportWarmupTimesCount_--;
            return CONTINUOUS_SCAN_STARTING_INTERVAL_MS;
        }
        return continuousReportIntervalMs_;
    }

    /** Start continuous iBeacon scan. Returns disposable ID or null if cannot start. */
    public synchronized String startContinuousScan(long reportIntervalMs) {
        // Calling again while active returns the same ID and ignores the new interval.
        if (continuousActive_) return continuousSubscriptionId_;
        continuousReportIntervalMs_ = reportIntervalMs; // User requested interval
        // Warm-up: emit every 1s for the first max(1, user/1000) emissions
        continuousReportWarmupTimesCount_ = Math.max(1, reportIntervalMs / 1000);
        // The flag is set before the queue is cleared, so a regular runnable that still runs
        // returns early instead of restarting the regular scan.
        continuousActive_ = true;
        // Stop any regular scanning activity
        scanHandler.removeCallbacks(scanStartRunnable);
        scanHandler.removeCallbacks(scanStopRunnable);
        // Stops a regular scan in progress; startContinuousScanner clears its buffered results
        // without sending them.
        internalStopScannerOnly();
        if (!initializeBluetooth()) {
            continuousActive_ = false;
            continuousSubscriptionId_ = null;
            Log.w(TAG, "Cannot start continuous scan: Bluetooth initialization failed");
            // The regular runnables were already removed, so the cycle is restarted here if
            // subscriptions exist.
            if (!subscriptions_.isEmpty()) scanHandler.post(scanStartRunnable);
            return null;
        }
        continuousSubscriptionId_ = UUID.randomUUID().toString();
        startContinuousScanner();
        // startContinuousScanner reports a failed startScan only by clearing continuousActive_.
        if (!continuousActive_) { // scanning failed
            continuousSubscriptionId_ = null;
            if (!subscriptions_.isEmpty()) scanHandler.post(scanStartRunnable);
            return null;
        }
        return continuousSubscriptionId_;
    }

    /** Stop continuous scan if matching id. Resumes regular scanning if there are subscriptions. */
    public synchronized void stopContinuousScan(String id) {
        Log.i(TAG, "stopContinuousScan called");
        if (!continuousActive_) return;
        // A null ID stops any continuous scan; a different ID is ignored.
        if (id != null && !id.equals(continuousSubscriptionId_)) return;
        scanHandler.removeCallbacks(continuousReportRunnable);
        continuousActive_ = false;
        continuousSubscriptionId_ = null;
        internalStopScannerOnly();
        // Results since the last report are dropped, not sent.
        scanBuffer.clear();
        // Resume regular subscriptions if any
        if (!subscriptions_.isEmpty()) {
            if (initializeBluetooth()) {
                scanHandler.post(scanStartRunnable);
            } else {
                // If Bluetooth is lost while in continuous mode, all subscriptions are dropped and
                // native code is notified.
                stopAll();
            }
        } else {
            Log.d(TAG, "Continuous scan stopped; no regular subscriptions to resume");
        }
    }

    /**
     * Uses the filters from buildScanFilters, low-latency mode, aggressive matching and a callback
     * for every match. The report timer starts only after startScan succeeds; any failure clears
     * continuousActive_ for the caller to check.
     */
    private void startContinuousScanner() {
        ScanSettings.Builder b = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        b.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        ScanSettings settings = b.build();
        scanBuffer.clear();
        try {
            bluetoothLeScanner_.startScan(buildScanFilters(), settings, scanCallback);
            Log.d(TAG, "Continuous scan started (report interval " + continuousReportIntervalMs_ + " ms)");
        } catch (SecurityException se) {
            Log.e(TAG, "SecurityException: missing BLUETOOTH_SCAN permission", se);
            continuousActive_ = false; return;
        } catch (IllegalStateException ise) {
            Log.e(TAG, "IllegalStateException: Bluetooth stack may be in a bad state", ise);
            continuousActive_ = false; return;
        } catch (Throwable t) {
            Log.e(TAG, "Unexpected exception while starting continuous scan", t);
            continuousActive_ = false; return;
        }
        scanHandler.postDelayed(continuousReportRunnable, getContinuousReportIntervalMs());
    }

    /** Stops only the BluetoothLeScanner instance without touching scanHandler queue */
    private void internalStopScannerOnly() {
        // Stopping is skipped while the cached adapter is off or missing; exceptions are only
        // logged, so callers go on with their cleanup.
        try {
            if (bluetoothLeScanner_ != null && isBluetoothAdapterEnabled()) {
                bluetoothLeScanner_.stopScan(scanCallback);
            }
        } catch (Throwable t) {
            Log.e(TAG, "Exception while stopping BluetoothLeScanner: " + t, t);
        }
    }

    /**
     * Drains the buffer: each device map is copied into one signals array and its entry removed,
     * so a result that arrives for a drained device starts a new map kept for the next package.
     */
    private void sendBufferedPackage() {
        if (scanBuffer.isEmpty()) return;
        JSONArray allSignals = new JSONArray();
        java.util.Iterator<Map.Entry<String, java.util.concurrent.ConcurrentHashMap<String, JSONObject>>> outer = scanBuffer.entrySet().iterator();
        while (outer.hasNext()) {
            Map.Entry<String, java.util.concurrent.ConcurrentHashMap<String, JSONObject>> entry = outer.next();
            java.util.concurrent.ConcurrentHashMap<String, JSONObject> records = entry.getValue();
            for (JSONObject js : records.values()) {
                allSignals.put(js);
            }
            outer.remove();
        }
        if (allSignals.length() == 0) return;
        try {
            JSONObject payload = new JSONObject();
            payload.put("session_id", sessionId_);
            // reference_time is the send time, while each signal keeps its own receive timestamp.
            payload.put("reference_time", System.currentTimeMillis());
            JSONObject scanner = new JSONObject();
            scanner.put("id", scannerId_);
            payload.put("scanner", scanner);
            payload.put("signals", allSignals);
            Log.d(TAG, "Package with " + allSignals.length() + " device(s) created");
            bleDataReceived(nativePtr_, payload.toString());
        } catch (JSONException e) {
            Log.e(TAG, "Error building JSON package", e);
        }
    }

    /**
     * Immutable parameters of one subscription, read only by recomputeAggregatedParams.
     */
    public static final class Subscription {
        final int mode;
        final long interval;
        final long duration;
        public Subscription(int m, long i, long d) { mode = m; interval = i; duration = d; }
    }
}

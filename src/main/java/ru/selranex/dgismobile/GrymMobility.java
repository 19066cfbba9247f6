/*
 * Connects the app to Android and to native code. Static helpers build implicit intents for SMS,
 * email, web links, files, package install and removal, and dialing; each logs any exception and
 * swallows it instead of throwing. Another helper returns the last Wi-Fi scan as text.
 * CellListener and WifiListener forward radio events to native methods, passing back the long
 * value given to their start() call. Call start() before stop(), and call start() again only after
 * stop().
 */
package ru.selranex.dgismobile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.io.File;
import java.util.List;

public class GrymMobility
{
    private static final String tag = "GrymMobility";
    private static final boolean verbose = false;

    /**
     * Opens the SMS composer rather than sending the message; the text goes in the "sms_body"
     * extra.
     */
    public static void sendSMS(String phoneNumber, String messageText)
    {
        try
        {
            Log.i(tag, "Will send sms \"" + messageText + "\" to  \"" + phoneNumber + "\"");
            String uri = "smsto:";

            // A number of two characters or fewer is dropped. For example, "12" leaves the URI as
            // "smsto:", which opens the composer with no recipient.
            if(phoneNumber != null && phoneNumber.length() > 2)
                uri += phoneNumber;

            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
            // NEW_TASK lets startActivity run from a context that need not be an Activity. Every
            // intent built below sets the same flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("sms_body", messageText);
            CurrentApplication.getContext().startActivity(intent);
        }
        catch (Exception e)
        {
            Log.e(tag, "sendSMS exception: " + e);
        }
    }

    /**
     * Builds an ACTION_SEND of type message/rfc822 and wraps it in a chooser with no title, so the
     * user picks the mail app. The addressee is passed as a one-element EXTRA_EMAIL array.
     */
    public static void sendEmail(String addresee, String subject, String message)
    {
        Log.i(tag, "Will send email \"" + message + "\" with subject \"" + subject + "\" to  \"" + addresee + "\"");

        try
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("message/rfc822");

            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{addresee});
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, message);

            Intent chooserIntent = Intent.createChooser(intent,null);
            // createChooser returns a new intent, so the chooser needs the flag set on it
            // directly; the flag on the inner intent does not carry over.
            chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            CurrentApplication.getContext().startActivity(chooserIntent);
        }
        catch (Exception e)
        {
            Log.e(tag, "sendEmail exception: " + e);
        }
    }

    public static void openURL(String url)
    {
        try
        {
            Log.i(tag, "Will open URL: " + url);

            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();

            String httpURL = url;

            if(!(scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))))
                httpURL = "http://" + httpURL;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(httpURL));

            CurrentApplication.getContext().startActivity(intent);
        }
        catch (Exception e)
        {
            Log.e(tag, "openURL exception: " + e);
        }
    }

    public static void openFile(String pathToFile, String mimeType)
    {
        Log.i(tag, "Will open file: " + pathToFile);

        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            File fl = new File(pathToFile);
            Uri uri = Uri.fromFile(fl);
            intent.setDataAndType(uri, mimeType);

            CurrentApplication.getContext().startActivity(intent);
        }
        catch (Exception e)
        {
            Log.e(tag, "Exception while opening a file: " + e);
        }
    }

    public static void installApk(String pathToApk)
    {
        Log.i(tag, "Will install APK: " + pathToApk);

        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri uri = Uri.fromFile(new File(pathToApk));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

            CurrentApplication.getContext().startActivity(intent);

            Log.i(tag, "Installation intent started successfully.");
        }
        catch (Exception e)
        {
            Log.e(tag, "Exception while installing apk: " + e);
        }
    }

    /**
     * Unlike the other helpers, this one starts from the caller's Activity. The target is a
     * "package:" URI that names the app to remove.
     */
    public static void uninstallApk(Activity context, String packageName)
    {
        Log.i(tag, "Will uninstall package: " + packageName);

        try
        {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);

            Log.i(tag, "Uninstallation intent started successfully.");
        }
        catch (Exception e)
        {
            Log.e(tag, "Exception while uninstalling package: " + e);
        }
    }

    /**
     * ACTION_VIEW on a "tel:" URI opens the dialer with the number filled in; it does not place
     * the call. The number is not checked.
     */
    public static void callNumber(String phoneNumber)
    {
        try
        {
            Log.i(tag, "Will call number: " + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            CurrentApplication.getContext().startActivity(intent);
        }
        catch (Exception e)
        {
            Log.e(tag, "callNumber exception: " + e);
        }
    }

    /**
     * Reads results from the last completed scan and does not start a new one. Each access point
     * becomes one line: BSSID, a tab, the signal level, then a newline. No service, no results or
     * an exception all give an empty string.
     */
    public static String getLastWifiScanResultsTable()
    {
        String result = new String();
        try
        {
            WifiManager wifiManager = (WifiManager)CurrentApplication.getContext().getSystemService(Context.WIFI_SERVICE);
            if(wifiManager != null)
            {
                List<ScanResult> scanResults = wifiManager.getScanResults();
                if(scanResults != null && scanResults.size() != 0)
                    for (ScanResult res : scanResults)
                        result += res.BSSID + "\t" + res.level + "\n";
            }
        }
        catch (Exception e)
        {
            Log.e(tag, "getLastWifiScanResultsTable exception: " + e);
            return "";
        }

        return result;
    }

    /** Listens for cellular towers in the surroundings. */
    public static class CellListener
    {
        /** The accessor to the cellular system.
         * It is obtained on the first start() call.
         * */
        private TelephonyManager mTelMan = null;

        /** The last known cell location. */
        private CellLocation mLastLocation = null;

        /** The parameter that is passed to native processing function. */
        private long mParam = 0;

        /** The actual listener. */
        private TrueCellListener mListener = null;

        /** The thread with listener's looper to handle signals. */
        private Thread mListenerThread = null;

        /** The looper of the listener thread. */
        private volatile Looper mListenerLooper = null;

        /**
         * Starts one background thread that owns a Looper and registers a TrueCellListener for
         * cell location and signal strength. Returns false if a thread already exists, if there is
         * no telephony service, or on an exception. The TelephonyManager is cached and kept after
         * stop(), so a restart reuses it.
         */
        public boolean start(long parameter)
        {
            Log.d(tag, "CellListener start " + parameter);
            try
            {
                // It must not be enabled yet.
                if (mListenerThread != null)
                    return false;

                // Create the telephony accessor.

                if (mTelMan == null)
                    mTelMan = (TelephonyManager) CurrentApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (mTelMan == null)
                    return false;

                // Start the listener too.
                mListenerThread = new Thread()
                {
                    // PhoneStateListener delivers its callbacks on the Looper of the thread that
                    // created it. So the looper is prepared first, and the listener is created
                    // inside this thread.
                    @Override public void run()
                    {
                        Looper.prepare();
                        // Published for stop(), which waits until this is non-null or the thread
                        // has died.
                        mListenerLooper = Looper.myLooper();

                        try
                        {
                            mListener = new TrueCellListener();
                            if (mListener != null)
                                mTelMan.listen(mListener, PhoneStateListener.LISTEN_CELL_LOCATION |
                                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                        }
                        catch(Exception e)
                        {
                            Log.e(tag, "Create TrueCellListener exception: ", e);

                            // If registration fails, the thread ends without looping, and stop()
                            // then finds it dead and returns.
                            mListener = null;
                        }

                        if(mListener != null)
                        {
                            Log.d(tag, "cell listener thread will loop");
                            // Blocks here, handling the phone-state callbacks, until stop() calls
                            // quit() on this looper.
                            Looper.loop();
                            Log.d(tag, "cell listener thread did end loop");

                            // Unregistered after the loop ends; stop() waits for this thread.
                            mTelMan.listen(mListener, PhoneStateListener.LISTEN_NONE);
                            mListener = null;
                        }
                    }
                };
                // Set before the thread starts, so the thread and its callbacks see this value.
                // Every update passed to cellUpdate reads it.
                mParam = parameter;
                mListenerThread.start();

                // True only means the thread was launched. Registration happens later on that
                // thread and can still fail.
                return true;
            }
            catch (Exception e)
            {
                Log.e(tag, "Exception while starting cell listener: " + e);

                return false;
            }
        }

        /**
         * Quits the listener looper, then joins the thread until it has ended.
         */
        public void stop()
        {
            Log.d(tag, "CellListener stop");
            try
            {
                // When no thread exists, this does nothing except clear the fields in the finally
                // block.
                if (mListenerThread != null)
                {
                    // Wait until the listener thread has stored its looper
                    while (mListenerLooper == null && mListenerThread.isAlive())
                        Thread.yield();
                    // Ask listener to stop
                    if (mListenerLooper != null)
                        mListenerLooper.quit();
                    // Wait for actual listener and thread to stop
                    while (mListenerThread.isAlive())
                    {
                        try
                        {
                            // join is retried for as long as the thread is alive, so an exception
                            // from join does not end the wait early.
                            mListenerThread.join();
                        }
                        catch (Exception e)
                        {
                            Log.e(tag, "Exception while waiting for cell listener thread to stop: ", e);
                        }
                    }
                }

            }
            catch (Exception e)
            {
                Log.e(tag, "Exception while stopping cell listener: " + e);
            }
            finally
            {
                // Stop everything
                mListenerLooper = null;
                mListener = null;
                // Clearing the thread lets start() run again. mTelMan is not cleared.
                mListenerThread = null;
            }
        }

        /**
         * Native target for each reading. It receives the start() parameter, then cell id, area
         * code, country code, network code and signal strength. A code that could not be found
         * stays -1.
         */
        private native void cellUpdate(long parameter, int cellId, int lac, int cC, int nC, int sigLev);

        /** The listener. */
        private class TrueCellListener extends PhoneStateListener
        {
            @Override
            public void onCellLocationChanged(CellLocation location)
            {
                // Only stored here. Updates are sent from the signal-strength callback, which
                // reads this last location.
                mLastLocation = location;
            }

            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength)
            {
                try
                {
                    CellData data;
                    // For GSM, the cell id and area code come from a GsmCellLocation. Until a
                    // location has arrived, mLastLocation is null, so the dereference throws, the
                    // outer catch logs it, and no update is sent.
                    if(signalStrength.isGsm())
                    {
                        // The GSM reading is on the ASU scale and is mapped to dBm as 2*asu-113.
                        // For example, 15 gives -83 and 31 gives -51. The value 99 (unknown)
                        // becomes the floor of -113, and any other out-of-range value becomes the
                        // ceiling of -51.
                        int sigLev = signalStrength.getGsmSignalStrength();
                        // 0 <= sigLev <= 31, or 99 if unknown
                        if (sigLev == 99)
                            sigLev = -113;
                        else if (sigLev >= 0 && sigLev <= 31)
                            sigLev = sigLev * 2 - 113;
                        else
                            sigLev = -51;
                        // -113 <= sigLev <= -51
                        GsmCellLocation loc = (GsmCellLocation) mLastLocation;
                        data = new CellData(
                                        loc.getCid(),
                                        loc.getLac(),
                                        -1, -1, sigLev, 0);
                    }
                    else
                    {
                        // For CDMA, the base station id fills the cell id slot, the network id
                        // fills the area code slot, and the system id fills the network code slot.
                        // The signal strength is already in dBm, and the country code stays -1.
                        CdmaCellLocation loc = (CdmaCellLocation) mLastLocation;
                        data = new CellData(
                                loc.getBaseStationId(),
                                loc.getNetworkId(),
                                -1,
                                loc.getSystemId(),
                                signalStrength.getCdmaDbm(),
                                0
                        );
                    }

                    // Fill in missing network and country codes from the operator.
                    String netOperator = mTelMan.getNetworkOperator();
                    // For example, operator "12345" gives country code 123 and network code 45. An
                    // empty or short string makes substring or parseInt throw, which leaves the -1
                    // values in place.
                    if(netOperator != null)
                    {
                        try
                        {
                            // The MCC are first 3 digits, MNC are the rest.
                            if(data.mobileCountryCode_ == -1)
                                data.mobileCountryCode_ = Integer.parseInt(netOperator.substring(0,3));
                            if(data.mobileNetworkCode_ == -1)
                                data.mobileNetworkCode_ = Integer.parseInt(netOperator.substring(3));
                        }
                        catch (Exception e)
                        {
                            // If it is a CDMA tower, there might not be network and country codes, since we can't get it from here.
                            Log.e(tag, "Could not get network and country codes. CDMA?", e);
                        }
                    }

                    // Runs on this listener's looper thread, once for each signal-strength change.
                    cellUpdate(mParam, data.cellId_, data.locationAreaCode_, data.mobileCountryCode_,
                                data.mobileNetworkCode_, data.signalStrength_);
                }
                catch (Exception e)
                {
                    Log.e(tag, "Exception in onSignalStrengthsChanged: " + e);
                }
            }
        }
    }

    /** Listens for WiFi access points in the surroundings. */
    public static class WifiListener extends BroadcastReceiver
    {
        /**
         * A non-null value marks the listener as started, for both start() and stop().
         */
        private WifiManager mWifiMan = null;
        private long mParam = 0;

        /**
         * Registers this receiver for the scan-results broadcast. Returns false if already
         * started, if there is no Wi-Fi service, or on an exception. It does not trigger scans
         * itself.
         */
        public boolean start(long parameter)
        {
            try
            {
                Log.d(tag, "WifiListener start " + parameter);
                if(mWifiMan != null)
                    return false;

                mWifiMan = (WifiManager) CurrentApplication.getContext().getSystemService(Context.WIFI_SERVICE);
                if(mWifiMan == null)
                    return false;

                // Register listener.
                CurrentApplication.getContext().registerReceiver(this, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                mParam = parameter;
                return true;

            }
            catch (Exception e)
            {
                Log.e(tag, "Exception while starting WifiListener: " + e);

                return false;
            }
        }

        public void stop()
        {
            Log.d(tag, "WifiListener stop");
            if(mWifiMan != null)
            {
                // Unregistering a receiver that was never registered throws, so this runs only
                // after a successful start.
                CurrentApplication.getContext().unregisterReceiver(this);
                mWifiMan = null;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Nothing in the broadcast is used; native code gets only the start() parameter.
            scanUpdate(mParam);
        }

        private native void scanUpdate(long param);
    }

    /**
     * Carries one reading from the GSM or CDMA branch, through the operator fill-in, to
     * cellUpdate. status_ is always 0 and is not passed on.
     */
    private static class CellData
    {
        public CellData(int cID, int lAC, int mCC, int mNC, int sS, int status)
        {
            cellId_ = cID;
            locationAreaCode_ = lAC;
            mobileCountryCode_ = mCC;
            mobileNetworkCode_ = mNC;
            signalStrength_ = sS;
            status_ = status;
        }

        public int cellId_;
        public int locationAreaCode_;
        public int mobileCountryCode_;
        public int mobileNetworkCode_;
        public int signalStrength_;
        public int status_;
    }
}

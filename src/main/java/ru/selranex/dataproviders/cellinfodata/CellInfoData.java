/*
 * Base record for one observed cell. The constructor sets when the cell was measured and how old
 * that measurement is, then each subclass fills the identity and signal fields for its radio type.
 */
package ru.selranex.dataproviders.cellinfodata;

import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellInfo;

public abstract class CellInfoData {
    public String type;
    public int basestationId;
    public int networkId;
    public int mcc;
    public int mnc;
    public int rssi;
    public int timingAdvance;
    public long timestamp;
    public long lastSeen;
    public CellInfoData(CellInfo info) {
        final long currentTime = SystemClock.elapsedRealtime();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            timestamp = info.getTimestampMillis();
        } else {
            timestamp = info.getTimeStamp() / 1000000; // timeStamp - nanoseconds
        }
        // Age in milliseconds on the elapsedRealtime clock; for example, now 120000 and timestamp
        // 115000 give 5000.
        lastSeen = currentTime - timestamp;
    }
}

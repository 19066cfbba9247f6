/*
 * Fills the shared cell record from a WCDMA cell with cell ID, LAC, mcc, mnc and dBm; timing
 * advance is not read and stays Integer.MAX_VALUE.
 */
package ru.selranex.dataproviders.cellinfodata;

import android.telephony.CellInfoWcdma;

public class WcdmaCellInfoData extends CellInfoData {
    public WcdmaCellInfoData(CellInfoWcdma info) {
        super(info);
        type = "wcdma";
        basestationId = info.getCellIdentity().getCid();
        networkId = info.getCellIdentity().getLac();
        mcc = info.getCellIdentity().getMcc();
        mnc = info.getCellIdentity().getMnc();
        rssi = info.getCellSignalStrength().getDbm();
        timingAdvance = Integer.MAX_VALUE;
    }
}

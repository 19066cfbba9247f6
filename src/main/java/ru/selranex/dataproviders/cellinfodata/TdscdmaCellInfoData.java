/*
 * Fills the shared cell record from a TD-SCDMA cell, taking cell ID, LAC and dBm; mcc, mnc and
 * timing advance are set to Integer.MAX_VALUE, meaning unavailable.
 */
package ru.selranex.dataproviders.cellinfodata;

import android.telephony.CellInfoTdscdma;

public class TdscdmaCellInfoData extends CellInfoData {
    public TdscdmaCellInfoData(CellInfoTdscdma info) {
        super(info);
        type = "tdscdma";
        basestationId = info.getCellIdentity().getCid();
        networkId = info.getCellIdentity().getLac();
        mcc = Integer.MAX_VALUE;
        mnc = Integer.MAX_VALUE;
        rssi = info.getCellSignalStrength().getDbm();
        timingAdvance = Integer.MAX_VALUE;
    }

}

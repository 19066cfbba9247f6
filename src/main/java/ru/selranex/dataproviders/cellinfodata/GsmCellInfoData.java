/*
 * Fills the shared cell record from a GSM cell. Cell ID and LAC become basestationId and
 * networkId, and mcc, mnc, dBm and timing advance are copied as reported.
 */
package ru.selranex.dataproviders.cellinfodata;

import android.telephony.CellInfoGsm;

public class GsmCellInfoData extends CellInfoData {
    public GsmCellInfoData(CellInfoGsm info) {
        super(info);
        type = "gsm";
        basestationId = info.getCellIdentity().getCid();
        networkId = info.getCellIdentity().getLac();
        mcc = info.getCellIdentity().getMcc();
        mnc = info.getCellIdentity().getMnc();
        rssi = info.getCellSignalStrength().getDbm();
        timingAdvance = info.getCellSignalStrength().getTimingAdvance();
    }
}

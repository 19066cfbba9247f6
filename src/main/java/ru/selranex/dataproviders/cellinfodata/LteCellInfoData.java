/*
 * Fills the shared cell record from an LTE cell. Cell identity and tracking area code become
 * basestationId and networkId, and mcc, mnc, dBm and timing advance are copied as reported.
 */
package ru.selranex.dataproviders.cellinfodata;

import android.telephony.CellInfoLte;

public class LteCellInfoData extends CellInfoData {
    public LteCellInfoData(CellInfoLte info) {
        super(info);
        type = "lte";
        basestationId = info.getCellIdentity().getCi();
        networkId = info.getCellIdentity().getTac();
        mcc = info.getCellIdentity().getMcc();
        mnc = info.getCellIdentity().getMnc();
        rssi = info.getCellSignalStrength().getDbm();
        timingAdvance = info.getCellSignalStrength().getTimingAdvance();
    }
}

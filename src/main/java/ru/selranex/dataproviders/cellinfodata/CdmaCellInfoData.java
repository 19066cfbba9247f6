/*
 * Fills the shared cell record from a CDMA cell, using its system ID as mnc.
 */
package ru.selranex.dataproviders.cellinfodata;

import android.telephony.CellInfoCdma;

public class CdmaCellInfoData extends CellInfoData {

    public CdmaCellInfoData(CellInfoCdma info) {
        super(info);
        type = "cdma";
        basestationId = info.getCellIdentity().getBasestationId();
        networkId = info.getCellIdentity().getNetworkId();
        // No country code or timing advance is read, so both hold Integer.MAX_VALUE, Android's
        // unavailable value.
        mcc = Integer.MAX_VALUE;
        mnc = info.getCellIdentity().getSystemId();
        rssi = info.getCellSignalStrength().getCdmaDbm();
        timingAdvance = Integer.MAX_VALUE;
    }
}

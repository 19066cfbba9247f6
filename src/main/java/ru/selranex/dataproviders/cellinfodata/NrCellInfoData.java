package ru.selranex.dataproviders.cellinfodata;

import android.os.Build;
import android.telephony.CellInfoNr;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthNr;

public class NrCellInfoData extends CellInfoData {
    public NrCellInfoData(CellInfoNr info) {
        super(info);
        type = "nr";
        // NR identity fields are not read; all four stay at Integer.MAX_VALUE.
        basestationId = Integer.MAX_VALUE;
        networkId = Integer.MAX_VALUE;
        mcc = Integer.MAX_VALUE;
        mnc = Integer.MAX_VALUE;
        rssi = info.getCellSignalStrength().getDbm();
        
        CellSignalStrength signalStrength = info.getCellSignalStrength();
        // getCellSignalStrength is declared with the base type, so the cast is guarded.
        if (signalStrength instanceof CellSignalStrengthNr) {
            // The unit of timingAdvance depends on the cell type; for NR it is microseconds.
            if (Build.VERSION.SDK_INT >= 34) {
                // API 34+: timing advance доступна напрямую (в микросекундах)
                timingAdvance = ((CellSignalStrengthNr) signalStrength).getTimingAdvanceMicros();
            } else {
                // До API 34 timing advance не доступна, используем значение по умолчанию
                timingAdvance = Integer.MAX_VALUE;
            }
        } else {
            // Это не CellSignalStrengthNr, используем значение по умолчанию
            timingAdvance = Integer.MAX_VALUE;
        }
    }
}

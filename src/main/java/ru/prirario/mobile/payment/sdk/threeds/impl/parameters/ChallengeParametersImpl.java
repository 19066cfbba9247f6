package ru.prirario.mobile.payment.sdk.threeds.impl.parameters;

import ru.prirario.mobile.payment.sdk.threeds.spec.ChallengeParameters;

/**
 * The values of the ARes that the challenge needs, filled in by the caller.
 */
public final class ChallengeParametersImpl implements ChallengeParameters {
    private String threeDSServerTransactionID;
    private String acsTransactionID;
    private String acsSignedContent;
    private String acsRefNumber;

    @Override
    public String get3DSServerTransactionID() {
        return threeDSServerTransactionID;
    }

    @Override
    public String getAcsTransactionID() {
        return acsTransactionID;
    }

    @Override
    public String getAcsSignedContent() {
        return acsSignedContent;
    }

    @Override
    public String getAcsRefNumber() {
        return acsRefNumber;
    }

    @Override
    public void set3DSServerTransactionID(String threeDSServerTransactionID) {
        this.threeDSServerTransactionID = threeDSServerTransactionID;
    }

    @Override
    public void setAcsTransactionID(String acsTransactionID) {
        this.acsTransactionID = acsTransactionID;
    }

    @Override
    public void setAcsSignedContent(String acsSignedContent) {
        this.acsSignedContent = acsSignedContent;
    }

    @Override
    public void setAcsRefNumber(String acsRefNumber) {
        this.acsRefNumber = acsRefNumber;
    }
}

package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * getter/setter helper to make a protocol-compliant challenge request
 */
public interface ChallengeParameters {
    /**
     * returns 3DS server transaction ID
     */
    String get3DSServerTransactionID();
    /**
     * returns ACS transaction ID
     */
    String getAcsTransactionID();
    /**
     * Returns ACS signed content
     */
    String getAcsSignedContent();
    /**
     * returns ACS reference number
     */
    String getAcsRefNumber();
    /**
     * sets 3DS server transaction ID
     * @param threeDSServerTransactionID
     */
    void set3DSServerTransactionID(String threeDSServerTransactionID);
    /**
     * sets ACS transaction ID
     * @param acsTransactionID
     */
    void setAcsTransactionID(String acsTransactionID);
    /**
     * sets ACS signed content
     * @param acsSignedContent
     */
    void setAcsSignedContent(String acsSignedContent);
    /**
     * sets ACS reference number
     * @param acsRefNumber
     */
    void setAcsRefNumber(String acsRefNumber);
}

package ru.prirario.mobile.payment.sdk.threeds.spec;

import android.content.Context;

import java.util.List;

/**
 * The 3-D Secure 2.x 3DS SDK.
 */
public interface ThreeDS2Service {

    /**
     * Initialize the 3-D Secure 2.x SDK object with application specific configuration parameters.
     *
     * @param context                activity context
     * @param configParameters       Configuration Parameters.
     * @param locale                 Locale for localizing UI list and labels.
     * @param uiCustomization        UI customization.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     * @throws SDKAlreadyInitializedException The SDK was already initialised.
     * @throws SDKRuntimeException   Indication of an error that has occurred during the normal operation of the 3DS SDK.
     */
     void initialize(Context context,
                    ConfigParameters configParameters,
                    String locale,
                    UiCustomization uiCustomization) throws InvalidInputException, SDKAlreadyInitializedException, SDKRuntimeException;

    /**
     * Returns the version of the SDK.
     * @return Version
     * @throws SDKNotInitializedException Thrown if the SDK has not yet been initialized.
     * @throws SDKRuntimeException Indication of an error that has occurred during the normal operation of the 3DS SDK.
     */
    String getSDKVersion() throws SDKNotInitializedException, SDKRuntimeException;

    /**
     * Return a list of warnings about vulnerabilities and end of life for the SDK.
     * @return List of warnings (can be empty).
     * @throws SDKNotInitializedException Thrown if the SDK has not yet been initialized.
     */
    List<Warning> getWarnings() throws SDKNotInitializedException;

    /**
     * Cleans up the internal state of the SDK.
     */
    void cleanup(Context context) throws SDKNotInitializedException;

    /**
     * Creates a new transaction.
     * @param directoryServerID         Directory server identifier
     * @param messageVersion            Message version that the SDK must support.
     * @param acquirerBin               Acquirer BIN ID
     * @param acquirerMerchantId        Acquirer Merchant ID
     * @return                          Transaction object
     * @throws InvalidInputException    Indicates that an invalid input parameter was included in a method call.
     * @throws SDKNotInitializedException Indicates that the SDK has not yet been initialized.
     * @throws SDKRuntimeException Indication of an error that has occurred during the normal operation of the 3DS SDK.
     */
    Transaction createTransaction(String directoryServerID,
                                  String messageVersion,
                                  String acquirerBin,
                                  String acquirerMerchantId) throws InvalidInputException, SDKNotInitializedException, SDKRuntimeException;

    /**
     * Deprecated form of createTransaction where the fourth argument is ds_ecdsRoot instead of
     * acquirerMerchantId. Like every method here except initialize, it declares
     * SDKNotInitializedException, so initialize must succeed first. A second initialize call is
     * reported as SDKAlreadyInitializedException.
     */
    @Deprecated
    Transaction createTransactionWithECDSKey(String directoryServerID,
                                             String messageVersion,
                                             String acquirerBin,
                                             String ds_ecdsRoot) throws InvalidInputException, SDKNotInitializedException, SDKRuntimeException;

    /**
     * Deprecated three-argument form with no acquirer BIN or merchant ID; ds_rsaIntermediate is
     * the last argument. It declares the same three exception types as createTransaction, so one
     * handler can serve both paths.
     */
    @Deprecated
    Transaction createTransactionWithRSADSKey(String directoryServerID,
                                              String messageVersion,
                                              String ds_rsaIntermediate) throws InvalidInputException, SDKNotInitializedException, SDKRuntimeException;
}

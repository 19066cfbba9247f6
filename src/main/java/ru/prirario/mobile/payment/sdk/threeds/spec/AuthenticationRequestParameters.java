package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * The values the 3DS Requestor sends on in its authentication request (AReq).
 */
public interface AuthenticationRequestParameters {
    /**
     * Device information, encrypted to the directory server's key (JWE).
     */
    String getDeviceData();

    String getMessageVersion();

    String getSDKAppID();

    /**
     * The SDK's ephemeral public key as a JWK (JSON text).
     */
    String getSDKEphemeralPublicKey();

    String getSDKReferenceNumber();

    String getSDKTransactionID();
}

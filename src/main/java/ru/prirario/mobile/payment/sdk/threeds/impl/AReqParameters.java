/*
 * Holds the six values of an authentication request as an immutable object implementing the
 * AuthenticationRequestParameters interface. The constructor passes every argument to
 * AssertUtils.assertObj before any field is assigned, so an instance exists only when every check
 * returns normally. The getters then return the stored strings unchanged, and the SerializedName
 * annotations give Gson the JSON key for each field.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

import com.google.gson.annotations.SerializedName;

import ru.prirario.mobile.payment.sdk.threeds.impl.utils.AssertUtils;
import ru.prirario.mobile.payment.sdk.threeds.spec.AuthenticationRequestParameters;
import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;

/**
 * Package-private, so instances are built only from inside this package; all fields are final and
 * are set once, in the constructor.
 */
final class AReqParameters implements AuthenticationRequestParameters {

    /**
     * Each JSON key matches its Java field name exactly, so a renamed field keeps its serialized
     * form only as long as this annotation is left unchanged.
     */
    @SerializedName("deviceData")
    private final String deviceData;

    @SerializedName("sdkTransactionID")
    private final String sdkTransactionID;

    @SerializedName("sdkAppID")
    private final String sdkAppID;

    @SerializedName("sdkReferenceNumber")
    private final String sdkReferenceNumber;

    @SerializedName("sdkEphemeralPublicKey")
    private final String sdkEphemeralPublicKey;

    @SerializedName("messageVersion")
    private final String messageVersion;

    AReqParameters(String deviceData, String sdkTransactionID, String sdkAppID, String sdkReferenceNumber, String sdkEphemeralPublicKey, String messageVersion) throws InvalidInputException {
        // Each check is given the argument's name as its label; the checks run in a different
        // order from the parameter list.
        AssertUtils.assertObj("sdkTransactionID", sdkTransactionID);
        AssertUtils.assertObj("deviceData", deviceData);
        AssertUtils.assertObj("sdkEphemeralPublicKey", sdkEphemeralPublicKey);
        AssertUtils.assertObj("sdkAppID", sdkAppID);
        AssertUtils.assertObj("sdkReferenceNumber", sdkReferenceNumber);
        AssertUtils.assertObj("messageVersion", messageVersion);

        this.deviceData = deviceData;
        this.sdkTransactionID = sdkTransactionID;
        this.sdkAppID = sdkAppID;
        this.sdkReferenceNumber = sdkReferenceNumber;
        this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
        this.messageVersion = messageVersion;
    }

    @Override
    public String getDeviceData() {
        return deviceData;
    }

    @Override
    public String getMessageVersion() {
        return messageVersion;
    }

    @Override
    public String getSDKAppID() {
        return sdkAppID;
    }

    @Override
    public String getSDKEphemeralPublicKey() {
        return sdkEphemeralPublicKey;
    }

    @Override
    public String getSDKReferenceNumber() {
        return sdkReferenceNumber;
    }

    @Override
    public String getSDKTransactionID() {
        return sdkTransactionID;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, including the device data and the ephemeral
        // public key.
        return "AReqParameters{" +
                "deviceData='" + deviceData + '\'' +
                ", sdkTransactionID='" + sdkTransactionID + '\'' +
                ", sdkAppID='" + sdkAppID + '\'' +
                ", sdkReferenceNumber='" + sdkReferenceNumber + '\'' +
                ", sdkEphemeralPublicKey='" + sdkEphemeralPublicKey + '\'' +
                ", messageVersion='" + messageVersion + '\'' +
                '}';
    }
}

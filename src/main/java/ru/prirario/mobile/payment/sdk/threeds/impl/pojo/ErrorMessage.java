package ru.prirario.mobile.payment.sdk.threeds.impl.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Error message (Erro) sent by either side of the challenge.
 */
public class ErrorMessage extends SdkRes {
    @SerializedName("threeDSServerTransID")
    private String threeDSServerTransID;
    @SerializedName("acsTransID")
    private String acsTransID;
    @SerializedName("sdkTransID")
    private String sdkTransID;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorComponent")
    private String errorComponent;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("errorDetail")
    private String errorDetail;
    @SerializedName("errorMessageType")
    private String errorMessageType;

    public String getThreeDSServerTransID() {
        return threeDSServerTransID;
    }

    public void setThreeDSServerTransID(String threeDSServerTransID) {
        this.threeDSServerTransID = threeDSServerTransID;
    }

    public String getAcsTransID() {
        return acsTransID;
    }

    public void setAcsTransID(String acsTransID) {
        this.acsTransID = acsTransID;
    }

    public String getSdkTransID() {
        return sdkTransID;
    }

    public void setSdkTransID(String sdkTransID) {
        this.sdkTransID = sdkTransID;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorComponent() {
        return errorComponent;
    }

    public void setErrorComponent(String errorComponent) {
        this.errorComponent = errorComponent;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getErrorMessageType() {
        return errorMessageType;
    }

    public void setErrorMessageType(String errorMessageType) {
        this.errorMessageType = errorMessageType;
    }

    @Override
    public String toString() {
        return "ErrorMessage{"
                + "messageType=" + getMessageType()
                + ", messageVersion=" + getMessageVersion()
                + ", threeDSServerTransID=" + threeDSServerTransID
                + ", acsTransID=" + acsTransID
                + ", sdkTransID=" + sdkTransID
                + ", errorCode=" + errorCode
                + ", errorComponent=" + errorComponent
                + ", errorDescription=" + errorDescription
                + ", errorDetail=" + errorDetail
                + ", errorMessageType=" + errorMessageType
                + '}';
    }
}

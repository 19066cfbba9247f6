package ru.prirario.mobile.payment.sdk.threeds.impl.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * What every challenge message carries; read first to pick the message's class.
 */
public class SdkRes {
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("messageVersion")
    private String messageVersion;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public void setMessageVersion(String messageVersion) {
        this.messageVersion = messageVersion;
    }
}

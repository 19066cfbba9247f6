package ru.prirario.mobile.payment.sdk.threeds.impl.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Payload of the ACS's signed content (JWS): where to post CReqs and the ACS's ephemeral key.
 */
public class AcsSignedContent {
    @SerializedName("acsURL")
    private String acsURL;
    @SerializedName("acsEphemPubKey")
    private Map<String, Object> acsEphemPubKey;
    @SerializedName("sdkEphemPubKey")
    private String sdkEphemPubKey;

    public String getAcsURL() {
        return acsURL;
    }

    public void setAcsURL(String acsURL) {
        this.acsURL = acsURL;
    }

    public Map<String, Object> getAcsEphemPubKey() {
        return acsEphemPubKey;
    }

    public void setAcsEphemPubKey(Map<String, Object> acsEphemPubKey) {
        this.acsEphemPubKey = acsEphemPubKey;
    }

    public String getSdkEphemPubKey() {
        return sdkEphemPubKey;
    }

    public void setSdkEphemPubKey(String sdkEphemPubKey) {
        this.sdkEphemPubKey = sdkEphemPubKey;
    }

    @Override
    public String toString() {
        return "AcsSignedContent{"
                + "acsURL=" + acsURL
                + ", acsEphemPubKey=" + acsEphemPubKey
                + ", sdkEphemPubKey=" + sdkEphemPubKey
                + '}';
    }
}

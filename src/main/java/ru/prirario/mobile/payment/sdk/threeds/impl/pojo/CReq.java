package ru.prirario.mobile.payment.sdk.threeds.impl.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Challenge request: the SDK's message to the ACS (EMV 3DS CReq).
 */
public class CReq extends SdkRes {
    @SerializedName("threeDSServerTransID")
    private String threeDSServerTransID;
    @SerializedName("acsTransID")
    private String acsTransID;
    @SerializedName("sdkTransID")
    private String sdkTransID;
    @SerializedName("sdkCounterStoA")
    private String sdkCounterStoA;
    @SerializedName("challengeWindowSize")
    private String challengeWindowSize;
    @SerializedName("challengeCancel")
    private String challengeCancel;
    @SerializedName("challengeDataEntry")
    private String challengeDataEntry;
    @SerializedName("challengeHTMLDataEntry")
    private String challengeHTMLDataEntry;
    @SerializedName("resendChallenge")
    private String resendChallenge;
    @SerializedName("oobContinue")
    private Boolean oobContinue;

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

    public String getSdkCounterStoA() {
        return sdkCounterStoA;
    }

    public void setSdkCounterStoA(String sdkCounterStoA) {
        this.sdkCounterStoA = sdkCounterStoA;
    }

    public String getChallengeWindowSize() {
        return challengeWindowSize;
    }

    public void setChallengeWindowSize(String challengeWindowSize) {
        this.challengeWindowSize = challengeWindowSize;
    }

    public String getChallengeCancel() {
        return challengeCancel;
    }

    public void setChallengeCancel(String challengeCancel) {
        this.challengeCancel = challengeCancel;
    }

    public String getChallengeDataEntry() {
        return challengeDataEntry;
    }

    public void setChallengeDataEntry(String challengeDataEntry) {
        this.challengeDataEntry = challengeDataEntry;
    }

    public String getChallengeHTMLDataEntry() {
        return challengeHTMLDataEntry;
    }

    public void setChallengeHTMLDataEntry(String challengeHTMLDataEntry) {
        this.challengeHTMLDataEntry = challengeHTMLDataEntry;
    }

    public String getResendChallenge() {
        return resendChallenge;
    }

    public void setResendChallenge(String resendChallenge) {
        this.resendChallenge = resendChallenge;
    }

    public Boolean getOobContinue() {
        return oobContinue;
    }

    public void setOobContinue(Boolean oobContinue) {
        this.oobContinue = oobContinue;
    }

    @Override
    public String toString() {
        return "CReq{"
                + "messageType=" + getMessageType()
                + ", messageVersion=" + getMessageVersion()
                + ", threeDSServerTransID=" + threeDSServerTransID
                + ", acsTransID=" + acsTransID
                + ", sdkTransID=" + sdkTransID
                + ", sdkCounterStoA=" + sdkCounterStoA
                + ", challengeWindowSize=" + challengeWindowSize
                + ", challengeCancel=" + challengeCancel
                + ", challengeDataEntry=" + challengeDataEntry
                + ", challengeHTMLDataEntry=" + challengeHTMLDataEntry
                + ", resendChallenge=" + resendChallenge
                + ", oobContinue=" + oobContinue
                + '}';
    }
}

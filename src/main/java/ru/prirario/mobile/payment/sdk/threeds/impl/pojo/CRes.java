package ru.prirario.mobile.payment.sdk.threeds.impl.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Challenge response: the ACS's answer to a CReq (EMV 3DS CRes).
 */
public class CRes extends SdkRes {
    @SerializedName("threeDSServerTransID")
    private String threeDSServerTransID;
    @SerializedName("acsTransID")
    private String acsTransID;
    @SerializedName("sdkTransID")
    private String sdkTransID;
    @SerializedName("acsCounterAtoS")
    private String acsCounterAtoS;
    @SerializedName("acsUiType")
    private String acsUiType;
    @SerializedName("challengeCompletionInd")
    private String challengeCompletionInd;
    @SerializedName("transStatus")
    private String transStatus;
    @SerializedName("challengeInfoHeader")
    private String challengeInfoHeader;
    @SerializedName("challengeInfoLabel")
    private String challengeInfoLabel;
    @SerializedName("challengeInfoText")
    private String challengeInfoText;
    @SerializedName("challengeInfoTextIndicator")
    private String challengeInfoTextIndicator;
    @SerializedName("challengeAddInfo")
    private String challengeAddInfo;
    @SerializedName("challengeSelectInfo")
    private Map<String, String> challengeSelectInfo;
    @SerializedName("submitAuthenticationLabel")
    private String submitAuthenticationLabel;
    @SerializedName("resendInformationLabel")
    private String resendInformationLabel;
    @SerializedName("whyInfoLabel")
    private String whyInfoLabel;
    @SerializedName("whyInfoText")
    private String whyInfoText;
    @SerializedName("expandInfoLabel")
    private String expandInfoLabel;
    @SerializedName("expandInfoText")
    private String expandInfoText;
    @SerializedName("oobAppLabel")
    private String oobAppLabel;
    @SerializedName("oobAppURL")
    private String oobAppURL;
    @SerializedName("oobContinueLabel")
    private String oobContinueLabel;
    @SerializedName("acsHTML")
    private String acsHTML;
    @SerializedName("acsHTMLRefresh")
    private String acsHTMLRefresh;
    @SerializedName("issuerImage")
    private EmbeddableImage issuerImage;
    @SerializedName("psImage")
    private EmbeddableImage psImage;
    @SerializedName("messageExtension")
    private List<MessageExtension> messageExtension;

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

    public String getAcsCounterAtoS() {
        return acsCounterAtoS;
    }

    public void setAcsCounterAtoS(String acsCounterAtoS) {
        this.acsCounterAtoS = acsCounterAtoS;
    }

    public String getAcsUiType() {
        return acsUiType;
    }

    public void setAcsUiType(String acsUiType) {
        this.acsUiType = acsUiType;
    }

    public String getChallengeCompletionInd() {
        return challengeCompletionInd;
    }

    public void setChallengeCompletionInd(String challengeCompletionInd) {
        this.challengeCompletionInd = challengeCompletionInd;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public String getChallengeInfoHeader() {
        return challengeInfoHeader;
    }

    public void setChallengeInfoHeader(String challengeInfoHeader) {
        this.challengeInfoHeader = challengeInfoHeader;
    }

    public String getChallengeInfoLabel() {
        return challengeInfoLabel;
    }

    public void setChallengeInfoLabel(String challengeInfoLabel) {
        this.challengeInfoLabel = challengeInfoLabel;
    }

    public String getChallengeInfoText() {
        return challengeInfoText;
    }

    public void setChallengeInfoText(String challengeInfoText) {
        this.challengeInfoText = challengeInfoText;
    }

    public String getChallengeInfoTextIndicator() {
        return challengeInfoTextIndicator;
    }

    public void setChallengeInfoTextIndicator(String challengeInfoTextIndicator) {
        this.challengeInfoTextIndicator = challengeInfoTextIndicator;
    }

    public String getChallengeAddInfo() {
        return challengeAddInfo;
    }

    public void setChallengeAddInfo(String challengeAddInfo) {
        this.challengeAddInfo = challengeAddInfo;
    }

    public Map<String, String> getChallengeSelectInfo() {
        return challengeSelectInfo;
    }

    public void setChallengeSelectInfo(Map<String, String> challengeSelectInfo) {
        this.challengeSelectInfo = challengeSelectInfo;
    }

    public String getSubmitAuthenticationLabel() {
        return submitAuthenticationLabel;
    }

    public void setSubmitAuthenticationLabel(String submitAuthenticationLabel) {
        this.submitAuthenticationLabel = submitAuthenticationLabel;
    }

    public String getResendInformationLabel() {
        return resendInformationLabel;
    }

    public void setResendInformationLabel(String resendInformationLabel) {
        this.resendInformationLabel = resendInformationLabel;
    }

    public String getWhyInfoLabel() {
        return whyInfoLabel;
    }

    public void setWhyInfoLabel(String whyInfoLabel) {
        this.whyInfoLabel = whyInfoLabel;
    }

    public String getWhyInfoText() {
        return whyInfoText;
    }

    public void setWhyInfoText(String whyInfoText) {
        this.whyInfoText = whyInfoText;
    }

    public String getExpandInfoLabel() {
        return expandInfoLabel;
    }

    public void setExpandInfoLabel(String expandInfoLabel) {
        this.expandInfoLabel = expandInfoLabel;
    }

    public String getExpandInfoText() {
        return expandInfoText;
    }

    public void setExpandInfoText(String expandInfoText) {
        this.expandInfoText = expandInfoText;
    }

    public String getOobAppLabel() {
        return oobAppLabel;
    }

    public void setOobAppLabel(String oobAppLabel) {
        this.oobAppLabel = oobAppLabel;
    }

    public String getOobAppURL() {
        return oobAppURL;
    }

    public void setOobAppURL(String oobAppURL) {
        this.oobAppURL = oobAppURL;
    }

    public String getOobContinueLabel() {
        return oobContinueLabel;
    }

    public void setOobContinueLabel(String oobContinueLabel) {
        this.oobContinueLabel = oobContinueLabel;
    }

    public String getAcsHTML() {
        return acsHTML;
    }

    public void setAcsHTML(String acsHTML) {
        this.acsHTML = acsHTML;
    }

    public String getAcsHTMLRefresh() {
        return acsHTMLRefresh;
    }

    public void setAcsHTMLRefresh(String acsHTMLRefresh) {
        this.acsHTMLRefresh = acsHTMLRefresh;
    }

    public EmbeddableImage getIssuerImage() {
        return issuerImage;
    }

    public void setIssuerImage(EmbeddableImage issuerImage) {
        this.issuerImage = issuerImage;
    }

    public EmbeddableImage getPsImage() {
        return psImage;
    }

    public void setPsImage(EmbeddableImage psImage) {
        this.psImage = psImage;
    }

    public List<MessageExtension> getMessageExtension() {
        return messageExtension;
    }

    public void setMessageExtension(List<MessageExtension> messageExtension) {
        this.messageExtension = messageExtension;
    }

    @Override
    public String toString() {
        return "CRes{"
                + "messageType=" + getMessageType()
                + ", messageVersion=" + getMessageVersion()
                + ", threeDSServerTransID=" + threeDSServerTransID
                + ", acsTransID=" + acsTransID
                + ", sdkTransID=" + sdkTransID
                + ", acsCounterAtoS=" + acsCounterAtoS
                + ", acsUiType=" + acsUiType
                + ", challengeCompletionInd=" + challengeCompletionInd
                + ", transStatus=" + transStatus
                + ", challengeInfoHeader=" + challengeInfoHeader
                + ", challengeInfoLabel=" + challengeInfoLabel
                + ", challengeInfoText=" + challengeInfoText
                + ", challengeInfoTextIndicator=" + challengeInfoTextIndicator
                + ", challengeAddInfo=" + challengeAddInfo
                + ", challengeSelectInfo=" + challengeSelectInfo
                + ", submitAuthenticationLabel=" + submitAuthenticationLabel
                + ", resendInformationLabel=" + resendInformationLabel
                + ", whyInfoLabel=" + whyInfoLabel
                + ", whyInfoText=" + whyInfoText
                + ", expandInfoLabel=" + expandInfoLabel
                + ", expandInfoText=" + expandInfoText
                + ", oobAppLabel=" + oobAppLabel
                + ", oobAppURL=" + oobAppURL
                + ", oobContinueLabel=" + oobContinueLabel
                + ", acsHTML=" + acsHTML
                + ", acsHTMLRefresh=" + acsHTMLRefresh
                + ", issuerImage=" + issuerImage
                + ", psImage=" + psImage
                + ", messageExtension=" + messageExtension
                + '}';
    }
}

/*
 * Carries the texts, logos, option map and HTML of one challenge screen so they can travel in a
 * Bundle as a Parcelable. The public constructor maps a CRes response into flat fields.
 * writeToParcel flattens those fields in a fixed order, and CREATOR rebuilds an instance through
 * the private Parcel constructor, which must read them back in exactly that order. The
 * package-private getters are the read side the challenge fragments use to fill their views.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

import ru.prirario.mobile.payment.sdk.threeds.impl.pojo.CRes;
import ru.prirario.mobile.payment.sdk.threeds.impl.pojo.EmbeddableImage;

/**
 * No setters exist; fields are assigned only inside the constructors, so an instance is read-only
 * through this class.
 */
final class ChallengeParcelable implements Parcelable {
    private String bankLogo;
    private String paySystemLogo;
    private String submitText;
    private String infoHeader;
    private String infoText;
    private String infoLabel;
    private String whyInfoLabel;
    private String whyInfoText;
    private String expandInfoLabel;
    private String expandInfoText;
    /**
     * Maps an option key to its display text. It can be null when built from a CRes without
     * options, but it is never null after a Parcel round trip.
     */
    private Map<String, String> challengeSelectInfo;
    private String resendText;
    private String oobAppLabel;
    private String oobAppURL;
    private String oobContinueLabel;
    private String challengeInfoTextIndicator;
    private String challengeAddInfo;
    private String acsHTML;
    private String acsHTMLRefresh;

    /**
     * Leaves every field null, including challengeSelectInfo; writeToParcel handles that by
     * writing a zero count.
     */
    public ChallengeParcelable() {
    }

    // CREATOR

    public static final Creator<ChallengeParcelable> CREATOR = new Creator<ChallengeParcelable>() {
        @Override
        public ChallengeParcelable createFromParcel(final Parcel in) {
            // Android calls this when unparceling, for example when a fragment's arguments are
            // read back; all decoding happens in the private constructor.
            return new ChallengeParcelable(in);
        }

        @Override
        public ChallengeParcelable[] newArray(final int size) {
            return new ChallengeParcelable[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel wrote them. Adding, removing or reordering a
     * field on one side but not the other shifts every later value.
     */
    private ChallengeParcelable(final Parcel in) {
        bankLogo = in.readString();
        paySystemLogo = in.readString();
        submitText = in.readString();
        infoHeader = in.readString();
        infoText = in.readString();
        infoLabel = in.readString();
        whyInfoLabel = in.readString();
        whyInfoText = in.readString();
        expandInfoLabel = in.readString();
        expandInfoText = in.readString();
        // The map travels as a count followed by key, value pairs. For a count of 2 the reads are
        // key1, value1, key2, value2, and a count of 0 yields an empty map.
        int count = in.readInt();
        // Gson's LinkedTreeMap iterates in insertion order, so options come back in the order they
        // were written.
        challengeSelectInfo = new LinkedTreeMap<>();
        for (int i = 0; i < count; i = i + 1) {
            String key = in.readString();
            String value = in.readString();
            challengeSelectInfo.put(key, value);
        }
        resendText = in.readString();
        oobAppLabel = in.readString();
        oobAppURL = in.readString();
        oobContinueLabel = in.readString();
        challengeInfoTextIndicator = in.readString();
        challengeAddInfo = in.readString();
        acsHTML = in.readString();
        acsHTMLRefresh = in.readString();
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(bankLogo);
        dest.writeString(paySystemLogo);
        dest.writeString(submitText);
        dest.writeString(infoHeader);
        dest.writeString(infoText);
        dest.writeString(infoLabel);
        dest.writeString(whyInfoLabel);
        dest.writeString(whyInfoText);
        dest.writeString(expandInfoLabel);
        dest.writeString(expandInfoText);
        // A null map is written as count 0, so it comes back as an empty map rather than null.
        // Example: {"1":"Email","2":"SMS"} writes 2, "1", "Email", "2", "SMS".
        if (challengeSelectInfo != null) {
            dest.writeInt(challengeSelectInfo.size());
            for (Map.Entry<String, String> stringStringEntry : challengeSelectInfo.entrySet()) {
                dest.writeString(stringStringEntry.getKey());
                dest.writeString(stringStringEntry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        // The remaining fields follow the map in the same order the Parcel constructor reads them.
        dest.writeString(resendText);
        dest.writeString(oobAppLabel);
        dest.writeString(oobAppURL);
        dest.writeString(oobContinueLabel);
        dest.writeString(challengeInfoTextIndicator);
        dest.writeString(challengeAddInfo);
        dest.writeString(acsHTML);
        dest.writeString(acsHTMLRefresh);
    }

    // PROPERTIES

    String getBankLogo() {
        return bankLogo;
    }

    String getPaySystemLogo() {
        return paySystemLogo;
    }

    String getSubmitText() {
        return submitText;
    }

    String getInfoHeader() {
        return infoHeader;
    }

    String getInfoText() {
        return infoText;
    }

    String getInfoLabel() {
        return infoLabel;
    }

    String getWhyInfoLabel() {
        return whyInfoLabel;
    }

    String getWhyInfoText() {
        return whyInfoText;
    }

    String getExpandInfoLabel() {
        return expandInfoLabel;
    }

    String getExpandInfoText() {
        return expandInfoText;
    }

    /**
     * Callers must handle null for instances built from CRes, and an empty map after unparceling.
     */
    Map<String, String> getChallengeSelectInfo() {
        return challengeSelectInfo;
    }

    String getResendText() {
        return resendText;
    }

    String getOobAppLabel() {
        return oobAppLabel;
    }

    String getOobAppURL() {
        return oobAppURL;
    }

    String getOobContinueLabel() {
        return oobContinueLabel;
    }

    String getChallengeInfoTextIndicator() {
        return challengeInfoTextIndicator;
    }

    String getChallengeAddInfo() {
        return challengeAddInfo;
    }

    String getAcsHTML() {
        return acsHTML;
    }

    String getAcsHTMLRefresh() {
        return acsHTMLRefresh;
    }

    // MAPPING

    public ChallengeParcelable(final CRes cRes) {
        final EmbeddableImage issuerImage = cRes.getIssuerImage();
        bankLogo = issuerImage != null ? issuerImage.getExtraHigh() : null;
        final EmbeddableImage psImage = cRes.getPsImage();
        paySystemLogo = psImage != null ? psImage.getExtraHigh() : null;
        submitText = cRes.getSubmitAuthenticationLabel();
        infoHeader = cRes.getChallengeInfoHeader();
        infoText = cRes.getChallengeInfoText();
        infoLabel = cRes.getChallengeInfoLabel();
        whyInfoLabel = cRes.getWhyInfoLabel();
        whyInfoText = cRes.getWhyInfoText();
        expandInfoLabel = cRes.getExpandInfoLabel();
        expandInfoText = cRes.getExpandInfoText();
        // Stores the map reference exactly as getChallengeSelectInfo returns it, which may be
        // null.
        challengeSelectInfo = cRes.getChallengeSelectInfo();
        resendText = cRes.getResendInformationLabel();
        oobAppLabel = cRes.getOobAppLabel();
        oobAppURL = cRes.getOobAppURL();
        oobContinueLabel = cRes.getOobContinueLabel();
        challengeInfoTextIndicator = cRes.getChallengeInfoTextIndicator();
        challengeAddInfo = cRes.getChallengeAddInfo();
        acsHTML = cRes.getAcsHTML();
        acsHTMLRefresh = cRes.getAcsHTMLRefresh();
    }

    // toString

    @Override
    public String toString() {
        // Includes every field, including the full ACS HTML and the option map, so the output can
        // be long.
        return "ChallengeParcelable{" +
                "bankLogo='" + bankLogo + '\'' +
                ", paySystemLogo='" + paySystemLogo + '\'' +
                ", submitText='" + submitText + '\'' +
                ", infoHeader='" + infoHeader + '\'' +
                ", infoText='" + infoText + '\'' +
                ", infoLabel='" + infoLabel + '\'' +
                ", whyInfoLabel='" + whyInfoLabel + '\'' +
                ", whyInfoText='" + whyInfoText + '\'' +
                ", expandInfoLabel='" + expandInfoLabel + '\'' +
                ", expandInfoText='" + expandInfoText + '\'' +
                ", challengeSelectInfo=" + challengeSelectInfo +
                ", resendText='" + resendText + '\'' +
                ", oobAppLabel='" + oobAppLabel + '\'' +
                ", oobAppURL='" + oobAppURL + '\'' +
                ", oobContinueLabel='" + oobContinueLabel + '\'' +
                ", challengeInfoTextIndicator='" + challengeInfoTextIndicator + '\'' +
                ", challengeAddInfo='" + challengeAddInfo + '\'' +
                ", acsHTML='" + acsHTML + '\'' +
                ", acsHTMLRefresh='" + acsHTMLRefresh + '\'' +
                '}';
    }
}

/*
 * Checks challenge request (CReq) and challenge response (CRes) messages and returns an
 * ErrorWithMessage for the first problem found, or null when the message passes. cReq stops at the
 * first missing field. cRes instead gathers problems into three lists and then reports one
 * category, by a fixed priority. It ends with a message version check. cResFinal and cResStep both
 * call cRes and differ only in the isFinal flag. That flag makes acsUiType required for step
 * responses and transStatus required for final ones.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ru.prirario.mobile.payment.sdk.threeds.impl.pojo.CReq;
import ru.prirario.mobile.payment.sdk.threeds.impl.pojo.CRes;
import ru.prirario.mobile.payment.sdk.threeds.impl.pojo.MessageExtension;

import static ru.prirario.mobile.payment.sdk.threeds.impl.utils.StringUtils.isEmpty;
import static ru.prirario.mobile.payment.sdk.threeds.impl.utils.StringUtils.isNotEmpty;
import static ru.prirario.mobile.payment.sdk.threeds.impl.utils.StringUtils.makeString;

final class Validator {
    private static final String TAG = "VALIDATOR";

    /**
     * The order of the seven common field checks decides which field is named when several are
     * empty. After them, the UI-dependent checks run only for requests that are neither first nor
     * of a null UI type.
     */
    static ErrorWithMessage cReq(CReq cReq, String acsUiType, boolean isFirst, boolean isCancel) {
        L.SHOW_MESSAGE(TAG, "cReq",
                "acsUiType: " + acsUiType + "\n" +
                "isFirst: " + isFirst + "\n" +
                "isCancel: " + isCancel + "\n" +
                "cReq: " + cReq.toString());
        if (isEmpty(cReq.getThreeDSServerTransID())) {
            return new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "threeDSServerTransID");
        }
        if (isEmpty(cReq.getAcsTransID())) {
            return new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "acsTransID");
        }
        if (isEmpty(cReq.getChallengeWindowSize())) {
            return new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "challengeWindowSize");
        }
        if (isEmpty(cReq.getMessageType())) {
            return new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "messageType");
        }
        if (isEmpty(cReq.getMessageVersion())) {
            return new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "messageVersion");
        }
        if (isEmpty(cReq.getSdkCounterStoA())) {
            return new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "sdkCounterStoA");
        }
        if (isEmpty(cReq.getSdkTransID())) {
            return new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "sdkTransID");
        }
        if (isFirst) return null;
        // A null acsUiType, or any value other than "01" to "05", adds no further checks.
        if (acsUiType != null) {
            switch (acsUiType) {
                case "01":
                case "02":
                case "03":
                    // For "01" to "03", a request that is not a cancel needs challengeDataEntry
                    // unless resendChallenge is exactly "Y". For example, with isCancel false, an
                    // empty entry and resendChallenge "N", the result names challengeDataEntry.
                    if (!isCancel && isEmpty(cReq.getChallengeDataEntry()) && !"Y".equals(cReq.getResendChallenge())) {
                        return new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "challengeDataEntry");
                    }
                    break;
                case "04":
                    // For "04", challengeCancel is required only when the request is a cancel.
                    if (isCancel && isEmpty(cReq.getChallengeCancel())) {
                        return new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "challengeCancel");
                    }
                    break;
                case "05":
                    // For "05", the HTML data entry is required whether or not the request is a
                    // cancel.
                    if (isEmpty(cReq.getChallengeHTMLDataEntry())) {
                        return new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "challengeHTMLDataEntry ");
                    }
                    break;
                default:
                    break;

            }
        }
        return null;
    }

    static ErrorWithMessage cResFinal(CRes cRes, String messageVersion,
                                      String params3dsTransactionID,
                                      String paramsAcsTransactionID,
                                      String paramsSdkTransactionID) {
        L.SHOW_MESSAGE(TAG, "cResFinal", "");
        return cRes(cRes, messageVersion, params3dsTransactionID,
                paramsAcsTransactionID, paramsSdkTransactionID, true);
    }

    static ErrorWithMessage cResStep(CRes cRes, String messageVersion,
                                     String params3dsTransactionID,
                                     String paramsAcsTransactionID,
                                     String paramsSdkTransactionID) {
        L.SHOW_MESSAGE(TAG, "cResStep", "");
        return cRes(cRes, messageVersion, params3dsTransactionID,
                paramsAcsTransactionID, paramsSdkTransactionID, false);
    }

    private static ErrorWithMessage cRes(CRes cRes,
                                         String messageVersion,
                                         String params3dsTransactionID,
                                         String paramsAcsTransactionID,
                                         String paramsSdkTransactionID,
                                         boolean isFinal) {
        L.SHOW_MESSAGE(TAG, "cRes",
                "messageVersion: " + messageVersion + "\n" +
                "params3dsTransactionID: " + params3dsTransactionID + "\n" +
                "paramsAcsTransactionID: " + paramsAcsTransactionID + "\n" +
                "paramsSdkTransactionID: " + paramsSdkTransactionID + "\n" +
                "isFinal: " + isFinal + "\n" +
                "cRes: " + cRes.toString());

        // Problems are gathered in these three lists instead of returning early, so every failing
        // field in a category is named together in one message.
        List<String> transactionNotRecognized = new ArrayList<>();
        List<String> dataElementMissing = new ArrayList<>();
        List<String> dataElementInvalidFormat = new ArrayList<>();

        // The expected IDs passed in are checked too; an empty one counts as an unrecognised
        // transaction rather than a missing element.
        if (isEmpty(params3dsTransactionID)) {
            transactionNotRecognized.add("3dsTransactionID");
        }
        if (isEmpty(paramsAcsTransactionID)) {
            transactionNotRecognized.add("acsTransactionID");
        }
        if (isEmpty(paramsSdkTransactionID)) {
            transactionNotRecognized.add("sdkTransactionID");
        }

        String threeDSServerTransID = cRes.getThreeDSServerTransID();

        if (isEmpty(threeDSServerTransID)) {
            dataElementMissing.add("3dsServerTransID");
        }

        String acsTransID = cRes.getAcsTransID();

        if (isEmpty(acsTransID)) {
            dataElementMissing.add("acsTransID");
        }

        String sdkTransID = cRes.getSdkTransID();

        if (isEmpty(sdkTransID)) {
            dataElementMissing.add("sdkTransID");
        }

        String acsUiType = cRes.getAcsUiType();

        // acsUiType is required only for step responses; a final response may omit it.
        if (!isFinal && isEmpty(acsUiType)) {
            dataElementMissing.add("acsUiType");
        }

        String _messageVersion = cRes.getMessageVersion();

        if (isEmpty(_messageVersion)) {
            dataElementMissing.add("messageVersion");
        }

        if (isEmpty(cRes.getAcsCounterAtoS())) {
            dataElementMissing.add("acsCounterAtoS");
        }

        if (isEmpty(cRes.getChallengeCompletionInd())) {
            dataElementMissing.add("challengeCompletionInd");
        }

        if (isEmpty(cRes.getMessageType())) {
            dataElementMissing.add("messageType");
        }

        // Only non-empty IDs get the format and match check, so an empty ID is reported once, as
        // missing, and not also as invalid.
        if (isNotEmpty(threeDSServerTransID)) {
            validateTrans(params3dsTransactionID, threeDSServerTransID, "3dsServerTransID", dataElementInvalidFormat, transactionNotRecognized);
        }
        if (isNotEmpty(acsTransID)) {
            validateTrans(paramsAcsTransactionID, acsTransID, "acsTransID", dataElementInvalidFormat, transactionNotRecognized);
        }
        if (isNotEmpty(sdkTransID)) {
            validateTrans(paramsSdkTransactionID, sdkTransID, "sdkTransID", dataElementInvalidFormat, transactionNotRecognized);
        }

        // These UI-type checks also run on final responses whenever acsUiType is present.
        if (acsUiType != null) {
            switch (acsUiType) {
                case "01":
                case "02":
                case "03":
                    String resendInformationLabel = cRes.getResendInformationLabel();
                    // resendInformationLabel is optional: null passes, but present and empty is an
                    // invalid format.
                    if (resendInformationLabel != null) {
                        if (resendInformationLabel.isEmpty()) {
                            dataElementInvalidFormat.add("resendInformationLabel");
                        }
                    }
                    if (isEmpty(cRes.getSubmitAuthenticationLabel())) {
                        dataElementMissing.add("submitAuthenticationLabel");
                    }
                    if (isEmpty(cRes.getChallengeInfoHeader())) {
                        dataElementMissing.add("challengeInfoHeader");
                    }
                    if (isEmpty(cRes.getChallengeInfoLabel())) {
                        dataElementMissing.add("challengeInfoLabel");
                    }
                    if (isEmpty(cRes.getChallengeInfoText())) {
                        dataElementMissing.add("challengeInfoText");
                    }
                    break;
                case "04":
                    if (isEmpty(cRes.getOobContinueLabel())) {
                        dataElementMissing.add("oobContinueLabel");
                    }
                    break;
                case "05":
                    if (isEmpty(cRes.getAcsHTML())) {
                        dataElementMissing.add("acsHTML");
                    }
                    break;
                default:
                    break;

            }
        }

        List<MessageExtension> messageExtension = cRes.getMessageExtension();

        if (messageExtension != null) {
            // More than 10 extensions is an invalid format, but each extension is still inspected
            // below.
            if (messageExtension.size() > 10) {
                dataElementInvalidFormat.add("messageExtension");
            }

            for (MessageExtension extension : messageExtension) {
                Map<String, Object> data = extension.getData();
                JsonElement jsonElement = ChallengeManager.getInstance().getGson().toJsonTree(data);

                // The data map is turned into JSON with the shared Gson instance. Anything that is
                // not a JSON object, such as the JsonNull that Gson gives for a null map, gets
                // length -1 and so counts as invalid. The limit of 8059 applies to the compact
                // JSON text length.
                int length = jsonElement.isJsonObject() ? jsonElement.getAsJsonObject().toString().length() : -1;
                if (length > 8059 || length < 0) {
                    dataElementInvalidFormat.add("data");
                }

                String name = extension.getName();
                // Name and id must be present and at most 64 characters each.
                if (name == null || name.length() > 64) {
                    dataElementInvalidFormat.add("name");
                }
                String id = extension.getId();
                if (id == null || id.length() > 64) {
                    dataElementInvalidFormat.add("id");
                }
                Boolean criticalityIndicator = extension.getCriticalityIndicator();
                if (criticalityIndicator == null) {
                    dataElementInvalidFormat.add("criticalityIndicator");
                } else {
                    // A critical extension returns at once with MESSAGE_EXTENSION_MISSING. This
                    // skips the remaining extensions and checks and takes precedence over
                    // everything already collected.
                    if (criticalityIndicator) {
                        return new ErrorWithMessage(SDKError.MESSAGE_EXTENSION_MISSING,
                                "criticalityIndicator");
                    }
                }
            }
        }

        String challengeInfoTextIndicator = cRes.getChallengeInfoTextIndicator();
        if (challengeInfoTextIndicator != null) {
            // When present, the indicator must be exactly one character.
            if (challengeInfoTextIndicator.isEmpty()
                    || challengeInfoTextIndicator.length() != 1) {
                dataElementInvalidFormat.add("challengeInfoTextIndicator");
            }
        }

        String transStatus = cRes.getTransStatus();

        // Only final responses check transStatus: empty is missing, otherwise it must be exactly
        // one character.
        if (isFinal && isEmpty(transStatus)) {
            dataElementMissing.add("transStatus");
        } else if (isFinal && transStatus.length() != 1) {
            dataElementInvalidFormat.add("transStatus");
        }

        // Priority is: unrecognised transaction, then invalid format, then missing element, then
        // version. For example, a mismatched sdkTransID together with a missing acsHTML yields
        // only TRANSACTION_ID_NOT_RECOGNIZED naming sdkTransID.
        if (!transactionNotRecognized.isEmpty()) {
            return new ErrorWithMessage(SDKError.TRANSACTION_ID_NOT_RECOGNIZED,
                    makeString(transactionNotRecognized));
        } else if (!dataElementInvalidFormat.isEmpty()) {
            return new ErrorWithMessage(SDKError.DATA_ELEMENT_INVALID_FORMAT,
                    makeString(dataElementInvalidFormat));
        } else if (!dataElementMissing.isEmpty()) {
            return new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING,
                    makeString(dataElementMissing));
        } else if (!_messageVersion.equals(messageVersion)) {
            return new ErrorWithMessage(SDKError.MESSAGE_VERSION_NOT_SUPPORTED, "messageVersion");
        }
        return null;
    }

    /**
     * The value must parse as a UUID and its canonical lower-case form must equal the value
     * exactly. An upper-case UUID parses but fails that comparison, so it is an invalid format. It
     * must also equal the expected ID, or it is not recognised. So one value can land in both
     * lists.
     */
    private static void validateTrans(String params3dsTransactionID,
                                      String value,
                                      String typeTrans,
                                      List<String> dataElementInvalidFormat,
                                      List<String> transactionNotRecognized) {
        L.SHOW_MESSAGE(TAG, "validateTrans", "");
        try {
            UUID uuid = UUID.fromString(value);
            if (!uuid.toString().equals(value)) {
                dataElementInvalidFormat.add(typeTrans);
            }
            if (!value.equals(params3dsTransactionID)) {
                transactionNotRecognized.add(typeTrans);
            }
        } catch (Exception e) {
            // A value that does not parse is recorded only as an invalid format, with no match
            // check.
            dataElementInvalidFormat.add(typeTrans);
        }
    }
}

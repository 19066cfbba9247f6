/*
 * Drives one challenge exchange using shared instance state. init verifies the signed content in
 * the challenge parameters, reads the server URL and ephemeral public key from it, and derives a
 * shared secret. startChallenge starts a timeout timer and sends the first encrypted request with
 * counter zero. Each reply reaches callbackCReq, which decrypts and validates it. It then
 * completes the transaction, reports a protocol or runtime error, or tells the challenge screen to
 * show the next step. The screen's click handlers build the next request through stepChallenge.
 * Errors are posted back to the server through callbackError before they are reported to the
 * transaction, and release tears the state down.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.nimbusds.jose.jwk.ECKey;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.security.interfaces.ECPrivateKey;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import ru.prirario.mobile.payment.sdk.threeds.impl.activity.ChallengeActivity;
import ru.prirario.mobile.payment.sdk.threeds.impl.event.CompletionEventImpl;
import ru.prirario.mobile.payment.sdk.threeds.impl.event.ProtocolErrorEventImpl;
import ru.prirario.mobile.payment.sdk.threeds.impl.event.RuntimeErrorEventImpl;
import ru.prirario.mobile.payment.sdk.threeds.impl.network.AbstractNetworkRequest;
import ru.prirario.mobile.payment.sdk.threeds.impl.pojo.AcsSignedContent;
import ru.prirario.mobile.payment.sdk.threeds.impl.pojo.CReq;
import ru.prirario.mobile.payment.sdk.threeds.impl.pojo.CRes;
import ru.prirario.mobile.payment.sdk.threeds.impl.pojo.ErrorMessage;
import ru.prirario.mobile.payment.sdk.threeds.impl.pojo.SdkRes;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.Crypto;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.StringUtils;
import ru.prirario.mobile.payment.sdk.threeds.spec.ChallengeParameters;
import ru.prirario.mobile.payment.sdk.threeds.spec.SDKRuntimeException;

final public class ChallengeManager extends AbstractNetworkRequest {

    /**
     * UI type codes that a step response can carry. Both the response switch and stepChallenge
     * branch on them: the first picks which fields to check, the second picks which request field
     * carries the user's input.
     */
    public static final String ACS_UI_TYPE_TEXT = "01";
    public static final String ACS_UI_TYPE_SINGLE_SELECT = "02";
    public static final String ACS_UI_TYPE_MULTI_SELECT = "03";
    public static final String ACS_UI_TYPE_OOB = "04";
    public static final String ACS_UI_TYPE_HTML = "05";
    /**
     * Written into errorMessageType of every outgoing error message that buildCommonError builds.
     */
    private static final String ERROR_MESSAGE_TYPE_CRES = "CRes";
    private static final String MESSAGE_TYPE_CREQ = "CReq";
    private static final String MESSAGE_TYPE_CRES = "CRes";
    private static final String MESSAGE_TYPE_ERRO = "Erro";
    private static final String ERROR_COMPONENT_C = "C";
    /**
     * Входящее сообщение об успешном запросе
     */
    private static final String CHALLENGE_COMPLETION_IND_Y = "Y";

    /**
     * Входящее сообщение об НЕ успешном запросе
     */
    private static final String CHALLENGE_COMPLETION_IND_N = "N";

    private static final String TAG = "ChallengeManager";

    /**
     * Единственный экземпляр {@link ChallengeManager}
     */
    private static ChallengeManager instance;

    /**
     * Единственный экземпляр Gson
     */
    private static Gson gsonInstance;

    /**
     * Sent as challengeWindowSize in every request. CHALLENGE_CANCEL is set in challengeCancel
     * only when the user cancels.
     */
    private static final String CHALLENGE_WINDOW_SIZE = "05";
    private static final String CHALLENGE_CANCEL = "01";

    /**
     * Таймер
     */
    private Timer timer;

    /**
     * Таймер Задача
     */
    private ChallengeTimeoutTask task;

    /**
     * Handles the reply to each challenge request. The order matters. The body is first tried as a
     * plain JSON error message, because such a body needs no decryption. Only after that is it
     * decrypted, parsed for the common header, and then parsed again as the type that header
     * names.
     */
    private final Callback callbackCReq = new Callback() {
        @Override
        public void onFailure(Call call, IOException ex) {
            L.SHOW_MESSAGE(TAG, "callbackCReq.onFailure", (ex != null) ? ex.getMessage() : "");
            // Clears the inherited isLocked flag on every outcome, failures included.
            isLocked = false;

            // A socket timeout is posted to the server as a timed-out error and then reported as a
            // runtime error, because the runtime flag is true. Any other IO failure goes straight
            // to onRuntimeError without contacting the server.
            boolean isTimeOutExc = ex instanceof SocketTimeoutException;
            if (isTimeOutExc)
                sendErrorMessageRuntime(new ErrorWithMessage(SDKError.TRANSACTION_TIMED_OUT, ex.getMessage()));
            else
                onRuntimeError("error", ex);

        }

        @Override
        public void onResponse(Call call, Response response) {
            L.SHOW_MESSAGE(TAG, "callbackCReq.onResponse", "");
            isLocked = false;

            // Undoes the showProgress call made just before the request was posted.
            hideProgress();

            String jwsBody = getDataFromResponse(response);

            L.SHOW_MESSAGE(TAG, "jws", jwsBody);

            SdkRes errorMessage;
            try {
                // The body is parsed as plain JSON first, and an Erro message found here is
                // reported as a protocol error at once. A JsonSyntaxException is swallowed so that
                // an encrypted body falls through to decryption.
                errorMessage = getGson().fromJson(jwsBody, SdkRes.class);
                if (MESSAGE_TYPE_ERRO.equals(errorMessage.getMessageType())) {
                    ErrorMessage errorMsg = fromJson(jwsBody, ErrorMessage.class);
                    onProtocolError(new ErrorMessageImpl(errorMsg));
                    return;
                }
            } catch (JsonSyntaxException ignored) {
            }

            String decryptedJson;
            try {
                // Decrypts with the secret derived in init. Any Throwable, not only a crypto
                // error, is sent back to the server as an error message and ends the handling.
                byte[] responseBytes = Crypto.decrypt(secretKey, jwsBody);
                decryptedJson = new String(responseBytes);
                L.SHOW_MESSAGE(TAG, "decryptedJson", decryptedJson);
            } catch (Throwable e) {
                sendErrorMessage(new ErrorWithMessage(SDKError.MESSAGE_EXTENSION_MISSING, "Incorrect decrypt json"));
                return;
            }
            // валидация
            try {
                // Reads only the common fields to learn the message type. A parse failure is
                // answered as an invalid message.
                errorMessage = fromJson(decryptedJson, SdkRes.class);
            } catch (RuntimeException ignored) {
                sendErrorMessage(new ErrorWithMessage(SDKError.MESSAGE_RECEIVED_INVALID, "handleCRes"));
                return;
            }

            String messageType = errorMessage.getMessageType();
            if (messageType != null) {
                switch (messageType) {
                    case MESSAGE_TYPE_CRES: {
                        L.SHOW_MESSAGE(TAG, "handleCRes", "");
                        CRes cRes;
                        try {
                            cRes = fromJson(decryptedJson, CRes.class);
                        } catch (JsonSyntaxException e) {
                            sendErrorMessage(new ErrorWithMessage(SDKError.MESSAGE_RECEIVED_INVALID, "handleCRes"));
                            return;
                        }
                        String challengeCompletionId = cRes.getChallengeCompletionInd();

                        // A null or empty completion indicator is answered as a missing data
                        // element.
                        if (StringUtils.isEmpty(challengeCompletionId)) {
                            sendErrorMessage(new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "challengeCompletionInd"));
                            return;
                        }

                        switch (challengeCompletionId) {
                            // "Y" means this is the final response. It is checked against the
                            // message version and the three transaction ids. If it passes and
                            // transStatus is non-null, the transaction completes with the server
                            // transaction id and that status.
                            case CHALLENGE_COMPLETION_IND_Y: {
                                L.SHOW_MESSAGE(TAG, "handleChallengeCompleted", "");
                                ErrorWithMessage errorWithMessage = Validator.cResFinal(cRes,
                                        messageVersion,
                                        challengeParameters.get3DSServerTransactionID(),
                                        challengeParameters.getAcsTransactionID(),
                                        sdkTransactionID);

                                if (errorWithMessage != null)
                                    sendErrorMessage(errorWithMessage);
                                else {
                                    String transStatus = cRes.getTransStatus();
                                    if (transStatus != null)
                                        onCompleted(new CompletionEventImpl(cRes.getThreeDSServerTransID(), transStatus));

                                }
                                 break;
                            }
                            // "N" means another step follows. The response is checked as an
                            // intermediate step, then the counter and the UI type are checked
                            // before the screen is updated.
                            case CHALLENGE_COMPLETION_IND_N: {
                                L.SHOW_MESSAGE(TAG, "handleChallengeNotCompleted", "");
                                ErrorWithMessage errorWithMessage = Validator.cResStep(cRes,
                                        messageVersion,
                                        challengeParameters.get3DSServerTransactionID(),
                                        challengeParameters.getAcsTransactionID(),
                                        sdkTransactionID);
                                if (errorWithMessage != null) {
                                    sendErrorMessage(errorWithMessage);
                                    return;
                                }

                                int sdkCounterAtoS;
                                try {
                                    // A non-numeric counter becomes a runtime error, and nothing
                                    // is sent to the server.
                                    sdkCounterAtoS = Integer.parseInt(cRes.getAcsCounterAtoS());
                                } catch (NumberFormatException e) {
                                    onRuntimeError("error", e);
                                    return;
                                }
                                // The counter in the response must equal the value sent in the
                                // last request. For example, the first request carries "000", so
                                // its response must carry 0. The counter then becomes 1, and the
                                // next request sends "001". A mismatch is answered as a decryption
                                // failure.
                                if (sdkCounterStoA != sdkCounterAtoS) {
                                    String message = "counters (" + sdkCounterStoA + "/" + sdkCounterAtoS + ")";
                                    sendErrorMessage(new ErrorWithMessage(SDKError.DATA_DECRYPTION_FAILURE, message));
                                    return;
                                }
                                sdkCounterStoA++;

                                if (sdkCounterStoA == 0) {
                                    // такое возможно только при переполнении, в теории
                                    onRuntimeError("error", "SDKCounterAtoS zero");
                                    return;
                                }

                                // может придти:
                                // 01 - текстовое поле
                                // 02 - single select
                                // 03 - multi select
                                // 04 - oob
                                // 05 - html

                                acsUiType = cRes.getAcsUiType();

                                // The assignment above keeps acsUiType in the field because
                                // stepChallenge and Validator.cReq use it to shape the next
                                // request. This switch checks the fields each type needs, and an
                                // unknown code is answered as an invalid format.
                                switch (acsUiType) {
                                    case ACS_UI_TYPE_TEXT:
                                    case ACS_UI_TYPE_HTML:
                                        // дополнительные проверки не нужны
                                        break;
                                    case ACS_UI_TYPE_SINGLE_SELECT:
                                    case ACS_UI_TYPE_MULTI_SELECT:
                                        // Select types also need a select list. They then fall
                                        // through to the header and text check shared with OOB.
                                        if (cRes.getChallengeSelectInfo() == null) {
                                            sendErrorMessage(new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "challengeSelectInfo"));
                                            return;
                                        }
                                        // далее, как и для oob, проверяются заголовок и текст
                                    case ACS_UI_TYPE_OOB:
                                        if (StringUtils.isEmpty(cRes.getChallengeInfoHeader()) ||
                                                StringUtils.isEmpty(cRes.getChallengeInfoText())) {
                                            sendErrorMessage(new ErrorWithMessage(SDKError.DATA_ELEMENT_MISSING, "challengeSelectInfo"));
                                            return;
                                        }
                                        break;
                                    default:
                                        sendErrorMessage(new ErrorWithMessage(SDKError.DATA_ELEMENT_INVALID_FORMAT, "acsUiType is " + acsUiType));
                                        return;
                                }

                                // The screen is held only weakly and may already be gone. In that
                                // case the step is reported as a runtime error instead of being
                                // shown.
                                ChallengeActivity currentChallengeActivity = getActivity();
                                if (currentChallengeActivity != null)
                                    currentChallengeActivity.setScreen(acsUiType, cRes);
                                else
                                    onRuntimeError("error", "ChallengeActivity  is null");
                                break;
                            }
                            default: {
                                sendErrorMessage(new ErrorWithMessage(SDKError.DATA_ELEMENT_INVALID_FORMAT, "challengeCompletionInd is " + challengeCompletionId));
                                break;
                            }
                        }
                        break;
                    }
                    // A decrypted Erro message is logged and reported as a protocol error, and
                    // nothing is posted back to the server.
                    case MESSAGE_TYPE_ERRO: {
                        L.SHOW_MESSAGE(TAG, "handleErro", "");
                        ErrorMessage errorMsg;
                        errorMsg = fromJson(decryptedJson, ErrorMessage.class);
                        L.SHOW_MESSAGE(TAG, "errorMessage", errorMsg.toString());
                        onProtocolError(new ErrorMessageImpl(errorMsg));
                        break;
                    }
                    // Any other message type is answered with an invalid-message error.
                    default:
                        sendErrorMessage(new ErrorWithMessage(SDKError.MESSAGE_RECEIVED_INVALID, "messageType is " + messageType));
                        break;
                }
            } else {
                sendErrorMessage(new ErrorWithMessage(SDKError.MESSAGE_RECEIVED_INVALID, "messageType is null"));
            }

        }
    };


    /**
     * Handles the reply to a posted error message. Success and failure are treated the same way:
     * both only clear the lock and stop the timer, because sendErrorMessage has already told the
     * transaction about the error.
     */
    private final Callback callbackError = new Callback() {
        @Override
        public void onFailure(Call call, IOException ex) {
            L.SHOW_MESSAGE(TAG, "callbackError.onFailure", (ex != null) ? ex.getMessage() : "");
            isLocked = false;
            stopTimer();
        }

        @Override
        public void onResponse(Call call, Response response) {
            L.SHOW_MESSAGE(TAG, "callbackError.onResponse", "");
            isLocked = false;
            stopTimer();
        }
    };


    /**
     * Held weakly so that this long-lived shared instance does not keep a finished screen alive.
     * It is set by setChallengeActivity and cleared in release.
     */
    private WeakReference<ChallengeActivity> currentChallengeActivityRef;

    private String sdkTransactionID;
    private ChallengeParameters challengeParameters;
    /**
     * Counts the requests sent. startChallenge resets it to 0. Each step response is compared with
     * it, and it is incremented after a match. It is sent as three zero-padded digits.
     */
    private int sdkCounterStoA;
    private String acsURL;
    private String messageVersion;
    private ECKey acsPublicKey;
    /**
     * Shared secret derived in init. It is used both to encrypt requests and to decrypt responses.
     */
    private byte[] secretKey;
    /**
     * UI type of the latest step response. It stays null until the first step arrives, and until
     * then stepChallenge refuses to build a request.
     */
    private String acsUiType;
    private TransactionImpl transactionImpl;
    /**
     * Challenge time limit in minutes. startChallenge converts it to milliseconds for the timer.
     */
    private int timeOut;

    private ChallengeManager() {
    }

    /**
     * Возвращает единственный экземпляр {@link ChallengeManager}
     */
    public synchronized static ChallengeManager getInstance() {
        if (instance == null)
            instance = new ChallengeManager();
        return instance;
    }

    private ChallengeActivity getActivity() {
        if (currentChallengeActivityRef != null)
            return currentChallengeActivityRef.get();
        return null;
    }

    private void onCompleted(CompletionEventImpl e) {
        L.SHOW_MESSAGE(TAG, "onCompleted", "");
        stopTimer();
        transactionImpl.onCompleted(e);
    }

    private void showProgress() {
        ChallengeActivity activity = getActivity();

        if (activity != null)
            activity.showProgress();
    }

    private void hideProgress() {
        ChallengeActivity activity = getActivity();

        if (activity != null)
            activity.hideProgress();
    }

    /**
     * Fills the fields every request shares, and throws if init has not set the challenge
     * parameters. The counter is formatted with an English locale so the digits stay ASCII; for
     * example, 7 becomes "007".
     */
    private CReq buildCommonCReq() throws SDKRuntimeException {
        L.SHOW_MESSAGE(TAG, "buildCommonCReq", "");
        if (challengeParameters == null)
            throw new SDKRuntimeException("challengeParameters is null");
        CReq cReq = new CReq();
        cReq.setThreeDSServerTransID(challengeParameters.get3DSServerTransactionID());
        cReq.setAcsTransID(challengeParameters.getAcsTransactionID());
        cReq.setChallengeWindowSize(CHALLENGE_WINDOW_SIZE);
        cReq.setMessageType(MESSAGE_TYPE_CREQ);
        cReq.setMessageVersion(messageVersion);
        cReq.setSdkCounterStoA(String.format(Locale.ENGLISH, "%03d", sdkCounterStoA));
        cReq.setSdkTransID(sdkTransactionID);
        return cReq;
    }

    /**
     * First validates the request against the current UI type and the initial and cancel flags,
     * and a failure is sent as an error message instead. Encryption runs outside the try block, so
     * any exception it throws reaches the caller, which catches Throwable.
     */
    private void sendCReq(CReq cReq, boolean initial, boolean cancel) {
        L.SHOW_MESSAGE(TAG, "sendCReq", cReq.toString());

        ErrorWithMessage errorWithMessage = Validator.cReq(cReq, acsUiType, initial, cancel);
        if (errorWithMessage != null) {
            sendErrorMessage(errorWithMessage);
            return;
        }
        String cJson = toJson(cReq);

        L.SHOW_MESSAGE(TAG, "sendCReq.json", cJson);

        byte[] requestBytes = Crypto.encrypt(cJson, acsPublicKey, secretKey, cReq.getAcsTransID());
        try {
            showProgress();
            if (acsURL != null)
                postCReq(acsURL, requestBytes, callbackCReq);
            else
                throw new SDKRuntimeException("acsURL is null");
        } catch (Throwable e){
            onRuntimeError("error", e);
        }
    }

    /**
     * This method and the next two are entry points to the general sender. They differ only in how
     * the error is reported to the transaction after it is posted: as a protocol error, a timeout
     * event or a runtime error.
     */
    private void sendErrorMessage(ErrorWithMessage error) {
        L.SHOW_MESSAGE(TAG, "sendErrorMessage", "");
        sendErrorMessage(error, false, false);
    }

    private void sendErrorMessageTimeOut(ErrorWithMessage error) {
        L.SHOW_MESSAGE(TAG, "sendErrorMessageTimeOut", "");
        sendErrorMessage(error, true, false);
    }

    private void sendErrorMessageRuntime(ErrorWithMessage error) {
        L.SHOW_MESSAGE(TAG, "sendErrorMessageRuntime", "");
        sendErrorMessage(error, false, true);
    }

    /**
     * Posts the error message first and reports it to the transaction only after that. The runtime
     * flag takes precedence over the timeout flag. A null challengeParameters throws before
     * anything is sent, and any exception from posting or reporting is turned into a runtime
     * error.
     */
    private void sendErrorMessage(ErrorWithMessage error, boolean timeout, boolean runtime) {
        L.SHOW_MESSAGE(TAG, "sendErrorMessage", error.toString());
        if (challengeParameters == null)
            throw new SDKRuntimeException("challengeParameters is null");

        stopTimer();

        ErrorMessage cRes = buildCommonError(challengeParameters, error);

        String cJson = toJson(cRes);

        L.SHOW_MESSAGE(TAG, "sendErrorMessage.json", cJson);

        try {
            showProgress();
            if (acsURL != null)
                postError(acsURL, cJson, callbackError);
            else
                throw new SDKRuntimeException("acsURL is null");

            if (runtime)
                onRuntimeError(cRes.getErrorCode(),cRes.getErrorDescription());
            else if (timeout)
                onTimeOutEvent();
            else
                onProtocolError(new ErrorMessageImpl(cRes));

        } catch (Throwable e){
            onRuntimeError("error", e);
        }
    }

    /**
     * Stops the timer before notifying the transaction, so that the timeout task cannot report a
     * second outcome.
     */
    private void onProtocolError(ErrorMessageImpl e) {
        L.SHOW_MESSAGE(TAG, "onProtocolError", e.toString());
        stopTimer();
        transactionImpl.onProtocolError(new ProtocolErrorEventImpl(sdkTransactionID, e));
    }

    /**
     * Does not stop the timer itself, because its only caller, sendErrorMessage, has already done
     * so.
     */
    private void onTimeOutEvent() {
        L.SHOW_MESSAGE(TAG, "onTimeOutEvent", "");
        transactionImpl.onTimedout();
    }

    private void onRuntimeError(String code, String details) {
        L.SHOW_MESSAGE(TAG, "onRuntimeError", "");
        stopTimer();
        transactionImpl.onRuntimeError(new RuntimeErrorEventImpl(code, details));
    }

    /**
     * A null throwable is reported with an empty detail string. Otherwise its message is used, and
     * that message may itself be null.
     */
    private void onRuntimeError(String code, Throwable e) {
        String s = "";
        if (e != null) s = e.getMessage();
        onRuntimeError(code, s);
    }

    private <T> T fromJson(String jsonString, Class<T> classOfT) {
        return getGson().fromJson(jsonString, classOfT);
    }

    /**
     * Builds the error reply from the transaction ids, the SDK error's code and description, and
     * the free-text message as the detail. The component is fixed to "C" and the message type to
     * Erro.
     */
    private ErrorMessage buildCommonError(ChallengeParameters parameters, ErrorWithMessage error) {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.setThreeDSServerTransID(parameters.get3DSServerTransactionID());
        errorMessage.setAcsTransID(parameters.getAcsTransactionID());
        errorMessage.setErrorCode(error.getSdkError().getErrorCode());
        errorMessage.setErrorComponent(ERROR_COMPONENT_C);
        errorMessage.setErrorDescription(error.getSdkError().getErrorDescription());
        errorMessage.setErrorDetail(error.getMessage());
        errorMessage.setErrorMessageType(ERROR_MESSAGE_TYPE_CRES);
        errorMessage.setMessageType(MESSAGE_TYPE_ERRO);
        errorMessage.setMessageVersion(messageVersion);
        errorMessage.setSdkTransID(sdkTransactionID);
        return errorMessage;
    }

    private String toJson(Object src) {
        return getGson().toJson(src);
    }

    /**
     * Must run before startChallenge. It stores the transaction context and checks the signature
     * of the signed content against the root certificate. It then reads the URL and the ephemeral
     * key from the verified body. It throws if the URL is empty or if verification, parsing or key
     * agreement fails, and any fields set before the failure stay set.
     */
    synchronized void init(TransactionImpl transactionImpl,
                           ChallengeParameters challengeParameters,
                           ECPrivateKey sdkPrivateKey,
                           int timeOut,
                           String sdkTransactionID,
                           String messageVersion,
                           String rootCertificate) throws Throwable {

        L.SHOW_MESSAGE(TAG, "init", "");
        this.transactionImpl = transactionImpl;
        this.challengeParameters = challengeParameters;
        this.timeOut = timeOut;
        this.sdkTransactionID = sdkTransactionID;
        this.messageVersion = messageVersion;

        String acsSignedJwsBody = challengeParameters.getAcsSignedContent();
        String acsContentBody = Crypto.jwsValidateSignatureAndReturnBody(acsSignedJwsBody, rootCertificate);
        AcsSignedContent acsSignedContent = fromJson(acsContentBody, AcsSignedContent.class);
        acsURL = acsSignedContent.getAcsURL();
        if (StringUtils.isEmpty(acsURL))
            throw new SDKRuntimeException("acs url is empty");

        // The ephemeral key object is serialized back to JSON so that the JWK parser can read it.
        acsPublicKey = ECKey.parse(toJson(acsSignedContent.getAcsEphemPubKey()));

        // Key agreement between the ACS ephemeral public key and the SDK private key. The fixed
        // string is passed to Crypto unchanged as its third argument.
        secretKey = Crypto.generateECDHSecret(acsPublicKey.toECPublicKey(), sdkPrivateKey, "3DS_LOA_SDK_BPBT_020100_00231").getEncoded();
    }

    /**
     * Builds the next request from the user's input according to the current UI type. HTML puts
     * the value into the HTML entry field. Text and select types put it into the data entry field
     * and add resend "Y" when asked. OOB only sets oobContinue. Cancel adds challengeCancel on top
     * of whatever the type sets.
     */
    private void stepChallenge(String value, boolean cancel, boolean resend) throws SDKRuntimeException {
        L.SHOW_MESSAGE(TAG, "stepChallenge", "");
        if (acsUiType == null) {
            onRuntimeError("error", "acsUiType is null ");
            return;
        }

        CReq cReq = buildCommonCReq();
        if (cancel)
            cReq.setChallengeCancel(CHALLENGE_CANCEL);

        switch (acsUiType) {
            case ACS_UI_TYPE_HTML:
                cReq.setChallengeHTMLDataEntry(value);
                break;
            case ACS_UI_TYPE_TEXT:
            case ACS_UI_TYPE_SINGLE_SELECT:
            case ACS_UI_TYPE_MULTI_SELECT:
                cReq.setChallengeDataEntry(value);
                if (resend)
                    cReq.setResendChallenge("Y");
                break;
            case ACS_UI_TYPE_OOB:
                cReq.setOobContinue(true);
                break;
        }
        sendCReq(cReq, false, cancel);
    }

    /**
     * The three click handlers share stepChallenge, and cancel passes no value. Each handler is
     * synchronized on the instance and turns any throwable into a runtime error.
     */
    synchronized public void onCancelClick() {
        L.SHOW_MESSAGE(TAG, "onCancelClick", "");
        try {
            stepChallenge(null, true, false);
        }catch (Throwable e){
            onRuntimeError("error", e);
        }
    }

    synchronized public void onResendClick(String value) {
        L.SHOW_MESSAGE(TAG, "onResendClick", "");
        try {
            stepChallenge(value, false, true);
        }catch (Throwable e){
            onRuntimeError("error", e);
        }
    }

    synchronized public void onSubmitClick(String value) {
        L.SHOW_MESSAGE(TAG, "onSubmitClick", "");
        try {
            stepChallenge(value, false, false);
        }catch (Throwable e){
            onRuntimeError("error", e);
        }
    }

    /**
     * Closes the screen if it is still alive, stops the timer, and drops the parameters and the
     * shared instance, so a later getInstance returns a new object.
     */
    synchronized void release() {
        L.SHOW_MESSAGE(TAG, "release", "");
        // освобождение всех ресурсов
        if (currentChallengeActivityRef != null) {
            ChallengeActivity activity = currentChallengeActivityRef.get();
            if (activity != null)
                activity.finish();
            currentChallengeActivityRef.clear();
            currentChallengeActivityRef = null;
        }

        stopTimer();
        if (timer != null) {    // вроде не обязательно
            timer = null;
        }
        if (task != null) {// вроде не обязательно
            task = null;
        }

        if (challengeParameters != null) {// вроде не обязательно
            challengeParameters = null;
        }
        instance = null;
    }

    public void setChallengeActivity(ChallengeActivity challengeActivity) {
        currentChallengeActivityRef = new WeakReference<>(challengeActivity);
    }

    /**
     * Builds a new Timer, which has its own thread, every time. Its task calls
     * sendErrorMessageTimeOut once, after millis have passed.
     */
    private void startTimer(long millis) {
        L.SHOW_MESSAGE(TAG, "startTimer", "");
        timer = new Timer();
        task = new ChallengeTimeoutTask();
        timer.schedule(task, millis);
    }

    /**
     * cancel discards the scheduled task and ends the timer thread. A cancelled Timer cannot
     * schedule again, which is why startTimer always creates a new one.
     */
    private void stopTimer() {
        L.SHOW_MESSAGE(TAG, "stopTimer", "");
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * Shared Gson with default settings, created on first use and kept in a static field.
     */
    public synchronized Gson getGson() {
        if (gsonInstance == null) {
            gsonInstance = new GsonBuilder()
                    .create();
        }
        return gsonInstance;
    }

    synchronized void startChallenge() {
        L.SHOW_MESSAGE(TAG, "startChallenge", "");
        // timeOut is in minutes; for example, 5 gives 5 * 60 * 1000 = 300000 ms. The timer starts
        // before the first request, so the time spent sending that request counts toward the
        // limit.
        startTimer(timeOut * 60 * 1000);
        // Reset so that the first request carries "000".
        sdkCounterStoA = 0;
        try {
            sendCReq(buildCommonCReq(), true, false);
        } catch (Throwable e){
            onRuntimeError("error", e);
        }
    }

    /**
     * Runs on the timer's own thread, not under the instance lock that the synchronized methods
     * take.
     */
    class ChallengeTimeoutTask extends TimerTask {
        @Override
        public void run() {
            L.SHOW_MESSAGE(TAG, "ChallengeTimeoutTask.run", "");
            sendErrorMessageTimeOut(new ErrorWithMessage(SDKError.TRANSACTION_TIMED_OUT, "ChallengeTimeoutTask"));
        }
    }

}

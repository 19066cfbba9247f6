/*
 * Runs one challenge flow and relays its outcome to the caller's receiver. The constructor
 * captures the key, the request parameters and the IDs. doChallenge stores the receiver and passes
 * this object, with those values, to the instance returned by ChallengeManager.getInstance(). It
 * then starts the challenge and opens ChallengeActivity. The manager reports results back through
 * the on* methods, which forward to the stored receiver. So doChallenge must run before any of
 * them, and close clears the receiver and releases that same manager instance.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import java.security.interfaces.ECPrivateKey;

import ru.prirario.mobile.payment.sdk.threeds.impl.activity.ChallengeActivity;
import ru.prirario.mobile.payment.sdk.threeds.impl.event.RuntimeErrorEventImpl;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.AssertUtils;
import ru.prirario.mobile.payment.sdk.threeds.spec.AuthenticationRequestParameters;
import ru.prirario.mobile.payment.sdk.threeds.spec.ChallengeParameters;
import ru.prirario.mobile.payment.sdk.threeds.spec.ChallengeStatusReceiver;
import ru.prirario.mobile.payment.sdk.threeds.spec.CompletionEvent;
import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;
import ru.prirario.mobile.payment.sdk.threeds.spec.ProtocolErrorEvent;
import ru.prirario.mobile.payment.sdk.threeds.spec.RuntimeErrorEvent;
import ru.prirario.mobile.payment.sdk.threeds.spec.Transaction;

final class TransactionImpl implements Transaction, ITrans {
    private static final String TAG = "TransactionImpl";

    private final AuthenticationRequestParameters authenticationRequestParameters;
    private final ECPrivateKey sdkPrivateKey;
    private final String dsRoot;
    private final String messageVersion;
    private final String sdkTransactionID;
    /**
     * Not final: doChallenge sets it and close sets it back to null.
     */
    private ChallengeStatusReceiver challengeStatusReceiver;

    TransactionImpl(ECPrivateKey sdkPrivateKey,
                    AuthenticationRequestParameters authenticationRequestParameters,
                    String sdkTransactionID,
                    String messageVersion,
                    String dsRoot) throws InvalidInputException {
        L.SHOW_MESSAGE(TAG, "TransactionImpl", "");
        // Only the key and the request parameters are checked here; the IDs and dsRoot are stored
        // as given, even when null.
        AssertUtils.assertObj("sdkPrivateKey", sdkPrivateKey);
        AssertUtils.assertObj("authenticationRequestParameters", authenticationRequestParameters);

        this.sdkPrivateKey = sdkPrivateKey;
        this.authenticationRequestParameters = authenticationRequestParameters;
        this.sdkTransactionID = sdkTransactionID;
        this.messageVersion = messageVersion;
        this.dsRoot = dsRoot;
    }

    @Override
    public void close() {
        L.SHOW_MESSAGE(TAG, "close", "");
        challengeStatusReceiver = null;
        // Releases the same instance that doChallenge initialises, so it ends the challenge state
        // that other transactions would also see through getInstance().
        ChallengeManager.getInstance().release();
    }

    @Override
    public void doChallenge(final Activity currentActivity,
                            ChallengeParameters challengeParameters,
                            ChallengeStatusReceiver challengeStatusReceiver,
                            int timeOut) throws InvalidInputException {
        L.SHOW_MESSAGE(TAG, "doChallenge", "");
        AssertUtils.assertObj("currentActivity", currentActivity);
        AssertUtils.assertObj("challengeParameters", challengeParameters);
        AssertUtils.assertObj("challengeStatusReceiver", challengeStatusReceiver);
        AssertUtils.assertInt("timeOut", timeOut);
        // The timeout must be at least 5; its unit is not set in this class.
        AssertUtils.assertMin("timeOut", timeOut, 5);

        // Stored before the try block so a failure inside it can still be reported through
        // onRuntimeError to this receiver.
        this.challengeStatusReceiver = challengeStatusReceiver;

        try {
            // Passes this object so the manager can call the on* methods below with the outcome.
            ChallengeManager.getInstance().init(this,
                    challengeParameters,
                    sdkPrivateKey,
                    timeOut,
                    sdkTransactionID,
                    messageVersion,
                    dsRoot);
            ChallengeManager.getInstance().startChallenge();
            Intent startChallengeIntent = ChallengeActivity.getStartChallengeIntent(currentActivity);
            currentActivity.startActivity(startChallengeIntent);
        } catch (Throwable e) {
            onRuntimeError(new RuntimeErrorEventImpl("1", e.getMessage()));
        }
    }

    @Override
    public ProgressDialog getProgressView(Activity currentActivity) throws InvalidInputException {
        L.SHOW_MESSAGE(TAG, "getProgressView", "");
        AssertUtils.assertObj("currentActivity", currentActivity);

        // Builds a new dialog on every call; nothing is cached or tracked here.
        return new ProgressDialogImpl(currentActivity);
    }

    @Override
    public AuthenticationRequestParameters getAuthenticationRequestParameters() {
        L.SHOW_MESSAGE(TAG, "getAuthenticationRequestParameters", "");
        return authenticationRequestParameters;
    }

    /**
     * Each callback passes its event straight through and relies on doChallenge having stored a
     * receiver first.
     */
    @Override
    public void onCancelled() {
        challengeStatusReceiver.cancelled();
    }

    @Override
    public void onCompleted(CompletionEvent event) {
        challengeStatusReceiver.completed(event);
    }

    @Override
    public void onProtocolError(ProtocolErrorEvent event) {
        challengeStatusReceiver.protocolError(event);
    }

    @Override
    public void onRuntimeError(RuntimeErrorEvent event) {
        challengeStatusReceiver.runtimeError(event);
    }

    @Override
    public void onTimedout() {
        challengeStatusReceiver.timedout();
    }
}

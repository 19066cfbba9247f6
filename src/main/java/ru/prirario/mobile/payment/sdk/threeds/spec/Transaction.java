package ru.prirario.mobile.payment.sdk.threeds.spec;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The Transaction object represents a transaction between a 3DS Server and an ACS.
 */
public interface Transaction {

    /**
     * Return the AReq parameters used for the transaction.
     * @return AuthenticationRequestParameters object.
     */
    AuthenticationRequestParameters getAuthenticationRequestParameters();

    /**
     * Returns a progress view for the transaction.
     * @param activity Android Activity
     * @return ProgressDialog object which contains the progress view.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    ProgressDialog getProgressView(Activity activity) throws InvalidInputException;

    /**
     * Starts the challenge flow.
     * @param activity            Android Activity
     * @param challengeParameters object containing ACS data
     * @param challengeStatusReceiver receiver of the challenge result
     * @param serverTimezoneOffsetMinutes time offset between the 3DS Server and UTC time in minutes
     * @throws InvalidInputException if some of the parameters are incorrect
    */
    void doChallenge(Activity activity,
                     ChallengeParameters challengeParameters,
                     ChallengeStatusReceiver challengeStatusReceiver,
                     int serverTimezoneOffsetMinutes) throws InvalidInputException;

    /**
     * Must be called on transaction close.
     */
    void close();

}

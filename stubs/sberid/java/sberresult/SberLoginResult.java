package sberresult;

/**
 * Stand-in for the Sber ID sign-in SDK's login result (the SDK is not served on Maven Central):
 * the authorization code of a successful sign-in, or the error's description.
 */
public class SberLoginResult {
    private final String mAuthCode;
    private final String mErrorDescription;

    public SberLoginResult(String authCode, String errorDescription) {
        mAuthCode = authCode;
        mErrorDescription = errorDescription;
    }

    public boolean isSuccess() {
        return mAuthCode != null;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }
}

package sberlogin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import sberresult.SberLoginResult;

/**
 * Stand-in for the Sber ID sign-in SDK's login manager (the SDK is not served on Maven Central):
 * builds the OpenID Connect authorization request, opens it outside the app, and reads the
 * redirect that comes back. The sign-in page is the SDK's, here a placeholder address.
 */
public class SberLoginManager {
    private static final String AUTHORIZE_URL = "https://id.example/authorize";

    /** Opens the sign-in page; the result comes back as a deep link to the redirect URI. */
    public void startLogin(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** The result of the redirect in the intent's data, or null when the intent has none. */
    public SberLoginResult parseResult(Intent intent) {
        Uri uri = intent != null ? intent.getData() : null;
        if (uri == null || uri.isOpaque())
            return null;
        String error = uri.getQueryParameter("error");
        String description = uri.getQueryParameter("error_description");
        return new SberLoginResult(error == null ? uri.getQueryParameter("code") : null,
                description != null ? description : (error != null ? error : ""));
    }

    public static class AuthRequest {
        public static class Builder {
            private final Uri.Builder mUri = Uri.parse(AUTHORIZE_URL).buildUpon()
                    .appendQueryParameter("response_type", "code");

            public Builder clientId(String clientId) {
                mUri.appendQueryParameter("client_id", clientId);
                return this;
            }

            public Builder scope(String scope) {
                mUri.appendQueryParameter("scope", scope);
                return this;
            }

            public Builder state(String state) {
                mUri.appendQueryParameter("state", state);
                return this;
            }

            public Builder nonce(String nonce) {
                mUri.appendQueryParameter("nonce", nonce);
                return this;
            }

            public Builder redirectUri(String redirectUri) {
                mUri.appendQueryParameter("redirect_uri", redirectUri);
                return this;
            }

            public Uri build() {
                return mUri.build();
            }
        }
    }
}

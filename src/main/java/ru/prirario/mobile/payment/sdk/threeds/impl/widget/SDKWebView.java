/*
 * Shows challenge pages with JavaScript, content access and caching turned off, and turns requests
 * to a fixed internal URL prefix into listener calls. Every request passes through the inner
 * client's intercept. Prefixed URLs get an empty HTML page and, by their query, report an entered
 * code or a resend to the listener from setChallengeCodeInput. Other requests load normally. The
 * public client setter, getSettings and JavaScript bridges are shut off so callers cannot change
 * this setup.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

public final class SDKWebView extends WebView {
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // any javascript accessible bridge is disabled
    }

    private static final String HTML_VERIFY = "https://emv3ds/challenge";

    public interface IChallengeCodeInput {
        void challengeCodeEntered(String code);

        void challengeResendCode();
    }

    private class SDKWebViewClient extends WebViewClient {
        static final String CHALLENGE_PARAMETER = "challenge";

        static final String ACTION_PARAMETER = "submit";

        static final String ACTION_VERIFY = "verify";
        static final String ACTION_RESEND = "resend";

        private WebResourceResponse intercept(Uri uri) {
            if (uri.toString().startsWith(HTML_VERIFY)) {
                String challenge = uri.getQueryParameter(CHALLENGE_PARAMETER);
                String action = uri.getQueryParameter(ACTION_PARAMETER);

                if (action != null) {
                    if (action.equalsIgnoreCase(ACTION_VERIFY) && challenge != null) {
                        // The whole query string is passed, not just the challenge value: for
                        // challenge=1234&submit=verify the listener gets
                        // "challenge=1234&submit=verify".
                        SDKWebView.this.challengeCodeEntered(uri.getQuery());
                    } else if (action.equalsIgnoreCase(ACTION_RESEND)) {
                        SDKWebView.this.challengeResendCode();
                    }
                }

                // The empty page answers every prefixed URL, even with a missing or unknown
                // action, so that request is not sent on.
                return new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream(new byte[0]));
            }

            return null;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // resource loading notifications are ignored
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only an exact, case-insensitive match of the prefix goes to the default handling.
            // Any other URL returns false, so the WebView loads it itself.
            if (url.compareToIgnoreCase(HTML_VERIFY) == 0) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
            return intercept(Uri.parse(url));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
            return intercept(request.getUrl());
        }
    }

    private IChallengeCodeInput challengeCodeInput;

    /**
     * With no listener set, the event is dropped.
     */
    private void challengeCodeEntered(String code) {
        if (challengeCodeInput != null) {
            challengeCodeInput.challengeCodeEntered(code);
        }
    }

    private void challengeResendCode() {
        if (challengeCodeInput != null) {
            challengeCodeInput.challengeResendCode();
        }
    }

    public SDKWebView(Context context) {
        this(context, null);
    }

    public SDKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Settings are reached through super because this class's getSettings returns null.
        super.getSettings().setJavaScriptEnabled(false);
        super.getSettings().setAllowContentAccess(false);
        super.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // no caching

        // The client is installed through the private path, since the public setter does nothing.
        setWebViewClientInternal(new SDKWebViewClient());
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // nothing - overriding any call to setWebViewClient(), as nothing must be set
    }

    private void setWebViewClientInternal(WebViewClient client) {
        super.setWebViewClient(client);
    }

    @Override
    public WebSettings getSettings() {
        // Callers get null instead of the settings, so they cannot turn JavaScript or caching back
        // on. Any caller of getSettings must handle null.
        return null;
    }

    public void setChallengeCodeInput(IChallengeCodeInput challengeCodeInput) {
        this.challengeCodeInput = challengeCodeInput;
    }
}

package ru.selranex.dgismobile;

import android.net.Uri;

/**
 * Tells apart the kinds of deep links that bring the app to the front.
 */
public final class DeeplinkDetector {

    private DeeplinkDetector() {
    }

    /**
     * A sign-in redirect: an OAuth authorization response, which carries the request's state
     * together with either a code or an error.
     */
    public static boolean isAuth(Uri uri) {
        if (uri == null || uri.isOpaque())
            return false;
        return uri.getQueryParameter("state") != null
                && (uri.getQueryParameter("code") != null || uri.getQueryParameter("error") != null);
    }
}

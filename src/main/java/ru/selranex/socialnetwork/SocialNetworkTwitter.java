/*
 * Adapts the Twitter SDK's login to the SocialNetwork contract. The SDK is initialized lazily from
 * string resources the first time an auth client is needed, and that single client both starts
 * authorization and receives forwarded activity results. Outcomes reach the current listener: a
 * token and secret on success, and a cancel or an error on failure. Logout wipes WebView cookies
 * and the SDK's active session.
 */
package ru.selranex.socialnetwork;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import ru.selranex.logging.Log;
import ru.selranex.reslib.R;

class SocialNetworkTwitter extends SocialNetwork {
	private static final String TAG = "Grym/SocNetTwitter";

	public SocialNetworkTwitter(Activity activity) {
		super(activity);
	}

	private TwitterAuthClient getTwitterAuth() {
		// A null mAuth also means the SDK is not yet initialized, which getTwitterCore relies on.
		if (mAuth == null) {
			String client_id = getActivity().getString(R.string.twitter_key);
			String client_secret= getActivity().getString(R.string.twitter_secret);

			// Initialization must come before constructing TwitterAuthClient, so the client sees
			// the configured keys.
			Twitter.initialize(new TwitterConfig.Builder(getActivity())
					.twitterAuthConfig( new TwitterAuthConfig(client_id, client_secret))
					.build());

			mAuth = new TwitterAuthClient();
		}
		return mAuth;
	}
	// The SDK must be initialized (via getTwitterAuth) before TwitterCore is usable.
	private TwitterCore getTwitterCore(){
		if (mAuth == null)
			getTwitterAuth();
		return TwitterCore.getInstance();
	}
	private TwitterAuthClient mAuth = null;
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			Log.i(TAG, "handleActivityResult");
			// Any exception is logged and dropped, and the method reports false whether or not the
			// SDK handled the result.
			getTwitterAuth().onActivityResult(requestCode, resultCode, data);
		}catch(Throwable e){
			Log.e(TAG, "Error: ", e);
		}
		return false;
	}

	@Override
	public void logOut() {
		Log.i(TAG, "logOut");
		TwitterCore twitter = getTwitterCore();
		TwitterSession session = twitter.getSessionManager().getActiveSession();
		if (session != null) {
			// Cookies are cleared only when a session exists; the call removes every WebView
			// cookie of the app, not just Twitter's.
			clearCookies();
			twitter.getSessionManager().clearActiveSession();
		} else {
			Log.i(TAG, "logOut: session is null!");
		}
	}

	private void clearCookies() {
		CookieManager.getInstance().removeAllCookies(null);
		CookieManager.getInstance().flush();
	}

	@Override
	public void showAuthorization() {
		Log.d(TAG, "showAuthorization");
		getTwitterAuth().authorize(getActivity(), new Callback<TwitterSession>() {
			@Override
			public void failure(TwitterException e) {
				Log.i(TAG, "failure");
				SocialNetworkListener listener = SocialNetworkTwitter.this.getSocialNetworkListener();
				if (listener != null) {
					// Cancellation is recognised only by this substring of the exception text; any
					// other failure goes to error with the full text.
					if (e.toString().contains("request was canceled"))
						listener.cancel();
					else
						listener.error(e.toString());
				} else {
					Log.w(TAG, "failure: the listener is null!" );
				}
			}
			@Override
			public void success(Result<TwitterSession> result) {
				Log.i(TAG, "success");
				SocialNetworkListener listener = SocialNetworkTwitter.this.getSocialNetworkListener();
				if (listener == null)	{
					Log.w(TAG, "success: the listener is null!" );
					return;
				}
				TwitterAuthToken token = result.data.getAuthToken();
				// The third login argument is always an empty string here.
				listener.login(token.token, token.secret, "");
			}
		});
	}
}

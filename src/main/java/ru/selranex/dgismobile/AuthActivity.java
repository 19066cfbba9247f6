/*
 * Runs a web login flow in a JavaScript-enabled WebView and hands a result URL back to the caller.
 * onCreate reads five required string extras, derives a scheme-and-host prefix from the start URL,
 * styles the caption and progress bar, and loads the page. The two client classes update the
 * caption and progress bar as pages load. Each finished page goes to checkTokenUrl, which stores a
 * matching URL in finalUrl and posts sendFinalUrlNow. The on-screen back controls and the hardware
 * Back key all go through backPressed. A load error sets a flag that stops backPressed from
 * handling Back, and shows a filled-in asset template instead.
 */
package ru.selranex.dgismobile;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import ru.selranex.qsdk.LogFile;

/**
 * Shows a login page in a WebView. It finishes with RESULT_OK and extra "url" holding the first
 * finished page URL on baseUrl's scheme and host that contains finalUrlMarker.
 */
public class AuthActivity extends Activity {
    private String url = "";
    /**
     * onCreate replaces this with the start URL's protocol, "://" and host, with no port or path;
     * checkTokenUrl and isBaseHost compare finished pages against it.
     */
    private String baseUrl = "http://";
    private String finalUrlMarker = "";
    protected WebView webview_ = null;
    protected ProgressBar progressbar_ = null;
    /**
     * Stays empty until checkTokenUrl sees a marker URL; backPressed and sendFinalUrlNow use its
     * length to decide whether a result is ready.
     */
    private String finalUrl = "";
    private TextView caption_ = null;
    private static final String TAG = "GrymMobile/AuthActivity";
    /**
     * Set by onReceivedError and never cleared. After that, backPressed always returns false, so
     * Back closes the activity without setting a result.
     */
    private boolean mNetworkErrorRecieved = false;
    /**
     * networkErrUrl is the asset path of the error template. networkErrText and reloadText are
     * inserted into it as given, while the system description and failing URL are HTML-encoded.
     */
    private String networkErrUrl;
    private String networkErrText;
    private String reloadText;

    private static final String c_background_color_ = "#2E3538";
    private static final String c_progressbar_color_ = "#0C7CAC";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before anything else so the LogFile calls below, including those on the early-exit
        // paths, go through an initialized logger; repeat calls do nothing.
        LoggerInitializer.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        finalUrlMarker = intent.getStringExtra("finalUrlMarker");
        networkErrUrl = intent.getStringExtra("networkErrUrl");
        networkErrText = intent.getStringExtra("networkErrText");
        reloadText = intent.getStringExtra("reloadText");

        // All five extras are required. If any one is missing, the activity finishes without
        // calling setResult, so the caller gets the default cancelled result.
        if (url == null || finalUrlMarker == null || networkErrUrl == null || networkErrText == null || reloadText == null)
        {
            LogFile.e(TAG, "Failed to receive activity parameters!");
            finish();
            return;
        }

        try
        {
            URL parsedUrl = new URL(url);
            baseUrl = parsedUrl.getProtocol() + "://" + parsedUrl.getHost();
        }
        catch (MalformedURLException e)
        {
            LogFile.e(TAG, "Malformed URL: " + e);
            finish();
            return;
        }



        caption_ = (TextView)findViewById(R.id.caption);

        Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        caption_.setTypeface(tf);
        // The caption and the back arrow share one listener, so tapping the title acts like
        // pressing Back.
        caption_.setOnClickListener(back_button_listener_);

        ImageView back = (ImageView)findViewById(R.id.backbutton);
        back.setOnClickListener(back_button_listener_);

        progressbar_ = (ProgressBar)findViewById(R.id.progressbar);
        progressbar_.setVisibility(View.VISIBLE);

        // ProgressBar sets the ClipDrawable's level from the progress value, and the clip reveals
        // the flat colored rectangle from the left. For example, progress 50 out of 100 shows the
        // left half.
        ShapeDrawable pgdrawable = new ShapeDrawable(new RectShape());
        pgdrawable.getPaint().setColor(Color.parseColor(c_progressbar_color_));
        ClipDrawable progress = new ClipDrawable(pgdrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressbar_.setProgressDrawable(progress);

        webview_ = (WebView)findViewById(R.id.webview);
        webview_.setWebViewClient(new MyWebViewClient());
        webview_.setWebChromeClient(new MyWebChromeClient());
        webview_.setHorizontalScrollBarEnabled(false);
        webview_.setVerticalScrollBarEnabled(true);
        webview_.getSettings().setJavaScriptEnabled(true);
        webview_.setBackgroundColor(Color.parseColor(c_background_color_));

        webview_.loadUrl(url);
    }


    /**
     * If backPressed did not consume the click, the activity closes.
     */
    class MyBackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View value) {
            if (!backPressed()) {
                finish();
            }
        }
    }

    /**
     * Returns true when it handled the press. With no error and no final URL, it steps back
     * through the WebView history. Once finalUrl is set, it returns the result at once instead of
     * waiting for the delayed post. It returns false after an error, or when there is neither
     * history nor a final URL, and the caller then closes the activity.
     */
    private boolean backPressed() {
        boolean result = false;

        if (true != mNetworkErrorRecieved) {
            if (finalUrl.length() == 0 && webview_.canGoBack()) {
                webview_.goBack();
                result = true;
            }
            else if (finalUrl.length() > 0) {
                sendFinalUrlNow();

                result = true;
            }
        }

        return result;
    }

    /**
     * Records that onKeyDown consumed the Back press, so that onKeyUp also swallows the matching
     * key-up instead of passing it to the default handling.
     */
    private boolean eat_back_up = false;
    MyBackButtonListener back_button_listener_ = new MyBackButtonListener();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressed()) {
                eat_back_up = true;
                return true;
            } else {
                eat_back_up = false;
            }
        } // if back

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)  {
        // Only swallows a key-up whose key-down was consumed; the flag is cleared so the next
        // press starts fresh.
        if (keyCode == KeyEvent.KEYCODE_BACK && eat_back_up) {
            eat_back_up = false;
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mNetworkErrorRecieved = true;
            try {
                view.stopLoading();
            } catch (Exception e) {
            }

            try {
                view.clearView();
            } catch (Exception e) {
            }

            if(view.canGoBack())
            {
                view.goBack();
            }

            // Build the error page from the asset template
            AssetManager mngr = getAssets();
            String html = new String();
            InputStream is = null;
            try {
                is = mngr.open(networkErrUrl, AssetManager.ACCESS_BUFFER);
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader bReader = new BufferedReader(isr);
                String line;

                while ((line = bReader.readLine()) != null) {
                    line = line.replace("%DESCRIPTION%", networkErrText);
                    line = line.replace("%SYS_ERROR%", TextUtils.htmlEncode(description));
                    line = line.replace("%RELOAD_URL%", TextUtils.htmlEncode(failingUrl));
                    line = line.replace("%RELOAD_TEXT%", reloadText);
                    // readLine drops line terminators, so the template's lines are joined with
                    // nothing between them.
                    html += line;
                }
            } catch (Exception e) {
                LogFile.e(TAG, e.getMessage());
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }

            view.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);

            super.onReceivedError(view, errorCode, description, failingUrl);
        };
        @Override
        public void onPageFinished(WebView view, String url) {
            // Also runs for the locally loaded error page. That page's asset base URL cannot match
            // an http or https baseUrl, so it never yields a result.
            progressbar_.setVisibility(View.INVISIBLE);
            checkTokenUrl(url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every new load resets the caption to the fixed title; onReceivedTitle replaces it
            // once the page reports its own title.
            caption_.setText(R.string.auth_activity_title);
            progressbar_.setProgress(0);
            progressbar_.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every navigation and redirect itself, so each
            // one reaches onPageFinished and checkTokenUrl.
            return false;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressbar_.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            caption_.setText(title);
        }
    }

    private void checkTokenUrl(final String url) {
        if (url.startsWith(baseUrl) && isBaseHost(url)) {
            final int pos = url.indexOf(finalUrlMarker);
            if (pos >= 0) {
                finalUrl = url;

                // Return the final URL after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendFinalUrlNow();
                    }
                }, 1000);
            }
        }
    }

    private boolean isBaseHost(String url) {
        try {
            URL parsed = new URL(url);
            return baseUrl.equals(parsed.getProtocol() + "://" + parsed.getHost());
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * The only place that sets RESULT_OK. With an empty finalUrl, it only logs and leaves the
     * activity open.
     */
    private void sendFinalUrlNow() {
        if (finalUrl.length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("url" , finalUrl);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            LogFile.e(TAG, "sendFinalUrlNow: cannot return final URL because it's empty!");
        }
    }
}

package ru.selranex.dgismobile;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.selranex.dgismobile.databinding.DarkWebActivityBinding;
import ru.selranex.dgismobile.databinding.DarkWebActivityV2Binding;
import ru.selranex.dgismobile.databinding.WebActivityBinding;
import ru.selranex.dgismobile.databinding.WebActivityV2Binding;
import ru.selranex.logging.Log;

/**
 * Shows one web page as WebActivityData describes it: day or night layout, the first or second
 * layout version (the second has no back button), a fixed title or the page's own, cookies set
 * before the load, and links to hosts outside the allowed domains opened in the browser or not at
 * all.
 */
public class WebActivity extends Activity {
    private static final String TAG = "Grym/WebActivity";

    public static final String EXTRA_DATA = "webActivityData";

    private WebActivityData data_;
    private WebView webView_;
    private ProgressBar progressBar_;
    private TextView title_;

    /** Opens the page; called by the core with the options it built. */
    public static void open(Context context, WebActivityData data) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data_ = getIntent().getParcelableExtra(EXTRA_DATA);
        if (data_ == null) {
            Log.e(TAG, "No page data");
            finish();
            return;
        }

        View backButton = null;
        View closeButton;
        if (data_.isLayoutV2()) {
            if (data_.isDarkMode()) {
                DarkWebActivityV2Binding binding = DarkWebActivityV2Binding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
                closeButton = binding.closeButton;
                progressBar_ = binding.progressBar;
                title_ = binding.title;
                webView_ = binding.webView;
            } else {
                WebActivityV2Binding binding = WebActivityV2Binding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
                closeButton = binding.closeButton;
                progressBar_ = binding.progressBar;
                title_ = binding.title;
                webView_ = binding.webView;
            }
        } else {
            if (data_.isDarkMode()) {
                DarkWebActivityBinding binding = DarkWebActivityBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
                backButton = binding.backButton;
                closeButton = binding.closeButton;
                progressBar_ = binding.progressBar;
                title_ = binding.title;
                webView_ = binding.webView;
            } else {
                WebActivityBinding binding = WebActivityBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
                backButton = binding.backButton;
                closeButton = binding.closeButton;
                progressBar_ = binding.progressBar;
                title_ = binding.title;
                webView_ = binding.webView;
            }
        }

        if (backButton != null) {
            backButton.setOnClickListener(v -> goBackOrFinish());
        }
        closeButton.setOnClickListener(v -> finish());
        if (data_.hasTitle()) {
            title_.setText(data_.getTitle());
        }

        setCookies();
        webView_.getSettings().setJavaScriptEnabled(true);
        webView_.getSettings().setDomStorageEnabled(true);
        if (data_.isAddDefaultUserAgent()) {
            webView_.getSettings().setUserAgentString(android.webkit.WebSettings.getDefaultUserAgent(this));
        }
        webView_.setWebViewClient(new PageClient());
        webView_.setWebChromeClient(new ProgressClient());
        if (data_.isDownloadingEnabled()) {
            webView_.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                    download(url, userAgent, contentDisposition, mimeType));
        }
        webView_.loadUrl(data_.getUrl());
    }

    @Override
    protected void onDestroy() {
        if (webView_ != null) {
            webView_.destroy();
            webView_ = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    private void goBackOrFinish() {
        if (webView_ != null && webView_.canGoBack()) {
            webView_.goBack();
        } else {
            finish();
        }
    }

    /** Cookies are "name=value" pairs separated by ';', set for the target domain or the page. */
    private void setCookies() {
        String cookies = data_.getCookies();
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        String target = data_.getCookiesTargetDomain();
        if (target == null || target.isEmpty()) {
            target = data_.getUrl();
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookie : cookies.split(";")) {
            if (!cookie.trim().isEmpty()) {
                cookieManager.setCookie(target, cookie.trim());
            }
        }
        cookieManager.flush();
    }

    /**
     * True when the page may show the url itself. A host outside the allowed domains goes to the
     * browser when forceBrowserForExternalLinks is set, and is dropped otherwise.
     */
    boolean handleUrl(Uri uri) {
        String host = uri.getHost();
        if (host != null && data_.isDomainAllowed(host)) {
            return true;
        }
        if (data_.isForceBrowserForExternalLinks()) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                Log.e(TAG, "No app for " + uri, e);
            }
        } else {
            Log.w(TAG, "Blocked a link outside the allowed domains: " + uri);
        }
        return false;
    }

    private void download(String url, String userAgent, String contentDisposition, String mimeType) {
        try {
            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            request.addRequestHeader("User-Agent", userAgent);
            request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } catch (Exception e) {
            Log.e(TAG, "Download failed: " + url, e);
        }
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return !handleUrl(request.getUrl());
        }
    }

    private class ProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar_.setProgress(newProgress);
            progressBar_.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!data_.hasTitle()) {
                title_.setText(title);
            }
        }
    }
}

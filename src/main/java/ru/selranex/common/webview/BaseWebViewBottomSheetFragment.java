/*
 * Provides an abstract base for a bottom sheet dialog that fills the display height, opens
 * expanded and hosts a WebView, with native progress and error views around it. onCreateView
 * inflates the subclass layout and lets initializeViews assign the view fields. It then enables
 * JavaScript and DOM storage and installs the WebView client, the Chrome client and the touch
 * listener. onViewCreated applies the theme and by default calls loadUrl. When the dialog is
 * shown, the sheet is made transparent, sized, expanded and given inset padding plus a state
 * callback that turns hidden or collapsed into a close request. WebView page and error callbacks
 * drive the shared showError_ flag, which updateStandardErrorUi turns into view visibility, error
 * reports and a one-time shown event.
 */
package ru.selranex.common.webview;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;


import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.R;
import ru.selranex.dgismobile.ThemeManager;
import ru.selranex.greenpayments.OverScrollWebView;
import ru.selranex.logging.Log;


public abstract class BaseWebViewBottomSheetFragment extends BottomSheetDialogFragment
        implements View.OnClickListener {

    /**
     * Read only by getBridgeHandler, which returns the referenced object only when it is an
     * instance of the requested class.
     */
    protected final WeakReference<?> nativeBridgeWeak_;
    /**
     * Assigned by the subclass in initializeViews. When it stays null, onCreateView skips all
     * WebView setup and onBackPressed returns false.
     */
    protected OverScrollWebView webView_ = null;
    /**
     * The progress and error views are optional as well. Progress calls ignore a null progress
     * view, and updateStandardErrorUi does nothing unless both error views and the WebView exist.
     */
    protected View progressContent_ = null;
    protected View errorNoInternet_ = null;
    protected View errorServerError_ = null;

    /**
     * Set by the error handlers and cleared by onPageLoadStarted. While it is true and the device
     * is online, the server error view replaces the WebView.
     */
    protected boolean showError_ = false;
    /**
     * Assigned only in configureBottomSheet once the dialog is shown, so it is null before then.
     */
    protected BottomSheetBehavior<View> behavior_ = null;
    /**
     * Taken from the hosting activity in onCreateView if not already set. While it is null, the
     * night-mode override and the status bar appearance are skipped.
     */
    protected ThemeManager themeManager_ = null;

    public BaseWebViewBottomSheetFragment(WeakReference<?> nativeBridgeWeak) {
        super();
        this.nativeBridgeWeak_ = nativeBridgeWeak;
    }

    /**
     * Looks up the material bottom sheet container in the current dialog; returns null before the
     * dialog exists or when the container is absent.
     */
    @Nullable
    public View getBottomSheet() {
        View value = null;
        Dialog dialog = getDialog();
        if (dialog != null) {
            value = dialog.findViewById(R.id.design_bottom_sheet);
        }
        return value;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The theme is applied first, then the subclass hook runs, then the page loads. If
        // shouldLoadOnViewCreated returns false, nothing in this class calls loadUrl.
        updateTheme(getConfigurationWithGrymTheme(), view);
        afterViewsCreated(view);

        if (shouldLoadOnViewCreated()) {
            loadUrl();
        }
    }

    public boolean shouldLoadOnViewCreated() {
        return true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getView is null once the view is destroyed, so configuration changes only re-theme a
        // live view.
        View view = getView();
        if (view != null) {
            updateTheme(getConfigurationWithGrymTheme(), view);
        }
    }

    /**
     * True means the press was consumed by stepping back in WebView history.
     */
    public boolean backPressed() {
        return onBackPressed();
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Steps back through WebView history when there is any. Returning false lets the caller or
     * dialog fall back to its own back handling.
     */
    public boolean onBackPressed() {
        if (webView_ != null && webView_.canGoBack()) {
            webView_.goBack();
            return true;
        }
        return false;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        final BottomSheetDialog dialog =
                (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background stops the dialog window from painting behind the
            // sheet. Clearing the translucent status flag turns off the legacy translucent status
            // bar for this window.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The sheet is configured in the show listener. If the design_bottom_sheet container
        // cannot be found, nothing is configured and behavior_ stays null.
        dialog.setOnShowListener(
                shownDialog -> {
                    final View bss =
                            ((BottomSheetDialog) shownDialog).findViewById(R.id.design_bottom_sheet);
                    if (bss == null) {
                        return;
                    }

                    configureBottomSheet(bss);
                    onDialogShown((BottomSheetDialog) shownDialog, bss);
                    // Requests a fresh insets pass after the subclass hooks have run, so the
                    // padding reflects any view changes they made.
                    ViewCompat.requestApplyInsets(bss);
                });

        dialog.setOnKeyListener(
                (keyDialog, keyCode, event) -> {
                    // Back is acted on only at key up, so one press steps history back once
                    // instead of on both down and up.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                        return onBackPressed();
                    }
                    return false;
                });
        return dialog;
    }

    /**
     * Runs on each show. It clears the backgrounds of the sheet and its parent and stretches the
     * sheet to the display height. It then sets the status bar appearance, expands the behavior,
     * installs inset handling, calls onBottomSheetReady and registers the state callback, in that
     * order.
     */
    public void configureBottomSheet(@NonNull View bss) {
        View parent = (bss.getParent() instanceof View) ? (View) bss.getParent() : null;
        if (parent != null) {
            parent.setBackgroundColor(Color.TRANSPARENT);
        }
        bss.setBackground(new ColorDrawable(Color.TRANSPARENT));
        prepareBottomSheetLayout(bss);
        // adapt Text color to the theme
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null && themeManager_ != null) {
                View decorView = window.getDecorView();
                // Light status bars (dark icons) are requested when the app theme last used is not
                // night.
                new WindowInsetsControllerCompat(window, decorView)
                        .setAppearanceLightStatusBars(!themeManager_.isLastThemeNight());
            }
        }
        behavior_ = BottomSheetBehavior.from(bss);
        // Subclass behavior options are applied before the expand request, so the expansion
        // happens under their peek and fit settings.
        setBehaviorOptions(behavior_);
        behavior_.setState(BottomSheetBehavior.STATE_EXPANDED);
        setupInsetsListener(bss);
        onBottomSheetReady(bss);
        // Every state change goes to onBottomSheetStateChanged; slide offsets are ignored.
        behavior_.addBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        onBottomSheetStateChanged(newState);
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // Nothing to do here
                    }
                });
    }

    /**
     * Sets the sheet height to the display height in pixels as reported by getMetrics; for
     * example, a 2400 px display gives a height of 2400. Layout params are reassigned only when
     * the height differs, but a layout pass is requested either way.
     */
    public void prepareBottomSheetLayout(@NonNull View bss) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams layoutParams = bss.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams.height != metrics.heightPixels) {
            layoutParams.height =
                    metrics.heightPixels;
            bss.setLayoutParams(layoutParams);
        }
        bss.requestLayout();
    }

    /**
     * Returns false when there is no context or no connectivity service. Otherwise it reports
     * whether the active network is connected or connecting, so a network that is still connecting
     * counts as online.
     */
    public boolean isOnline() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Chooses one of three states from connectivity and showError_. Offline shows only the
     * no-internet view; online with showError_ shows only the server error view; online without an
     * error shows only the WebView.
     */
    public void updateStandardErrorUi() {
        if (webView_ == null || errorNoInternet_ == null || errorServerError_ == null) {
            Log.d(getLogTag(), "updateStandardErrorUi: Views are not initialized!");
            return;
        }

        boolean online = isOnline();
        // Captured before visibilities change, so it tells whether a native error view was already
        // on screen; isShown also needs the view attached, with visible ancestors.
        boolean nativeErrorShown =
                errorNoInternet_.isShown() || errorServerError_.isShown();


        errorNoInternet_.setVisibility(online ? View.GONE : View.VISIBLE);
        errorServerError_.setVisibility(online && showError_ ? View.VISIBLE : View.GONE);

        boolean webViewShown = !showError_ && online;
        webView_.setVisibility(webViewShown ? View.VISIBLE : View.GONE);

        // notifyError fires only on entry into an error state. For example, going offline with
        // nothing shown makes errorNoInternet_ visible and calls notifyError, while a second call
        // still offline finds that view already shown and stays silent. Clearing
        // bssShowEventHandled_ lets notifyShown fire again after recovery.
        boolean error = !nativeErrorShown && !webViewShown;
        if (error) {
            bssShowEventHandled_ = false;
            notifyError();
        }

        // Each update that shows the WebView calls handleBssShowEvent, which reports shown once
        // until an error clears its flag.
        if (webViewShown) {
            handleBssShowEvent();
        }
    }

    public void showProgressBar() {
        if (progressContent_ != null) {
            progressContent_.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressbar() {
        if (progressContent_ != null) {
            progressContent_.setVisibility(View.GONE);
        }
    }

    @NonNull
    public Configuration getConfigurationWithGrymTheme() {
        // A copy of the resources configuration is edited, so the resources' own configuration is
        // left unchanged.
        final Configuration configuration = new Configuration(getResources().getConfiguration());
        if (themeManager_ != null) {
            // Only the night bits of uiMode are replaced to match themeManager_.isLastThemeNight.
            // For example, a dark system with a light app theme gets UI_MODE_NIGHT_NO while its
            // type bits are kept.
            boolean isLastSystemThemeDark =
                    ((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK)
                            == Configuration.UI_MODE_NIGHT_YES);
            if (isLastSystemThemeDark) {
                if (!themeManager_.isLastThemeNight()) {
                    configuration.uiMode = Configuration.UI_MODE_NIGHT_NO
                            | (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
                }
            } else {
                if (themeManager_.isLastThemeNight()) {
                    configuration.uiMode = Configuration.UI_MODE_NIGHT_YES
                            | (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
                }
            }
        }
        return configuration;
    }

    /**
     * Tag for all logging here; the WebView console logs under this tag plus a /webView suffix.
     */
    public abstract String getLogTag();

    /**
     * Inflated by onCreateView without attaching to the container.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Receives the adjusted configuration from getConfigurationWithGrymTheme on view creation and
     * on each configuration change.
     */
    public abstract void updateTheme(@NonNull Configuration configuration, @NonNull View view);

    /**
     * Runs before any WebView setup and is where webView_ and the optional progress and error
     * views are expected to be assigned.
     */
    public abstract void initializeViews(@NonNull View view);

    /**
     * Its result is returned from shouldOverrideUrlLoading: true stops the WebView from loading
     * the URL, false lets it load.
     */
    public abstract boolean handleUrlLoading(@NonNull Uri url);

    /**
     * Called after JavaScript and DOM storage are enabled, so an override can change those
     * defaults.
     */
    public void configureWebViewSettings(@NonNull WebSettings webSettings) {
    }

    /**
     * Called after the clients and touch listener are installed, so a client set here replaces the
     * base one.
     */
    public void afterWebViewConfigured() {
    }

    public void afterViewsCreated(@NonNull View view) {
    }

    /**
     * Hands the URL to another app through ACTION_VIEW. It returns true without launching when no
     * activity is attached, and false otherwise, even when startActivity throws, which is only
     * logged.
     */
    public boolean handleExternalUrl(@NonNull Uri url) {
        final Activity activity = getActivity();
        if (activity == null) {
            Log.e(getLogTag(), "handleExternalUrl: No activity!");
            return true;
        }

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, url));
        } catch (Exception ex) {
            Log.e(getLogTag(), ex.getMessage(), ex);
        }

        return false;
    }

    /**
     * showError_ set by error callbacks during this load is still in effect here, so an error view
     * stays up past page completion.
     */
    public void onPageLoadFinished(@NonNull String url) {
        updateStandardErrorUi();
        hideProgressbar();
    }

    /**
     * A new load clears the error flag, but the error views keep their visibility until the next
     * updateStandardErrorUi.
     */
    public void onPageLoadStarted(@NonNull String url) {
        showError_ = false;
        showProgressBar();
    }

    /**
     * Empty by default, so an HTTP error status alone does not switch to the error UI.
     */
    public void handleReceivedHttpError(@NonNull WebResourceRequest request,
            @NonNull WebResourceResponse errorResponse) {
    }

    public void handleReceivedError(@Nullable WebResourceRequest request,
            @Nullable WebResourceError error) {
        Log.d(getLogTag(), "handleReceivedError: request= "
                + ((request != null) ? request.getUrl() : "null")
                + ", errorCode= "
                + ((error != null) ? error.getErrorCode() : "null"));

        // Subresource failures are ignored unless the error is a host lookup failure, which
        // switches to the error UI for any frame. A null request with any other error code is
        // ignored.
        if ((request != null && request.isForMainFrame())
                || (error != null && error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP)) {
            showError_ = true;
            updateStandardErrorUi();
            hideProgressbar();
        }
    }

    /**
     * This callback carries no frame information, so every legacy error switches to the error UI.
     */
    public void handleLegacyReceivedError(int errorCode,
            String description, String failingUrl) {
        showError_ = true;
        updateStandardErrorUi();
        hideProgressbar();
    }

    /**
     * Console messages go to the log and are marked handled. A new window is never opened inside
     * the WebView; the hit-test extra is parsed and passed to handleExternalUrl, and with no
     * extra, false is returned.
     */
    private void setWebViewChromeClient() {
        webView_.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        Log.d(getLogTag() + "/webView", consoleMessage.message());
                        return true;
                    }

                    @Override
                    public boolean onCreateWindow(WebView view, boolean isDialog,
                            boolean isUserGesture, Message resultMsg) {
                        if (view.getHitTestResult() != null
                                && view.getHitTestResult().getExtra() != null) {
                            final Uri url = Uri.parse(view.getHitTestResult().getExtra());
                            return handleExternalUrl(url);
                        }

                        return false;
                    }

                });
    }

    /**
     * Each callback logs and calls the WebViewClient default before delegating to the matching
     * hook, so subclasses override those hooks rather than the client.
     */
    private void setWebViewClient() {
        webView_.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(
                            WebView view, WebResourceRequest request) {
                        return handleUrlLoading(request.getUrl());
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        onPageLoadFinished(url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap icon) {
                        super.onPageStarted(view, url, icon);
                        onPageLoadStarted(url);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                            SslError error) {
                        Log.w(getLogTag(), "onReceivedSslError from WebView: "
                                + error.getPrimaryError());
                        super.onReceivedSslError(view, handler, error);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                            WebResourceResponse errorResponse) {
                        Log.w(getLogTag(), "onReceivedHttpError from WebView: "
                                + errorResponse.getStatusCode());
                        super.onReceivedHttpError(view, request, errorResponse);
                        handleReceivedHttpError(request, errorResponse);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request,
                            WebResourceError error) {
                        Log.w(getLogTag(), "onReceivedError from WebView: "
                                + ((error != null) ? error.getErrorCode() : "unknown"));
                        // The WebViewClient default forwards main-frame errors to the legacy
                        // overload below. For those errors the legacy hook runs first and then
                        // handleReceivedError.
                        super.onReceivedError(view, request, error);
                        handleReceivedError(request, error);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode,
                            String description, String failingUrl) {
                        Log.w(getLogTag(), "onReceivedLegacyError from WebView: "
                                + description + ", url: " + failingUrl);
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        handleLegacyReceivedError(errorCode, description, failingUrl);
                    }
                });
    }

    /**
     * While a finger is down or moving, the parent is told not to intercept, so the WebView
     * scrolls instead of the sheet being dragged. On up or cancel, interception is allowed again.
     * Returning false leaves the event to the WebView.
     */
    private void setWebViewOnTouchListener() {
        webView_.setOnTouchListener(
                (v, motionEvent) -> {
                    switch (motionEvent.getAction()) {
                        case (MotionEvent.ACTION_DOWN):
                        case (MotionEvent.ACTION_MOVE):
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case (MotionEvent.ACTION_UP):
                        case (MotionEvent.ACTION_CANCEL):
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                        default:
                            break;
                    }
                    return false;
                });

        // resetParentTouch re-allows parent interception and is passed to the WebView's
        // setOnOverScrollTop hook.
        webView_.setOnOverScrollTop(this::resetParentTouch);
    }

    private void resetParentTouch() {
        ViewParent parent = webView_.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host activity to be a GrymMobileActivity; any other host throws
        // ClassCastException here.
        final GrymMobileActivity grymMobileActivity = (GrymMobileActivity) getActivity();
        if (grymMobileActivity != null && themeManager_ == null) {
            themeManager_ = grymMobileActivity.getThemeManager();
        }

        View view = inflater.inflate(getLayoutId(), container, false);
        initializeViews(view);

        // The defaults are set before configureWebViewSettings so that a subclass can override
        // them.
        if (webView_ != null) {
            WebSettings webSettings = webView_.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

            configureWebViewSettings(webSettings);
            setWebViewClient();
            setWebViewChromeClient();
            setWebViewOnTouchListener();

            afterWebViewConfigured();
        }

        return view;
    }

    public void onBottomSheetReady(@NonNull View bottomSheet) {
        // Default empty implementation - to be overridden by subclasses
    }

    /**
     * Registers onInsets and requests an immediate dispatch, so padding is set without waiting for
     * the next insets change.
     */
    public void setupInsetsListener(@NonNull View targetView) {
        ViewCompat.setOnApplyWindowInsetsListener(targetView, this::onInsets);
        ViewCompat.requestApplyInsets(targetView);
    }

    /**
     * Both start null, so the first dispatch always applies. Later dispatches with equal system
     * and IME insets skip re-padding.
     */
    private Insets lastSystemInsets_;
    private Insets lastImeInsets_;

    private WindowInsetsCompat onInsets(
            @NonNull View v,
            @NonNull WindowInsetsCompat insets) {
        // System bars with the display cutout, and the IME
        Insets systemInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Insets imeInsets =
                insets.getInsets(WindowInsetsCompat.Type.ime());

        if (systemInsets.equals(lastSystemInsets_)
                && imeInsets.equals(lastImeInsets_)) {
            // Returning CONSUMED on both paths means children of the sheet never receive these
            // insets.
            return WindowInsetsCompat.CONSUMED;
        }

        lastSystemInsets_ = systemInsets;
        lastImeInsets_ = imeInsets;

        applyWindowInsets(v, insets);
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Pads the view from the insets and reports the padding insets it used to onInsetsApplied.
     */
    public void applyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        Insets systemInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Insets imeInsets =
                insets.getInsets(WindowInsetsCompat.Type.ime());

        // The keyboard height excludes the part already covered by the system bars. For example,
        // an IME bottom of 900 over a 120 navigation bar gives 780. With no keyboard, the IME
        // bottom is 0 and the max clamps the result to 0.
        int keyboardHeight =
                Math.max(imeInsets.bottom - systemInsets.bottom, 0);

        // Create insets for padding calculation
        Insets paddingInsets =
                android.os.Build.VERSION.SDK_INT < 35
                        ? Insets.of(0, systemInsets.top, 0, 0)
                        : systemInsets;

        // Apply padding directly to the view
        int leftPadding = paddingInsets.left;
        int topPadding = paddingInsets.top;
        int rightPadding = paddingInsets.right;
        // Below API 35 only the top system inset is padded; from 35 all four sides are. With a 120
        // navigation bar and a 780 keyboard, the bottom padding is 900 on API 35 and 780 below it.
        int bottomPadding = paddingInsets.bottom + keyboardHeight;

        // Only update if values have changed
        if (view.getPaddingLeft() != leftPadding
                || view.getPaddingTop() != topPadding
                || view.getPaddingRight() != rightPadding
                || view.getPaddingBottom() != bottomPadding) {
            view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }

        // Override this method to apply additional inset handling
        onInsetsApplied(paddingInsets, imeInsets);
    }

    /**
     * A peek height of 0 makes the collapsed state zero height, and onBottomSheetStateChanged
     * treats it as a close.
     */
    public void setBehaviorOptions(@NonNull BottomSheetBehavior<View> behavior) {
        behavior.setPeekHeight(0);
        behavior.setFitToContents(true);
    }

    public void onDialogShown(@NonNull BottomSheetDialog dialog, @NonNull View bottomSheet) {
        // Default empty implementation - to be overridden by subclasses
    }

    /**
     * Receives the padding insets actually used, not the raw system insets, so below API 35 its
     * left, right and bottom values are zero.
     */
    public void onInsetsApplied(@NonNull Insets systemInsets, @NonNull Insets imeInsets) {
        // Default empty implementation - to be overridden by subclasses
    }

    /**
     * Hidden and collapsed both lead to handleCloseRequest; every other state is ignored.
     */
    public void onBottomSheetStateChanged(int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
            case BottomSheetBehavior.STATE_COLLAPSED:
                handleCloseRequest();
                break;
            default:
                break;
        }
    }
    // COMMON FUNCTIONALITY

    public abstract void handleCloseRequest();

    public abstract void notifyError();

    public abstract void notifyShown();

    /**
     * Called from onViewCreated unless shouldLoadOnViewCreated returns false.
     */
    public abstract void loadUrl();

    /**
     * Guards notifyShown so it runs once per successful display; updateStandardErrorUi clears it
     * on entering an error state.
     */
    protected boolean bssShowEventHandled_ = false;

    public void handleBssShowEvent() {
        if (!bssShowEventHandled_) {
            bssShowEventHandled_ = true;
            notifyShown();
        }
    }

    /**
     * The result is truncated toward zero: 12 dp at density 2.625 is 31.5 and becomes 31.
     */
    public int dpToPx(float dp) {
        return (int)
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Nullable
    public <T> T getBridgeHandler(@NonNull Class<T> handlerClass) {
        Object handler = nativeBridgeWeak_.get();
        // A cleared reference yields null, and isInstance(null) is false, so the method then
        // returns null.
        if (handlerClass.isInstance(handler)) {
            return handlerClass.cast(handler);
        }
        return null;
    }

    /**
     * Only the top corners come out rounded, because the rectangle extends one radius below the
     * view and pushes the bottom corners out of sight. At density 3 the radius is 36 px, so a 1000
     * px tall view gets an outline from 0 to 1036.
     */
    public ViewOutlineProvider createOutlineProvider() {
        return new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Convert the corner radius from DP to pixels
                final int cornerRadiusTopPx = dpToPx(12f);
                // Set the outline to be a round rectangle with the specified corner radius
                outline.setRoundRect(
                        0,
                        0,
                        view.getWidth(),
                        view.getHeight() + cornerRadiusTopPx,
                        cornerRadiusTopPx);
            }
        };
    }
}

/*
 * Bottom-sheet fragment that shows a parking payment page in a web view, with a progress panel and
 * panels for no-internet and server errors. It reports its lifecycle and outcome to a
 * SignalsHandler that the base fragment holds through a weak reference. The payment URL comes from
 * the arguments at creation or from a later openUrl, and its return_url query parameter becomes
 * returnUrl_. Any navigation to that scheme and host that carries a status parameter ends the
 * session. Links with a non-web scheme are handed to other apps, and a retry arms a ten-second
 * timer that shows the no-internet panel unless something cancels it first.
 */
package ru.selranex.parking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.lang.ref.WeakReference;

import ru.selranex.androidhelpers.ToastHelper;
import ru.selranex.common.webview.BaseWebViewBottomSheetFragment;
import ru.selranex.dgismobile.R;
import ru.selranex.greenpayments.OverScrollWebView;
import ru.selranex.logging.Log;

public class GeoPayParkingPaymentWebView extends BaseWebViewBottomSheetFragment {
    private static final String ARG_URL = "url";
    private static final String TAG = "Grym/GeoPayParkingPaymentWebView";

    /**
     * Null when return_url is missing, empty or unparsable; while null,
     * checkParkingSessionStatusRedirect always returns false.
     */
    private Uri returnUrl_;
    private ImageButton closeButton_;
    private String paymentUrl_;
    /**
     * Clearing this flag does not remove a posted timer callback; it only makes runRetryTimeout do
     * nothing when that callback runs.
     */
    private boolean timeoutScheduled_ = false;
    /** Identifies the latest armed timer; older timers that fire later do nothing. */
    private int retryGeneration_ = 0;

    public GeoPayParkingPaymentWebView(WeakReference fragInterface){
        super(fragInterface);
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor; this one passes
     * an empty reference, so no handler object is held.
     */
    public GeoPayParkingPaymentWebView(){
        this(new WeakReference(null));
    }


    @Override
    public int getLayoutId() {return R.layout.fragment_geopay;}

    @Override
    public String getLogTag() {return TAG;};

    @Override
    public void initializeViews(@NonNull View view) {
        errorNoInternet_ = view.findViewById(R.id.geopayNoInternetError);
        errorNoInternet_.setOutlineProvider(createOutlineProvider());
        errorNoInternet_.setClipToOutline(true);
        // The retry button in each error panel routes to onClick; the close button uses its own
        // listener, so onClick only ever means retry.
        errorNoInternet_.findViewById(R.id.retryButton).setOnClickListener(this);

        // Set error text for parking payments
        TextView errorSubtitle = errorNoInternet_.findViewById(R.id.errorSubtitle);
        errorSubtitle.setText(R.string.geopay_parking_no_internet_error_subtitle);

        errorServerError_ = view.findViewById(R.id.geopayServerError);
        errorServerError_.setOutlineProvider(createOutlineProvider());
        errorServerError_.setClipToOutline(true);
        errorServerError_.findViewById(R.id.retryButton).setOnClickListener(this);

        progressContent_ = view.findViewById(R.id.geopayProgressBar);

        // Close button
        closeButton_ = view.findViewById(R.id.geopayCloseButton);
        closeButton_.setOnClickListener(c -> runCloseClick(c));

        // WebView — create dynamically, add to dynamic container
        ViewGroup webViewContainer = view.findViewById(R.id.geopayWebViewContainer);
        webView_ = new OverScrollWebView(requireContext());
        webView_.setId(View.generateViewId());
        webView_.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        if (webViewContainer instanceof ConstraintLayout) {
            // A height of 0 with top and bottom tied to the parent makes the web view stretch to
            // fill the ConstraintLayout vertically.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            webView_.setLayoutParams(params);
        } else {
            webView_.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        webViewContainer.addView(webView_);
        // The outline clipping trims the web view's content to the shape from
        // createOutlineProvider, the same as the error panels.
        webView_.setOutlineProvider(createOutlineProvider());
        webView_.setClipToOutline(true);
    }

    /**
     * The URL is stored in the arguments Bundle so that it survives fragment re-creation; onCreate
     * reads it back.
     */
    public static GeoPayParkingPaymentWebView newInstance(WeakReference fragInterface, String url) {
        GeoPayParkingPaymentWebView fragment = new GeoPayParkingPaymentWebView(fragInterface);
        final Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    private SignalsHandler getSignalsHandler(){
        // Every caller null-checks the result, so a missing or collected handler just skips the
        // notification.
        return getBridgeHandler(SignalsHandler.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both paymentUrl_ and returnUrl_ stay null until openUrl sets them.
        if (getArguments() != null) {
            paymentUrl_ = getArguments().getString(ARG_URL);
            returnUrl_ = extractReturnUrl(paymentUrl_);
        }
    }

    @Override
    public void updateTheme(@NonNull Configuration config, @NonNull View view) {
        // The configuration context makes drawables and colors resolve against the given
        // configuration instead of the fragment's current one.
        Context themed = requireContext().createConfigurationContext(config);

        closeButton_.setBackground(ContextCompat.getDrawable(themed, R.drawable.geopay_close_button_background));
        closeButton_.setImageDrawable(ContextCompat.getDrawable(themed, R.drawable.geopay_close_icon));

        View dragHandle = view.findViewById(R.id.dragHandle);
        // The drag handle is optional in the layout, so it is styled only when it is present.
        if (dragHandle != null) dragHandle.setBackground(ContextCompat.getDrawable(themed, R.drawable.geopay_drag_handle_background));

        progressContent_.setBackgroundColor(ContextCompat.getColor(themed, R.color.geopay_background));

        errorNoInternet_.setBackgroundColor(ContextCompat.getColor(themed, R.color.geopay_background));
        ((android.widget.TextView) errorNoInternet_.findViewById(R.id.errorTitle)).setTextColor(ContextCompat.getColor(themed, R.color.geopay_text));
        ((android.widget.TextView) errorNoInternet_.findViewById(R.id.errorSubtitle)).setTextColor(ContextCompat.getColor(themed, R.color.geopay_text));
        ((android.widget.ImageView) errorNoInternet_.findViewById(R.id.errorImage)).setImageDrawable(ContextCompat.getDrawable(themed, R.drawable.geopay_error_image));

        errorServerError_.setBackgroundColor(ContextCompat.getColor(themed, R.color.geopay_background));
        ((android.widget.TextView) errorServerError_.findViewById(R.id.errorTitle)).setTextColor(ContextCompat.getColor(themed, R.color.geopay_text));
        ((android.widget.TextView) errorServerError_.findViewById(R.id.errorSubtitle)).setTextColor(ContextCompat.getColor(themed, R.color.geopay_text));
        ((android.widget.ImageView) errorServerError_.findViewById(R.id.errorImage)).setImageDrawable(ContextCompat.getDrawable(themed, R.drawable.geopay_error_image));
    }

    @Override
    public void configureWebViewSettings(@NonNull WebSettings websettings) {
        websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Appends a fixed marker to the web view's default user agent instead of replacing it.
        websettings.setUserAgentString(websettings.getUserAgentString() + " 2GIS WebViewFragment");
    }

    @Override
    public void loadUrl() {
        webView_.loadUrl(paymentUrl_);
    }

    @Override
    public void onClick(View v) {
        // Tells the handler about the retry, shows progress and arms the timeout; what actually
        // reloads the page is up to the handler or the base class.
        final SignalsHandler signaler = getSignalsHandler();
        if (signaler != null) signaler.handleRetry();
        showProgressBar();
        setupRetryTimeout();
    }

    private void runCloseClick(View v){
        handleCloseRequest();
    }

    private void runRetryTimeout() {
        // Runs only if the flag is still set; openUrl, a finished page load, a status redirect or
        // onDestroyView turn this into a no-op. The null checks cover a fired timer after the
        // views are gone.
        if (timeoutScheduled_ && progressContent_ != null && errorNoInternet_ != null) {
            progressContent_.setVisibility(View.GONE);
            errorNoInternet_.setVisibility(View.VISIBLE);
        }
        timeoutScheduled_ = false;
    }

    private void setupRetryTimeout() {
        // While a timer is armed, repeated retry taps add no further timers.
        if (timeoutScheduled_) return;
        timeoutScheduled_ = true;
        // Each armed timer captures its own generation number, and only the newest one may act.
        // For example, a timer armed at 0 s gets generation 1, then openUrl cancels it and a retry
        // at 3 s arms generation 2. At 10 s the first callback sees 1 ≠ 2 and does nothing, and
        // generation 2 fires at 13 s.
        final int generation = ++retryGeneration_;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (generation == retryGeneration_) runRetryTimeout();
        }, 10000);
    }

    @Override
    public void onPageLoadFinished(@NonNull String url) {
        // Clearing the flag before delegating keeps a pending timer from replacing a loaded page
        // with the no-internet panel.
        timeoutScheduled_ = false;
        super.onPageLoadFinished(url);
    }

    @Override
    public void applyWindowInsets(@NonNull View view,
                                  @NonNull WindowInsetsCompat insets) {
        // Bottom padding covers the system insets plus the part of the IME that extends beyond them
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        // Only the part of the keyboard taller than the system bars is added. For example, bars of
        // 48 and a keyboard of 300 give max(252, 0), so the bottom inset is 300. With the keyboard
        // hidden, max(-48, 0) is 0, so the bottom inset is 48.
        int imeOnlyBottom = Math.max(ime.bottom - systemBars.bottom, 0);
        int bottomInset = systemBars.bottom + imeOnlyBottom;
        // Padding is set only when it differs, which avoids a redundant layout pass on every inset
        // dispatch.
        if (view.getPaddingBottom() != bottomInset
                || view.getPaddingLeft() != 0
                || view.getPaddingTop() != 0
                || view.getPaddingRight() != 0) {
            view.setPadding(0, 0, 0, bottomInset);
        }
        onInsetsApplied(systemBars, ime);
    }

    @Override
    public boolean handleUrlLoading(@NonNull Uri uri){
        Activity activity = getActivity();
        if(activity == null){
            Log.e(TAG, "shouldOverrideUrlLoading: No activity!");
            // Returning false lets the web view load the URL itself.
            return false;
        }
        // A URI without a scheme becomes "", which is not http or https, so it goes to the intent
        // branch.
        String scheme = uri.getScheme() != null ? uri.getScheme().toLowerCase() : "";

        Log.d(TAG, "handleUrlLoading, url= " + uri);
        // A status redirect cancels the timer, then destroys the web view and passes the full
        // redirect URL, status included, to the handler. It returns true even when there is no
        // handler, in which case the web view stays alive.
        if (checkParkingSessionStatusRedirect(uri)) {
            timeoutScheduled_ = false;
            final SignalsHandler signaler = getSignalsHandler();
            if (signaler != null) {
                if (webView_ != null) webView_.destroy();
                signaler.handleClose(uri.toString());
            }
            return true;
        } else if (!"https".equals(scheme) && !"http".equals(scheme)) {
            try {
                // The dgis scheme also closes the sheet after the launch; other external schemes
                // leave it open.
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                if ("dgis".equals(scheme)) {
                    if (webView_ != null) webView_.destroy();
                    SignalsHandler handler = getSignalsHandler();
                    if (handler != null)
                        handler.handleClose(uri.toString());
                }
                return true;
            } catch (Exception ex) {
                ToastHelper.showToast(activity, getResources().getString(R.string.parking_payments_pay_application_not_installed), 1);
                if (webView_ != null && webView_.canGoBack()) {
                    webView_.goBack();
                } else {
                    if (webView_ != null) webView_.destroy();
                    SignalsHandler handler = getSignalsHandler();
                    if (handler != null)
                        handler.handleClose(uri.toString());
                }
                return true;
            }
        }
        // Ordinary http and https pages that are not status redirects load inside the web view.
        return false;
    }

    /**
     * Parses return_url from the payment URL's query string. A null url makes Uri.parse throw, and
     * a non-hierarchical URI makes getQueryParameter throw; both are logged and give null.
     */
    private Uri extractReturnUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            String returnUrlValue = uri.getQueryParameter("return_url");
            if (returnUrlValue != null && !returnUrlValue.isEmpty()) {
                return Uri.parse(returnUrlValue);
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed to extract return_url from: " + url, e);
        }
        return null;
    }

    /**
     * Matches when the URL has a status parameter (an empty one still counts) and its scheme and
     * host equal those of returnUrl_, ignoring case. The path, port and other parameters are not
     * compared, so a redirect to the same https host with any path and status=x matches, but the
     * same redirect over http does not.
     */
    public boolean checkParkingSessionStatusRedirect(@NonNull Uri url) {
        try {
            String status = url.getQueryParameter("status");
            if (status == null || returnUrl_ == null) return false;
            String returnScheme = returnUrl_.getScheme();
            String urlScheme = url.getScheme();
            if (returnScheme == null || !returnScheme.equalsIgnoreCase(urlScheme)) return false;
            String returnHost = returnUrl_.getHost();
            String urlHost = url.getHost();
            if (returnHost == null || urlHost == null) return false;
            return returnHost.equalsIgnoreCase(urlHost);
        } catch (Exception e) {
            Log.d(TAG, "Failed to check parking status url: " + url, e);
            return false;
        }
    }


    @Override
    public void handleCloseRequest(){
        final SignalsHandler signaler = getSignalsHandler();
        if(signaler != null){
            if (webView_ != null) webView_.destroy();
            signaler.handleClose(paymentUrl_);
        } else
            Log.e(TAG, " There is no SignalsHandler");
    }

    @Override
    public void notifyError() {
        SignalsHandler signaler = getSignalsHandler();
        if(signaler != null) signaler.handleError();
    }

    @Override
    public void notifyShown() {
        SignalsHandler signaler = getSignalsHandler();
        if(signaler != null)
            signaler.handleShown();
    }

    @Override
    public void onDestroyView() {
        // Cancels any armed timer, restores the orientation that GeoPayParkingPaymentManager
        // locked before showing the sheet, and notifies the handler, all before the base teardown
        // runs.
        timeoutScheduled_ = false;
        if(getActivity() != null){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        final SignalsHandler signaler = getSignalsHandler();
        if(signaler != null){
            signaler.handleDestroy();
        }
        super.onDestroyView();
    }

    /**
     * Used when GeoPayParkingPaymentManager reuses a sheet that is already attached. It replaces
     * both URLs, cancels the timer and hides both error panels, but it leaves the progress panel
     * alone. If the web view does not exist yet, only the stored URL changes.
     */
    public void openUrl(String url) {
        this.paymentUrl_ = url;
        this.returnUrl_ = extractReturnUrl(url);
        timeoutScheduled_ = false;
        if(errorNoInternet_ != null) {
            errorNoInternet_.setVisibility(View.GONE);
        }
        if(errorServerError_ != null) {
            errorServerError_.setVisibility(View.GONE);
        }
        if (webView_ != null) loadUrl();
    }

    /**
     * Implemented by GeoPayParkingPaymentManager, which forwards each callback to native code.
     */
    public interface SignalsHandler {
        void handleClose(final String returnUrl);
        void handleError();
        void handleRetry();
        void handleShown();
        void handleDestroy();
    }
}

/*
 * Shows a web page in a full-height, transparent bottom sheet and reports its lifecycle to an
 * owner held through a weak reference as a SignalsHandler. A URL is loaded only when its text
 * contains "token"; otherwise loading waits, and a 10-second timer shows the no-internet view
 * unless openUrl supplies a tokened URL first. WebViewClient callbacks set showError_ and call
 * update, which decides whether the WebView, the no-internet view or the server-error view is
 * visible and sends handleError or handleShown to the owner. Non-HTTP links are handed to other
 * apps by intent, image data-URL downloads are saved to the gallery, and a touch listener decides
 * whether the page or the sheet gets drag gestures.
 */
package ru.selranex.greenpayments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import ru.selranex.androidhelpers.ToastHelper;
import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.R;
import ru.selranex.dgismobile.ThemeManager;
import ru.selranex.logging.Log;

/**
 * The click listener it implements serves the retry buttons of both error views, which share this
 * fragment as their listener.
 */
public class WebViewBottomSheetDialogFragment
        extends BottomSheetDialogFragment
        implements View.OnClickListener {
    private static final String TAG = "Grym/GreenPaymentsFragment";
    /**
     * Key under which newInstance stores the URL in the arguments bundle and onCreate reads it
     * back.
     */
    private static final String ARG_URL = "url";
    /**
     * Taken from the host activity in onCreateDialog and read in
     * setupThemeUpdateAndInsetsListener, so it must be set by the time the view is created; the
     * cast there requires the host to be a GrymMobileActivity.
     */
    ThemeManager themeManager_;
    private WindowInsetsControllerCompat windowInsetsControllerCompat_;
    private String host_;
    private String url_;

    private View progressContent_;
    private ImageButton closeButton_;
    private View errorNoInternet_;
    private View errorServerError_;
    private OverScrollWebView webView_;

    /**
     * True once handleShown has been sent since the last handleError, so handleShown goes out once
     * per recovery rather than on every finished page.
     */
    private Boolean bssShowEventHandled_ = false;
    /**
     * Raised by the error callbacks for the page's own host and cleared on every page start;
     * update reads it to choose the server-error view.
     */
    private Boolean showError_ = false;

    /**
     * True when url_ contains the substring "token"; it gates load, decides whether
     * hideProgressbar may hide the spinner, and chooses between an owner retry and a plain reload
     * in onClick.
     */
    private boolean hasToken_ = false;
    /**
     * Keeps at most one timeout pending: setupRetryTimeout returns early while it is set, and
     * onRetryTimeout clears it.
     */
    private boolean timeoutScheduled_ = false;
    /**
     * Filled in by onDialogShown, so it stays null until the dialog has been shown.
     */
    private BottomSheetBehavior<View> behavior_;

    /**
     * Every use checks get() for null because the owner may already be collected; the value is
     * cast to SignalsHandler when signals are sent.
     */
    WeakReference nativeBridgeWeak_;

    /**
     * Signals to the owner: shown after a page loads cleanly, close with the current URL, error
     * when an error view first appears, retry when the user retries without a token, and destroy
     * when the view is torn down.
     */
    public interface SignalsHandler {
        void handleShown();

        void handleClose(String url);

        void handleError();

        void handleRetry();

        void handleDestoy();
    }

    /**
     * Opens the URI in another app with a browsable ACTION_VIEW intent. It returns true only when
     * there is no activity; after a started intent, or a failed start that is only logged, it
     * returns false, and onCreateWindow passes that value on.
     */
    private boolean handleExternalUrl(Uri uri) {
        Activity activity = getActivity();
        if (activity == null) {
            Log.e(TAG, "handleExternalUrl: No activity!");
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    /**
     * A network that is still connecting counts as online. Without a context the check reports
     * offline, which update turns into the no-internet view.
     */
    private boolean isOnline() {
        Context context = getContext();
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } else {
            Log.e(TAG, "Context is null in isOnline(), cannot check network status.");
            return false;
        }
    }

    /**
     * The owner is kept in a field rather than in the arguments, so a fragment the system
     * re-creates through the no-argument constructor holds an empty reference and sends no
     * signals.
     */
    public WebViewBottomSheetDialogFragment(WeakReference nativeBridgeWeak) {
        this.nativeBridgeWeak_ = nativeBridgeWeak;
    }

    public WebViewBottomSheetDialogFragment() {
        // Passing an empty weak reference keeps the field non-null, so every get() in this class
        // yields null instead of throwing.
        this(new WeakReference(null));
    }

    /**
     * Runs once the dialog is visible, when the sheet container exists. It makes the sheet as tall
     * as the display, transparent so the content's rounded top shows, with zero peek height and
     * expanded; with zero peek a collapse leaves nothing on screen, which is why the callback
     * treats collapsed like hidden.
     */
    private void onDialogShown(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        behavior_ = BottomSheetBehavior.from(bottomSheet);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // For a display reporting 2400 pixels of height, the sheet's layout height becomes 2400,
        // filling the screen.
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        bottomSheet.getLayoutParams().height = displayMetrics.heightPixels;
        bottomSheet.requestLayout();
        bottomSheet.setBackgroundColor(Color.parseColor("#00000000"));
        behavior_.setPeekHeight(0);
        behavior_.setFitToContents(true);
        behavior_.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior_.addBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(@NonNull View view, float offset) {}

                    @Override
                    public void onStateChanged(@NonNull View view, int state) {
                        // The URL reported to handleClose is the page shown at the moment the
                        // sheet was dragged away.
                        String currentUrl = webView_.getUrl();
                        if (state == BottomSheetBehavior.STATE_HIDDEN
                                || state == BottomSheetBehavior.STATE_COLLAPSED) {
                            if (nativeBridgeWeak_.get() != null) {
                                ((SignalsHandler) nativeBridgeWeak_.get()).handleClose(currentUrl);
                            }
                        }
                    }
                });
    }

    /**
     * Back navigates the page history on key release only; a back with no history, and every other
     * key, returns false so the dialog's own handling, such as dismissing, goes ahead.
     */
    private boolean onDialogKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (webView_ != null && webView_.canGoBack()) {
                webView_.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * The URL travels in the arguments bundle so onCreate can read it; the owner reference goes
     * through the constructor.
     */
    public static WebViewBottomSheetDialogFragment newInstance(
            WeakReference nativeBridgeWeak, String url) {
        WebViewBottomSheetDialogFragment fragment =
                new WebViewBottomSheetDialogFragment(nativeBridgeWeak);
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Derives host_ and hasToken_ from the argument URL, which is expected to be absolute with a
     * scheme; for example, a URL with the query "?token=abc" sets hasToken_ to true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url_ = getArguments().getString(ARG_URL);
            Uri uri = Uri.parse(url_);
            host_ = uri.getScheme().toLowerCase() + "://" + uri.getHost();
            hasToken_ = url_.contains("token");
        }
    }

    /**
     * The theme manager is fetched only once, and both listeners are installed before the dialog
     * is returned, so onDialogShown and the back-key handling take effect from the first show.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GrymMobileActivity activity = (GrymMobileActivity) getActivity();
        if (activity != null && themeManager_ == null) {
            themeManager_ = activity.getThemeManager();
        }
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(d -> onDialogShown(d));
        dialog.setOnKeyListener((d, k, e) -> onDialogKeyDown(d, k, e));
        return dialog;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.fragment_geopay, container, false);

        // Закруглённый верх для вьюшек ошибок и WebView
        ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float cornerRadiusInPixels = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12,
                        getResources().getDisplayMetrics());
                // The rectangle runs one radius past the bottom of the view, so its lower corners
                // fall outside the clip and only the top is rounded; at density 3 the 12 dp radius
                // is 36 pixels and a 1000-pixel-high view gets a 1036-pixel rectangle.
                outline.setRoundRect(0, 0, view.getWidth(),
                        (int) (view.getHeight() + cornerRadiusInPixels), cornerRadiusInPixels);
            }
        };

        errorNoInternet_ = rootView.findViewById(R.id.geopayNoInternetError);
        errorNoInternet_.setOutlineProvider(outlineProvider);
        errorNoInternet_.setClipToOutline(true);
        errorNoInternet_
                .findViewById(R.id.retryButton)
                .setOnClickListener(this);

        // Both error layouts contain a button with the same retryButton id, so each is looked up
        // inside its own error view and both route to onClick.
        errorServerError_ = rootView.findViewById(R.id.geopayServerError);
        errorServerError_.setOutlineProvider(outlineProvider);
        errorServerError_.setClipToOutline(true);
        errorServerError_
                .findViewById(R.id.retryButton)
                .setOnClickListener(this);

        progressContent_ = rootView.findViewById(R.id.geopayProgressBar);

        closeButton_ = rootView.findViewById(R.id.geopayCloseButton);
        // The close button gets a listener only if the owner exists and is a SignalsHandler at
        // view creation; otherwise it stays without a click handler.
        if (nativeBridgeWeak_.get() != null && nativeBridgeWeak_.get() instanceof SignalsHandler) {
            closeButton_.setOnClickListener(v -> onCloseButtonClicked(v));
        } else {
            Log.e(TAG, " There is no SignalsHandler");
        }

        View mainConteiner = rootView.findViewById(R.id.mainGeopayLayout);

        ViewGroup webViewContainer = rootView.findViewById(R.id.geopayWebViewContainer);
        // The WebView is built in code and given a generated id, then added to the container
        // below.
        webView_ = new OverScrollWebView(requireContext());
        webView_.setId(View.generateViewId());
        webView_.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        if (webViewContainer instanceof androidx.constraintlayout.widget.ConstraintLayout) {
            // In a ConstraintLayout a height of 0 with top and bottom tied to the parent means the
            // view stretches between those constraints, filling the container vertically.
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams params =
                    new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            0);
            params.topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID;
            webView_.setLayoutParams(params);
        } else {
            webView_.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        webViewContainer.addView(webView_);

        // Закруглённый верх для WebView
        webView_.setOutlineProvider(outlineProvider);
        webView_.setClipToOutline(true);
        // Compatibility mode lets the page load some insecure subresources over a secure page,
        // following the WebView's own rules for that mode.
        webView_.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        WebSettings webSettings = webView_.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The marker is appended to the default user agent, keeping the original string so servers
        // still see a normal browser plus this suffix.
        String userAgent = webSettings.getUserAgentString();
        userAgent += " ExampleMaps WebViewFragment";
        webSettings.setUserAgentString(userAgent);
        // Clients and listeners are installed before load, so the first page's events are handled.
        // The insets and theme setup looks views up in the dialog, which holds this view only
        // after onCreateView returns: it runs in onViewCreated.
        setWebViewClient();
        setWebViewChromeClient();
        setWebViewDowloadListener();
        setWebViewOnTouchListener();
        // With no token this only schedules the timeout; the page is loaded later through openUrl.
        load();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupThemeUpdateAndInsetsListener();
    }

    @Override
    public void onConfigurationChanged(@androidx.annotation.NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTheme(newConfig, getView());
    }

    @Override
    public void onDestroyView() {
        // Screen orientation is set back to sensor-driven on the activity before the owner is told
        // the view is gone.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        if (nativeBridgeWeak_.get() != null) {
            ((SignalsHandler) nativeBridgeWeak_.get()).handleDestoy();
        }
        super.onDestroyView();
    }

    /**
     * Reuses the existing WebView for a new URL, so it may only be called after onCreateView. It
     * clears both error views and shows the spinner; if the new URL has no token, load only
     * schedules a timeout. A timeout already pending reads hasToken_ when it fires, so a tokened
     * URL arriving within the 10 seconds suppresses the no-internet view.
     */
    public void openUrl(String url) {
        url_ = url;
        Uri uri = Uri.parse(url_);
        host_ = uri.getScheme().toLowerCase() + "://" + uri.getHost();
        hasToken_ = url_.contains("token");
        errorNoInternet_.setVisibility(View.GONE);
        errorServerError_.setVisibility(View.GONE);
        showProgressBar();
        webView_.setVisibility(View.VISIBLE);
        load();
    }

    /**
     * Resources are resolved through a context built from the given configuration, so its night
     * bit selects the day or night variants regardless of the app's current configuration.
     */
    private void updateTheme(@NonNull Configuration newConfig, View rootView) {
        int currentNightMode = newConfig.uiMode;

        Context themedContext = getContext().createConfigurationContext(newConfig);

        closeButton_.setBackground(
                ContextCompat.getDrawable(
                        themedContext,
                        R.drawable.geopay_close_button_background));
        closeButton_.setImageResource(R.drawable.geopay_close_icon);

        // The drag handle belongs to the dialog's view tree, which is why it is looked up through
        // getDialog.
        View dragHandle = getDialog().findViewById(R.id.dragHandle);
        dragHandle.setBackground(
                ContextCompat.getDrawable(
                        themedContext,
                        R.drawable.geopay_drag_handle_background));

        progressContent_.setBackground(
                ContextCompat.getDrawable(themedContext, R.color.geopay_background));

        errorNoInternet_.setBackground(
                ContextCompat.getDrawable(themedContext, R.color.geopay_background));
        ((TextView) errorNoInternet_.findViewById(R.id.errorTitle))
                .setTextColor(ContextCompat.getColor(themedContext, R.color.geopay_text));
        ((TextView) errorNoInternet_.findViewById(R.id.errorSubtitle))
                .setTextColor(ContextCompat.getColor(themedContext, R.color.geopay_text));
        ((ImageView) errorNoInternet_.findViewById(R.id.errorImage))
                .setImageResource(R.drawable.geopay_error_image);

        errorServerError_.setBackground(
                ContextCompat.getDrawable(themedContext, R.color.geopay_background));
        ((TextView) errorServerError_.findViewById(R.id.errorTitle))
                .setTextColor(ContextCompat.getColor(themedContext, R.color.geopay_text));
        ((TextView) errorServerError_.findViewById(R.id.errorSubtitle))
                .setTextColor(ContextCompat.getColor(themedContext, R.color.geopay_text));
        ((ImageView) errorServerError_.findViewById(R.id.errorImage))
                .setImageResource(R.drawable.geopay_error_image);
    }

    /**
     * Lets the sheet intercept touches again; OverScrollWebView calls it when the page is
     * overscrolled at its top, so a downward drag can move the sheet.
     */
    private void releaseParentTouchIntercept() {
        webView_.getParent().requestDisallowInterceptTouchEvent(false);
    }

    private void onCloseButtonClicked(View v) {
        // The URL is read before the WebView is destroyed and then reported; the listener exists
        // only when the owner was a SignalsHandler at view creation.
        String url = webView_.getUrl();
        webView_.destroy();
        ((SignalsHandler) nativeBridgeWeak_.get()).handleClose(url);
    }

    private void onRetryTimeout() {
        // This acts only if no token has arrived within the delay. timeoutScheduled_ is cleared
        // whenever the timeout fires.
        timeoutScheduled_ = false;
        // Only the spinner and the no-internet view change here; the WebView keeps its visibility
        // and no handleError is sent.
        if (!hasToken_) {
            progressContent_.setVisibility(View.GONE);
            errorNoInternet_.setVisibility(View.VISIBLE);
            Log.i(TAG, "Token await timeout! Show no internet error.");
        }
    }

    /**
     * Pads the sheet container: top by the system-bar inset and bottom by the keyboard inset minus
     * the stable bottom inset, clamped at zero. With a 900-pixel keyboard and a 130-pixel stable
     * bottom the padding is 770; with the keyboard hidden, 0 minus 130 gives 0.
     */
    private WindowInsetsCompat applyWindowInsets(
            View scrollingContentView, View v, WindowInsetsCompat insets) {
        if (getContext() == null || scrollingContentView == null) {
            return insets;
        }

        final int systemBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                - insets.getStableInsets().bottom;
        int left = 0;
        int right = 0;
        // Left and right padding follow the navigation-bar insets only from API 35 on; below that
        // they stay 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            left = navigationBars.left;
            right = navigationBars.right;
        }
        scrollingContentView.setPadding(
                left,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                right,
                systemBottom <= 0 ? 0 : systemBottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /**
     * Runs after the view is attached to the dialog. It clears the translucent status flag and
     * picks dark status-bar icons when the theme manager's last theme is day, installs the insets
     * listener on the sheet container, and applies the theme through updateTheme.
     */
    private void setupThemeUpdateAndInsetsListener() {
        if (getActivity() == null || getActivity().getWindow() == null) {
            Log.e(TAG, " Cant setOnApplyWindowInsetsListener!");
            return;
        }
        final Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        windowInsetsControllerCompat_ = new WindowInsetsControllerCompat(window, window.getDecorView());
        windowInsetsControllerCompat_.setAppearanceLightStatusBars(!themeManager_.isLastThemeNight());

        View scrollingContentView = getDialog().findViewById(R.id.design_bottom_sheet);
        ViewCompat.setOnApplyWindowInsetsListener(
                scrollingContentView,
                (v, insets) -> applyWindowInsets(scrollingContentView, v, insets));

        // A copy is edited so the app's own configuration is left untouched; only its night bit is
        // forced to match the theme manager.
        Configuration config = new Configuration(getResources().getConfiguration());
        if ((config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            if (!themeManager_.isLastThemeNight()) {
                // For example, when the system is in night mode but the app's last theme was day,
                // the night bits are cleared and set to NO, so day resources are used.
                config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                        | Configuration.UI_MODE_NIGHT_NO;
            }
        } else {
            if (themeManager_.isLastThemeNight()) {
                config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                        | Configuration.UI_MODE_NIGHT_YES;
            }
        }
        updateTheme(config, getDialog().findViewById(R.id.mainGeopayLayout));
    }

    /**
     * Repeated calls while a timeout is pending, such as several retry clicks, do not add timers;
     * the single callback fires 10 seconds after the first call on the main thread.
     */
    private void setupRetryTimeout() {
        if (timeoutScheduled_) return;
        timeoutScheduled_ = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> { onRetryTimeout(); }, 10000);
    }

    public void showProgressBar() {
        progressContent_.setVisibility(View.VISIBLE);
    }

    public void hideProgressbar() {
        // With a token, or while offline, the spinner is hidden; online without a token it stays
        // up while waiting for a token or the timeout.
        if (hasToken_ || !isOnline()) {
            progressContent_.setVisibility(View.GONE);
        }
    }

    private void load() {
        if (hasToken_) {
            webView_.loadUrl(url_);
        } else {
            Log.i(TAG, "Missing token in request. Waiting for one.");
            setupRetryTimeout();
        }
    }

    /**
     * Offline shows the no-internet view, online with showError_ shows the server-error view, and
     * otherwise the WebView. Error-view visibility is captured before the change, so handleError
     * fires only on entering an error state, and it re-arms handleShown for the next clean result.
     */
    private void update() {
        boolean online = isOnline();
        boolean viewAlreadyShown = errorNoInternet_.isShown() || errorServerError_.isShown();
        errorNoInternet_.setVisibility(online ? View.GONE : View.VISIBLE);
        errorServerError_.setVisibility((online && showError_) ? View.VISIBLE : View.GONE);
        webView_.setVisibility(showError_ || !online ? View.GONE : View.VISIBLE);

        if (!viewAlreadyShown && (showError_ || !online) && nativeBridgeWeak_.get() != null) {
            ((SignalsHandler) nativeBridgeWeak_.get()).handleError();
            bssShowEventHandled_ = false;
        }
        if (!bssShowEventHandled_ && !showError_ && online && nativeBridgeWeak_.get() != null) {
            bssShowEventHandled_ = true;
            ((SignalsHandler) nativeBridgeWeak_.get()).handleShown();
        }
    }

    /**
     * Public counterpart of the back-key handling for the owner: true means the page went back and
     * the back press is used up.
     */
    public boolean backPressed() {
        if (webView_.canGoBack()) {
            webView_.goBack();
            return true;
        }
        return false;
    }

    /**
     * Decodes the base64 payload and takes the file extension from the MIME subtype, so
     * "image/png" gives ".png"; a MIME type without a slash returns without saving anything.
     */
    private void saveImage(String base64ImageData, String mimeType) {
        byte[] decodedString = Base64.decode(base64ImageData, Base64.DEFAULT);

        String[] mimeArray = mimeType.split("\\/");
        if (mimeArray.length < 2) return;
        String extension = "." + mimeArray[1];

        File dest = null;
        try {
            // The decoded bytes go to a new file first: a temp file in the cache dir from Q on, the
            // saved picture itself in the public Pictures folder before Q. Any IO failure up to the
            // stream close returns without saving.
            dest = File.createTempFile("ticket", extension, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? getContext().getCacheDir()
                    : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(dest);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        BufferedOutputStream bos = new BufferedOutputStream(fo);
        try {
            bos.write(decodedString);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // From Q on, a pending MediaStore entry is inserted under Pictures, on external storage
        // when mounted and internal otherwise, filled from the temp file, then marked not pending
        // so it appears; on any failure the entry is deleted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, dest.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);

            Uri collection;
            String storageState = Environment.getExternalStorageState();

            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                collection = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            }

            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // While the pending flag is 1, the entry stays hidden from other apps until the update
            // below sets it to 0.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            Uri item = getContext().getContentResolver().insert(collection, values);
            OutputStream os = null;
            try {
                // The temp file is decoded and re-encoded at quality 100, as PNG for PNG images
                // and as JPEG otherwise.
                Bitmap bitmap = BitmapFactory.decodeFile(dest.getAbsolutePath());
                os = getContext().getContentResolver().openOutputStream(item);
                bitmap.compress("image/png".equalsIgnoreCase(mimeType)
                        ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, os);
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                getContext().getContentResolver().update(item, values, null, null);
            } catch (Exception e) {
                getContext().getContentResolver().delete(item, null, null);
                e.printStackTrace();
                return;
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
            // Both branches send the same scan broadcast and confirmation snackbar; here the data
            // is the collection URI rather than a file path.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(collection);
            getContext().sendBroadcast(scanIntent);

            // The confirmation is anchored on the WebView so it shows inside the sheet.
            Snackbar.make(
                    webView_,
                    getContext().getResources()
                            .getString(R.string.geopay_ticket_saved_to_gallery),
                    Snackbar.LENGTH_SHORT)
                    .show();
        } else {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Before Q the image is already in the public Pictures folder; a scan broadcast with
            // its file URI adds it to the gallery.
            scanIntent.setData(Uri.parse("file://" + dest.getAbsolutePath()));
            getContext().sendBroadcast(scanIntent);
            Snackbar.make(
                    webView_,
                    getContext().getResources()
                            .getString(R.string.geopay_ticket_saved_to_gallery),
                    Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onClick(View view) {
        // Without a token, retry asks the owner for a fresh URL, shows the spinner and starts a
        // timeout unless one is pending; the error view stays until openUrl clears it. With a
        // token the page is simply reloaded, and the page callbacks then update the views.
        if (!hasToken_) {
            showProgressBar();
            if (nativeBridgeWeak_.get() != null) ((SignalsHandler) nativeBridgeWeak_.get()).handleRetry();
            setupRetryTimeout();
        } else {
            showProgressBar();
            webView_.reload();
        }
    }

    private void setWebViewClient() {
        webView_.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // update runs before hideProgressbar so the view choice and owner signals
                        // are settled when the spinner goes.
                        update();
                        hideProgressbar();
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Each new page load starts without the error flag, so an earlier failure
                        // does not carry over.
                        showError_ = false;
                        showProgressBar();
                    }

                    @Override
                    public void onReceivedError(
                            WebView view, WebResourceRequest request, WebResourceError error) {
                        Log.e(TAG, "onReceivedError from WebView: " + error.getErrorCode());
                        // This callback also fires for subresources; only requests whose URL
                        // starts with host_ raise the server error, while failures from other
                        // hosts are only logged, though update still runs.
                        if (request.getUrl().toString().startsWith(host_)) {
                            showError_ = true;
                        }
                        update();
                        hideProgressbar();
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onReceivedSslError(
                            WebView view, SslErrorHandler handler, SslError error) {
                        Log.e(TAG, "onReceivedSslError from WebView: " + error.getPrimaryError());
                        if (error.getUrl().startsWith(host_)) {
                            showError_ = true;
                        }
                        update();
                        hideProgressbar();
                        // The base implementation cancels the load, so the page with the
                        // certificate error is not shown.
                        super.onReceivedSslError(view, handler, error);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(
                            WebView view, WebResourceRequest request) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            Log.e(TAG, "shouldOverrideUrlLoading: No activity!");
                            return super.shouldOverrideUrlLoading(view, request);
                        }
                        Uri uri = request.getUrl();
                        // The scheme is lowercased before comparison, so "HTTPS" and "https" are
                        // treated the same.
                        String scheme = uri.getScheme().toLowerCase();
                        Log.i(TAG, "shouldOverrideUrlLoading url: " + uri);

                        // Web links stay inside the WebView; every other scheme is handed to
                        // another app, and returning true keeps the WebView from loading it.
                        if (scheme.equals("https") || scheme.equals("http")) {
                            return super.shouldOverrideUrlLoading(view, request);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                activity.startActivity(intent);
                                // For the dgis scheme the WebView is destroyed and the sheet
                                // reports a close with that URL once the intent has been started,
                                // unless its owner is gone.
                                if (scheme.equals("dgis") && nativeBridgeWeak_.get() != null) {
                                    webView_.destroy();
                                    ((SignalsHandler) nativeBridgeWeak_.get()).handleClose(uri.toString());
                                }
                            } catch (Exception e) {
                                // When no app takes the intent, a toast is shown. The WebView then
                                // goes back, or closes the sheet when there is no history and its
                                // owner is still there.
                                ToastHelper.showToast(activity,
                                        getResources()
                                                .getString(
                                                        R.string
                                                                .parking_payments_pay_application_not_installed),
                                        Toast.LENGTH_LONG);
                                if (webView_ != null) {
                                    if (webView_.canGoBack()) {
                                        webView_.goBack();
                                    } else if (nativeBridgeWeak_.get() != null) {
                                        webView_.destroy();
                                        ((SignalsHandler) nativeBridgeWeak_.get()).handleClose(uri.toString());
                                    }
                                }
                            }
                            return true;
                        }
                    }
                });
    }

    private void setWebViewChromeClient() {
        webView_.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage message) {
                        Log.d(TAG + "/webView", message.message());
                        return true;
                    }

                    @Override
                    public boolean onCreateWindow(
                            WebView view, boolean isDialog, boolean isUserGesture, Message msg) {
                        WebView.HitTestResult result = view.getHitTestResult();
                        // No second WebView is created for a new-window request: the link under
                        // the last touch, taken from the hit-test result's extra string, is opened
                        // externally instead.
                        String data = result.getExtra();
                        Uri uri = Uri.parse(data);
                        return handleExternalUrl(uri);
                    }
                });
    }

    private void setWebViewDowloadListener() {
        webView_.setDownloadListener(
                new DownloadListener() {
                    @Override
                    public void onDownloadStart(
                            String url,
                            String userAgent,
                            String contentDisposition,
                            String mimetype,
                            long contentLength) {
                        // Only image downloads are handled, and only as data URLs; any other
                        // download is ignored.
                        if (mimetype.contains("image")) {
                            // For "data:image/png;base64,AAAA" the first comma is at index 21, so
                            // the payload starts at 22; with no comma, indexOf gives -1 and the
                            // sum is 0, which skips saving.
                            int base64DataPrefixSection = url.indexOf(',') + 1;
                            if (base64DataPrefixSection != 0) {
                                saveImage(
                                        url.substring(base64DataPrefixSection),
                                        mimetype);
                            }
                            return;
                        }
                    }
                });
    }

    private void setWebViewOnTouchListener() {
        // Пока webView не прокручен до верха, шторка не перехватывает касания.
        webView_.setOnTouchListener(
                new View.OnTouchListener() {
                    // Down and move stop the sheet from intercepting, so the page scrolls; up
                    // releases it. Returning false lets the WebView still process every event.
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_MOVE:
                            case MotionEvent.ACTION_DOWN:
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                break;
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        return false;
                    }
                });
        // Releasing the intercept during an overscroll at the top lets the same gesture continue
        // as a drag of the sheet.
        webView_.setOnOverScrollTop(() -> releaseParentTouchIntercept());
    }
}

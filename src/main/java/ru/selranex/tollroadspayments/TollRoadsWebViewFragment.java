/*
 * Shows a payment web page inside a Material bottom sheet dialog and reports each outcome to a
 * handler reached through a weak reference. onCreateView builds the panels and WebView,
 * onCreateDialog and the dialog's show listener configure the sheet behavior and insets listener,
 * and onViewCreated applies theme colors before loadUrl sends the page request with auth and
 * device headers. The WebViewClient records paymentResult_ from success or failure URLs, load
 * errors and main-frame HTTP errors, and showContent switches between the progress, web and result
 * panels. The close button, back key, outside tap and sheet collapse all go through
 * handleCloseAttempt, which asks for confirmation while the result is UNKNOWN and otherwise
 * notifies the handler. Inset and orientation changes feed a posted, de-duplicated pass that
 * resizes the WebView and sets the peek height.
 */
package ru.selranex.tollroadspayments;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import ru.selranex.androidhelpers.ToastHelper;
import ru.selranex.dgismobile.AppResources;
import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.ThemeManager;
import ru.selranex.greenpayments.OverScrollWebView;
import ru.selranex.logging.Log;


/**
 * Also acts as a click listener whose onClick reloads the payment page; the two buttons wired in
 * onViewCreated use method references instead.
 */
public class TollRoadsWebViewFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private static final String TAG = "Grym/TollRoadsWebViewFragment";

    /**
     * Callbacks to the object held in nativeBridgeWeak_; every call site first fetches it through
     * getEventsHandler and skips the call when that object is gone or does not implement this
     * interface.
     */
    public interface EventsHandler {
        void onDestroyFragment();
        /**
         * Delivered at most once per fragment instance, guarded by bssShowEventHandled_, either
         * when the first page finishes without failure or when the first failure is shown.
         */
        void onShown();
        void onClose();
        /**
         * Fired by setPaymentFailedContent just before onPaymentResultShown(false), so every
         * failure path sends both in that order.
         */
        void onError();
        void onPaymentResultShown(boolean aIsSuccessful);
        /**
         * Sent by closeFragmentAndNotify once a result is known; while the result is UNKNOWN the
         * same close sends onClose instead.
         */
        void onPaymentResultClosed();
        void onDialogConfirm();
        void onDialogCancel();
        /**
         * Follows onPaymentResultShown(true) when a navigation exactly matches successUrl_.
         */
        void onSuccess();
    }

    private ThemeManager themeManager_;
    private TextView headerTitleText_;
    private ImageButton closeButton_;
    /**
     * Состояние, когда показан прогресс
     */
    private View progressItem_;
    /**
     * Состояние, когда загрузка завершена и отображается WebView
     */
    private OverScrollWebView webView_;
    /**
     * Состояние, когда в результате загрузки произошла ошибка или получен ответ о результате платежа,
     * либо о статусе платежа
     */
    private View paymentResultItem_;
    private ImageView paymentResultIcon_;
    private ImageView paymentResultIconBackground_;
    private TextView paymentResultTitleText_;
    private TextView paymentResultSubtitleText_;
    private Button paymentResultButton_;
    private View navBar_;
    private View dragHandleItem_;
    private FrameLayout contentContainer_;
    /**
     * Raw WeakReference, so the fragment does not keep the bridge object alive; getEventsHandler
     * reads and casts it on each use.
     */
    private final WeakReference nativeBridgeWeak_;
    /**
     * This and the following strings are set by the constructor and replaced by openPaymentForm;
     * loadUrl reads the URL and header values at call time.
     */
    private String paymentUrl_;
    private String successUrl_;
    private String failureUrl_;
    private String paymentText_;
    private String authToken_;
    private String xDeviceId_;
    private String xAppVersion_;
    /**
     * Результат платежа
     */
    public enum PaymentResult {
        /**
         * Результат неизвестен
         */
        UNKNOWN,
        /**
         * Успешный результат
         */
        SUCCEEDED,
        /**
         * Результат с ошибкой
         */
        FAILED,
    }
    /**
     * Отображаемое содержимое
     */
    public enum ContentState {
        PROGRESS,
        WEB_VIEW,
        RESULT
    }
    /**
     * UNKNOWN makes a close attempt ask for confirmation; onPageStarted resets it to UNKNOWN for
     * every page, so a reload clears an earlier FAILED.
     */
    private PaymentResult paymentResult_ = PaymentResult.UNKNOWN;
    /**
     * Set once and never cleared, which limits onShown to one call.
     */
    private boolean bssShowEventHandled_ = false;
    /**
     * Held so that showConfirmDialog shows only one instance and onDestroyView can dismiss it;
     * both button handlers reset it to null.
     */
    private AlertDialog confirmDialog_;
    /**
     * Assigned in configureBottomSheet when the dialog is first shown and null before that, so
     * every use checks it.
     */
    private BottomSheetBehavior<View> behavior_;

    // Кэш последних значений insets для избежания лишних вызовов
    private Insets lastSystemInsets_ = null;

    // Отслеживание ориентации для пересчета размеров только при смене ориентации
    private int lastKnownOrientation_ = Configuration.ORIENTATION_UNDEFINED;

    // Флаг для отложенного пересчета размеров контента
    private boolean contentResizeScheduled_ = false;


    /**
     * Stores the payment parameters; the view and the page load happen later in onCreateView and
     * onViewCreated.
     */
    public TollRoadsWebViewFragment(WeakReference aNativeBridgeWeak, String aUrl, String aSuccessUrl, String aFailureUrl, String aText, String aToken, String aXDeviceId, String aXAppVersion) {
        nativeBridgeWeak_ = aNativeBridgeWeak;
        paymentUrl_ = aUrl;
        successUrl_ = aSuccessUrl;
        failureUrl_ = aFailureUrl;
        paymentText_ = aText;
        authToken_ = aToken;
        xDeviceId_ = aXDeviceId;
        xAppVersion_ = aXAppVersion;
    }

    public TollRoadsWebViewFragment() {
        // The framework recreates fragments through a no-argument constructor; this one leaves an
        // empty bridge, so getEventsHandler returns null and every notification is skipped.
        this(new WeakReference(null), "", "", "", "", "", "", "");
    }

    /**
     * Sizes the WebView to the display minus the given insets, the nav bar and a 40dp gap.
     * Example: height 2400, insets.top 100, insets.bottom 0, nav bar 150 and 40dp = 120px give 2400 - 100
     * - 0 - 150 - 120 = 2030. A call skipped here is not retried; only a later insets or
     * orientation change schedules another.
     */
    private void applyContentResize(@NonNull View bottomSheet, @NonNull Insets insets) {
        // behavior_ exists only after the dialog is shown, and webView_ is null after
        // onDestroyView, so an early or late pass returns without effect.
        if (behavior_ == null || webView_ == null || navBar_ == null || !bottomSheet.isAttachedToWindow()) {
            return;
        }

        // Before layout the nav bar reports height 0, which then adds nothing to the subtraction
        // below.
        int navBarHeight = navBar_.getHeight();
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int displayHeight = getResources().getDisplayMetrics().heightPixels;

        int newWidth = displayWidth - insets.left - insets.right;
        int newHeight = displayHeight - insets.top - insets.bottom - navBarHeight - dpToPx(40);

        // Для случаев, когда отображается надпись "Платеж не прошел", необходимо ее корректно
        // отобразить
        int paymentResultHeight = paymentResultItem_.getHeight();
        // Keeps the WebView at least as tall as the result panel; for example a computed 300 with
        // a 500px result panel gives 500.
        newHeight = Math.max(newHeight, paymentResultHeight);
        newWidth = Math.max(newWidth, paymentResultHeight);

        ViewGroup.LayoutParams contentParams = webView_.getLayoutParams();
        boolean hasChanges = false;

        // Layout params are written back only when a dimension differs, since setLayoutParams
        // requests a new layout.
        if (contentParams.height != newHeight) {
            contentParams.height = newHeight;
            hasChanges = true;
        }

        if (contentParams.width != newWidth) {
            contentParams.width = newWidth;
            hasChanges = true;
        }

        if (hasChanges) {
            webView_.setLayoutParams(contentParams);
        }

        // -1, если высота подбирается автоматически
        int currentPeekHeight = behavior_.getPeekHeight();
        // Peek height covers the bottom inset plus the nav bar; below API 35 the bottom inset is
        // zeroed, so with a 150px nav bar the peek is 150.
        int newPeekHeight = insets.bottom + navBarHeight;

        if (currentPeekHeight != newPeekHeight) {
            behavior_.setPeekHeight(newPeekHeight);
        }
    }

    /**
     * Only notifies the handler and does not dismiss the dialog itself; the kind of notification
     * depends on whether a payment result was reached.
     */
    private void closeFragmentAndNotify() {
        EventsHandler eventsHandler = getEventsHandler();
        // With no handler the close request has no effect at all.
        if (eventsHandler == null) return;
        if (paymentResult_ == PaymentResult.UNKNOWN) {
            eventsHandler.onClose();
        } else {
            eventsHandler.onPaymentResultClosed();
        }
    }

    /**
     * Called from onDialogShow with the Material sheet view; it clears backgrounds so only the
     * themed content shows, then installs the behavior, insets listener and state callback.
     */
    private void configureBottomSheet(@NonNull View aBottomSheet) {
        // The sheet's parent is also made transparent so no colored frame shows around the rounded
        // nav bar.
        View coordinator = (View) aBottomSheet.getParent();
        if (coordinator != null) {
            coordinator.setBackgroundColor(Color.TRANSPARENT);
        }

        aBottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));

        behavior_ = BottomSheetBehavior.from(aBottomSheet);

        // With fit-to-contents off the expanded state is not limited to the content height.
        behavior_.setFitToContents(false);
        // A max width of -1 removes the width limit, so the sheet can span the display in
        // landscape.
        behavior_.setMaxWidth(-1);
        behavior_.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Runs after behavior_ is set, because the resize pass it leads to needs behavior_ for the
        // peek height.
        setupInsetsListener();

        behavior_.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet down to collapse or hide counts as a close attempt; choosing
                // No in the confirmation re-expands it.
                if (newState == BottomSheetBehavior.STATE_HIDDEN
                        || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    handleCloseAttempt();
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        });
    }

    /**
     * Example: 40dp at density 3.0 gives 120px; the cast drops any fraction.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Returns null when no dialog exists, before onCreateDialog or after the dialog is gone.
     */
    private View getBottomSheet() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return null;
        }
        return dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }

    /**
     * Copies the current configuration and forces its night bit to match the theme manager rather
     * than the system; for example a system in night mode with a day theme yields
     * UI_MODE_NIGHT_NO. Without a theme manager the copy is unchanged.
     */
    private Configuration getConfigurationWithGrymTheme() {
        Configuration configuration = new Configuration(getResources().getConfiguration());
        if (themeManager_ == null) {
            return configuration;
        }
        if ((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            if (!themeManager_.isLastThemeNight()) {
                // The mask bits are cleared before setting so only one night value remains in
                // uiMode.
                configuration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
                configuration.uiMode |= Configuration.UI_MODE_NIGHT_NO;
            }
        } else {
            if (themeManager_.isLastThemeNight()) {
                configuration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
                configuration.uiMode |= Configuration.UI_MODE_NIGHT_YES;
            }
        }

        return configuration;
    }

    private EventsHandler getEventsHandler() {
        Object nativeBridge = nativeBridgeWeak_.get();
        return (nativeBridge instanceof EventsHandler ? (EventsHandler) nativeBridge : null);
    }

    /**
     * Checks the flag before notifying, so later page loads and failures never resend onShown.
     */
    private void handleBssShowEvent() {
        if (!bssShowEventHandled_) {
            bssShowEventHandled_ = true;
            EventsHandler eventsHandler = getEventsHandler();
            if (eventsHandler != null) {
                eventsHandler.onShown();
            }
        }
    }

    /**
     * Single entry point for every close gesture: while no result is known the user must confirm,
     * otherwise the handler is told at once.
     */
    private void handleCloseAttempt() {
        if (paymentResult_ == PaymentResult.UNKNOWN) {
            showConfirmDialog();
        } else {
            closeFragmentAndNotify();
        }
    }

    /**
     * Opens the URI in another activity; it returns true when there is no activity and false after
     * a launch attempt, and onCreateWindow passes that value straight back to the WebView. Launch
     * failures are only logged.
     */
    private boolean handleExternalUrl(Uri aUrl) {
        Activity activity = getActivity();
        if (activity == null) {
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, aUrl);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    private void onDialogCloseClicked(View view) {
        handleCloseAttempt();
    }

    /**
     * The show listener runs once the sheet view exists, which is why sheet setup lives here
     * rather than in onCreateDialog.
     */
    private void onDialogShow(DialogInterface aDialog) {
        BottomSheetDialog sheetDialog = (BottomSheetDialog) aDialog;
        View bottomSheet = sheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            configureBottomSheet(bottomSheet);
        }

        Window window = sheetDialog.getWindow();
        // The dialog window is expected to exist once the dialog is showing.
        View decorView = window.getDecorView();
        View touchOutside = decorView.findViewById(com.google.android.material.R.id.touch_outside);
        if (touchOutside != null) {
            // Replacing the outside-tap listener routes that tap through the confirmation instead
            // of the dialog's own dismissal.
            touchOutside.setOnClickListener(v -> onDialogCloseClicked(v));
        }
    }

    /**
     * Only the key release is handled, so one press triggers one action; returning true for it
     * keeps the dialog from acting on that release itself, while the press event falls through.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Переданное событие является нажатием кнопки "Назад"?
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            // Если возможно, то браузер возвращается в назад.
            // В ином случае, фрагмент закрывается.
            if ((webView_ != null) && (webView_.canGoBack() == true)) {
                webView_.goBack();
            }
            else {
                handleCloseAttempt();
            }
            // Событие нажатия кнопки "Назад" потреблено
            return true;
        }
        return false;
    }

    private void onCloseButtonClicked(View view) {
        handleCloseAttempt();
    }

    /**
     * On a failed payment the button retries the same URL; on success the result is known, so
     * handleCloseAttempt notifies without confirmation.
     */
    private void onResultButtonClicked(View view) {
        if (paymentResult_ == PaymentResult.FAILED) {
            loadUrl();
        }
        else {
            handleCloseAttempt();
        }
    }

    /**
     * The flag is cleared first so a request arriving during this run can schedule a new pass.
     * When no insets have been cached yet, the current ones are read. If none are available, the
     * Insets.NONE value is kept.
     */
    private void runContentResize(View aBottomSheet) {
        contentResizeScheduled_ = false;
        if (lastSystemInsets_ == null) {
            lastSystemInsets_ = Insets.NONE;
            WindowInsetsCompat initialInsets = ViewCompat.getRootWindowInsets(aBottomSheet);
            if (initialInsets != null) {
                // Маска типов системных отступов
                Insets systemInsets = initialInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                // Вручную оставляем только верхний отступ на API < 35
                if (Build.VERSION.SDK_INT < 35) {
                    // Example: insets of left 0, top 80, right 0, bottom 48 become 0, 80, 0, 0
                    // below API 35.
                    systemInsets = Insets.of(0, systemInsets.top, 0, 0);
                }
                lastSystemInsets_ = systemInsets;
            }
        }
        // Always applies the cached insets, which onApplyInsets may have refreshed since this pass
        // was posted.
        applyContentResize(aBottomSheet, lastSystemInsets_);
    }

    /**
     * While a finger is down or moving, the WebView's parent may not intercept, so vertical
     * gestures scroll the page instead of dragging the sheet; release or cancel lifts that.
     * Returning false lets the WebView still handle the event.
     */
    private static boolean onWebViewTouch(View v, MotionEvent aData) {
        switch (aData.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }

    /**
     * Registered as the overscroll-at-top callback, it lets the parent intercept again so a
     * downward drag at the top of the page can move the sheet.
     */
    private void onWebViewOverScrollTop() {
        ViewParent parent = webView_.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Padding is applied on every call, but the resize is scheduled only when the insets differ
     * from the cached ones; the insets are returned unconsumed.
     */
    private WindowInsetsCompat onApplyInsets(View bottomSheet, WindowInsetsCompat insets) {
        if (getContext() == null) {
            return insets;
        }

        // Маска типов системных отступов
        Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

        // Вручную оставляем только верхний отступ на API < 35
        if (Build.VERSION.SDK_INT < 35) {
            systemBarsInsets = Insets.of(0, systemBarsInsets.top, 0, 0);
        }

        // Устанавливаем padding
        bottomSheet.setPadding(systemBarsInsets.left, systemBarsInsets.top,
                systemBarsInsets.right, systemBarsInsets.bottom);

        // Проверяем только если вставки изменились
        if (lastSystemInsets_ != null && systemBarsInsets.equals(lastSystemInsets_)) {
            return insets;
        }

        // Cached before scheduling, since the posted pass reads lastSystemInsets_ rather than
        // these insets.
        lastSystemInsets_ = systemBarsInsets;
        scheduleContentResize();

        return insets;
    }

    /**
     * Order matters: onDialogConfirm is sent first, then closeFragmentAndNotify sends onClose
     * because the result is still UNKNOWN.
     */
    private void onConfirmYesClicked(DialogInterface aDialog, int witchButton) {
        aDialog.dismiss();
        EventsHandler eventsHandler = getEventsHandler();
        if (eventsHandler != null) {
            eventsHandler.onDialogConfirm();
        }
        closeFragmentAndNotify();
        confirmDialog_ = null;
    }

    private void onConfirmNoClicked(DialogInterface aDialog, int aWhich) {
        aDialog.dismiss();
        // The confirmation may have been triggered by a collapse or hide, so cancelling restores
        // the expanded sheet.
        if (behavior_ != null) {
            behavior_.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        EventsHandler eventsHandler = getEventsHandler();
        if (eventsHandler != null) {
            eventsHandler.onDialogCancel();
        }
        confirmDialog_ = null;
    }

    /**
     * Collapses repeated requests into one posted pass; a request made while a pass is pending, or
     * while no sheet exists, is dropped.
     */
    private void scheduleContentResize() {
        View bottomSheet = getBottomSheet();
        if (bottomSheet == null || contentResizeScheduled_) {
            return;
        }
        contentResizeScheduled_ = true;

        // через post метод откладывается до следующего цикла рендеринга, когда View гарантированно
        // будет доступен и измерен
        bottomSheet.post(() -> {
            runContentResize(bottomSheet);
        });
    }

    private void setPaymentFailedContent() {
        // Marks the sheet as shown first, so onShown precedes onError for a failure on the first
        // page.
        handleBssShowEvent();
        paymentResult_ = PaymentResult.FAILED;

        EventsHandler eventsHandler = getEventsHandler();
        if(eventsHandler != null) {
            eventsHandler.onError();
            eventsHandler.onPaymentResultShown(false);
        }

        showContent(ContentState.RESULT);
    }

    private void setWebViewChromeClient() {
        webView_.setWebChromeClient(new WebChromeClient() {

            // The link URL comes from the WebView's last hit test rather than from the message,
            // and is opened outside the WebView.
            @Override
            public boolean onCreateWindow(WebView aView, boolean aIsDialog, boolean aIsUserGesture,
                                          Message aMessage) {
                WebView.HitTestResult result = aView.getHitTestResult();
                String url = result.getExtra();
                return handleExternalUrl(Uri.parse(url));
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks the message as handled, so the WebView's default console
                // logging is skipped.
                Log.d(TAG, "Chrome client console message: " + consoleMessage.message());

                return true;
            }
        });
    }

    private void setWebViewClient() {
        webView_.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Resetting here, before any error callback for the new page, lets onPageFinished
                // tell whether this page failed.
                paymentResult_ = PaymentResult.UNKNOWN;
                showContent(ContentState.PROGRESS);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Если результат загрузки не FAILED, то переключается отображение на компонент
                // для показа веб-контента.
                if (paymentResult_ != PaymentResult.FAILED) {
                    handleBssShowEvent();
                    showContent(ContentState.WEB_VIEW);
                }

                super.onPageFinished(view, url);
            }

            // Обработка действий пользователя нажатия на ссылку в веб-контенте.
            @Override
            public boolean shouldOverrideUrlLoading(WebView aView, WebResourceRequest aRequest) {
                Activity activity = getActivity();
                // Обработка возможна только при наличии Activity
                if (activity != null) {
                    // Получаем url, по которому осуществляется переход после нажатия на ссылку на сайте
                    Uri requestUrl = aRequest.getUrl();
                    String requestUrlStr = requestUrl.toString();
                    // Получаем внешние обработчики событий
                    EventsHandler eventsHandler = getEventsHandler();
                    // Переход был осуществлен по ссылке на успешность платежа?
                    if (requestUrlStr.equals(successUrl_) == true) {
                        paymentResult_ = PaymentResult.SUCCEEDED;

                        if(eventsHandler != null) {
                            eventsHandler.onPaymentResultShown(true);
                            eventsHandler.onSuccess();
                        }
                        // The success URL itself is never loaded; the result panel replaces the
                        // page.
                        showContent(ContentState.RESULT);
                        return true;
                    }
                    // Переход был осуществлен по ссылке на неуспешность платежа?
                    else if (requestUrlStr.equals(failureUrl_) == true) {
                        setPaymentFailedContent();
                        return true;
                    }
                    // Это ссылка на файл PDF?
                    else if (requestUrlStr.endsWith(".pdf")) {
                        // The original URL is encoded as a query parameter of a document-viewer
                        // page, which is then opened outside the WebView.
                        requestUrlStr = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(requestUrlStr);
                        Uri pdfUrl = Uri.parse(requestUrlStr);
                        handleExternalUrl(pdfUrl);
                        return true;
                    }
                    // Переход был осуществлен по другой ссылке
                    else {
                        // A missing scheme becomes an empty string, so it is treated as non-web
                        // and handed to another app.
                        String scheme = (requestUrl.getScheme() != null) ? requestUrl.getScheme().toLowerCase() : "";
                        // Это ссылка не на веб-страницу?
                        if (("https".equals(scheme) == false) && ("http".equals(scheme) == false)) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, requestUrl);
                                activity.startActivity(intent);
                                // For this one app scheme the handler is also told the sheet is
                                // closing after the hand-off.
                                if ("dgis".equals(scheme) == true) {
                                    closeFragmentAndNotify();
                                }
                            } catch (Exception e) {
                                ToastHelper.showToast(activity,
                                        getResources().getString(AppResources.string.parking_payments_pay_application_not_installed),
                                        Toast.LENGTH_LONG);
                                if ((webView_ != null) && (webView_.canGoBack() == true)) {
                                    webView_.goBack();
                                }
                                else {
                                    closeFragmentAndNotify();
                                }
                            }
                            return true;
                        }
                    }
                }
                // http and https links not matched above load inside the WebView.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView aView, SslErrorHandler aHandler, SslError aError) {
                Log.w(TAG, "onReceivedSslError from WebView: " + aError.getPrimaryError());
                // The default handling cancels the load, and the failure panel is shown
                // afterwards.
                super.onReceivedSslError(aView, aHandler, aError);
                setPaymentFailedContent();
            }

            @Override
            public void onReceivedError(WebView aView, WebResourceRequest aRequest,
                                        WebResourceError aError) {
                Log.w(TAG, "onReceivedError from WebView: " + aError.getErrorCode());
                super.onReceivedError(aView, aRequest, aError);
                setPaymentFailedContent();
            }

            @Override
            public void onReceivedError(WebView aView, int aErrorCode, String aDescription,
                                        String aFailingUrl) {
                Log.w(TAG, "onReceivedError from WebView: " + aDescription + ", url: " + aFailingUrl);
                super.onReceivedError(aView, aErrorCode, aDescription, aFailingUrl);
                setPaymentFailedContent();
            }

            @Override
            public void onReceivedHttpError(WebView aView, WebResourceRequest aRequest,
                                            WebResourceResponse aResponse) {
                Log.w(TAG, "onReceivedHttpError from WebView: " + aResponse.getStatusCode());
                super.onReceivedHttpError(aView, aRequest, aResponse);
                // HTTP errors for sub-resources such as images or scripts are only logged; only
                // the main page switches to the failure panel.
                if (aRequest.isForMainFrame()) {
                    setPaymentFailedContent();
                }
            }
        });
    }

    private void setWebViewOnTouchListener() {
        webView_.setOnTouchListener(TollRoadsWebViewFragment::onWebViewTouch);
        webView_.setOnOverScrollTop(this::onWebViewOverScrollTop);
    }

    /**
     * Called from configureBottomSheet after the dialog is shown; the explicit request makes the
     * first insets arrive without waiting for a layout change.
     */
    private void setupInsetsListener() {
        View bottomSheet = getBottomSheet();
        if (bottomSheet == null) {
            Log.w(TAG, "setupInsetsListener: bottomSheet is null");
            return;
        }

        ViewCompat.setOnApplyWindowInsetsListener(
                bottomSheet,
                this::onApplyInsets
        );

        // Немедленный запрос инсетов
        ViewCompat.requestApplyInsets(bottomSheet);
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so one of its two buttons always
     * runs and clears confirmDialog_.
     */
    private void showConfirmDialog() {
        //Отображается только единственный экземпляр.
        //Для этого необходимо проверять, не отображается ли он уже, и в случае, когда этого не
        //происходит - отобразить его
        if (confirmDialog_ != null && confirmDialog_.isShowing()) {
            return;
        }

        Context context = getContext();
        if (context == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(AppResources.string.toll_roads_payments_confirm_text)
                .setPositiveButton(
                        AppResources.string.toll_roads_payments_confirm_button_yes,
                        this::onConfirmYesClicked)
                .setNegativeButton(
                        AppResources.string.toll_roads_payments_confirm_button_no,
                        this::onConfirmNoClicked)
                .setCancelable(false);
        confirmDialog_ = builder.create();
        confirmDialog_.show();
    }

    /**
     * Hides all three panels and then shows exactly one, so the switch never leaves two visible;
     * it needs the views from onCreateView.
     */
    private void showContent(ContentState aContentState) {
        // Для начала скрываются все возможные компоненты для показа веб-контента, в зависимости
        // от состояния.
        progressItem_.setVisibility(View.GONE);
        paymentResultItem_.setVisibility(View.GONE);
        webView_.setVisibility(View.GONE);

        // Затем, в зависимости от указанного состояния, обновляются компоненты, которые должны
        // быть отображены и становятся видимы.
        switch (aContentState) {
            case PROGRESS: {
                progressItem_.setVisibility(View.VISIBLE);
            }
            break;
            case WEB_VIEW: {
                webView_.setVisibility(View.VISIBLE);
            }
            break;
            case RESULT: {
                // Only SUCCEEDED selects the success look; in this class RESULT is shown only
                // after paymentResult_ is set to SUCCEEDED or FAILED.
                updatePaymentResultUI(paymentResult_ == PaymentResult.SUCCEEDED);
                paymentResultItem_.setVisibility(View.VISIBLE);
            }
            break;
        }
        webView_.invalidate();

        // Для того чтобы показать полный контент, выставляется состояние показа Bottom Sheet как
        // развернутое.
        if (behavior_ != null) {
            // Every panel switch re-expands the sheet, including one left collapsed by a drag.
            behavior_.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Colors are resolved through a context whose night mode follows the theme manager, so the
     * icon tint matches the rest of the themed UI.
     */
    private void updatePaymentResultUI(boolean isSuccessful) {
        Context context = getContext();
        if (context == null) return;

        // Контекст с темой приложения для доступа к ресурсам
        Context grymContext = context.createConfigurationContext(getConfigurationWithGrymTheme());

        if (isSuccessful) {
            // Показать и установить опр. состояние UI для SUCCESS
            paymentResultIcon_.setImageResource(AppResources.drawable.icon_checkmark);
            paymentResultIcon_.setImageTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(
                            grymContext,
                            AppResources.color.icons_status_success
                    )
            ));

            paymentResultTitleText_.setText(AppResources.string.toll_roads_payments_payment_succeeded);
            // The success subtitle shows the caller-supplied paymentText_ rather than a fixed
            // string.
            paymentResultSubtitleText_.setText(paymentText_);
            paymentResultButton_.setText(AppResources.string.toll_roads_payments_button_ok);
        }
        else {
            // Показать и установить опр. состояние UI для FAILED
            paymentResultIcon_.setImageResource(AppResources.drawable.geopay_close_icon);
            paymentResultIcon_.setImageTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(
                            grymContext,
                            AppResources.color.icons_status_critical
                    )
            ));

            paymentResultTitleText_.setText(AppResources.string.toll_roads_payments_payment_failed);
            paymentResultSubtitleText_.setText(AppResources.string.toll_roads_payments_subtitle_try_again);
            paymentResultButton_.setText(AppResources.string.toll_roads_payments_button_try_again);
        }
    }

    /**
     * Expects the fragment to be attached and every view found, as in onViewCreated and
     * onConfigurationChanged.
     */
    private void updateTheme(@NonNull Configuration configuration) {
        Context grymContext = getContext().createConfigurationContext(configuration);
        int backgroundColor = ContextCompat.getColor(grymContext, AppResources.color.background_o2);
        int textColor = ContextCompat.getColor(grymContext, AppResources.color.text_primary);
        // One drawable instance backs both the progress and result panels.
        ColorDrawable backgroundColorDrawable = new ColorDrawable(backgroundColor);

        contentContainer_.setBackgroundColor(backgroundColor);

        navBar_.setBackgroundColor(backgroundColor);

        dragHandleItem_.setBackground(ContextCompat.getDrawable(
                grymContext,
                AppResources.drawable.toll_roads_payments_payment_drag_handle_background
        ));

        headerTitleText_.setTextColor(textColor);

        closeButton_.setBackground(
                ContextCompat.getDrawable(
                        grymContext,
                        AppResources.drawable.toll_roads_payments_payment_close_button_background
                )
        );
        closeButton_.setImageResource(AppResources.drawable.geopay_close_icon);
        closeButton_.setImageTintList(ColorStateList.valueOf(
                ContextCompat.getColor(
                        grymContext,
                        AppResources.color.icons_accent_subtle)
        ));
        closeButton_.setBackgroundTintList(ColorStateList.valueOf(
                ContextCompat.getColor(
                        grymContext,
                        AppResources.color.button_secondary_opaque
                )
        ));

        progressItem_.setBackground(backgroundColorDrawable);

        webView_.setBackgroundColor(backgroundColor);

        paymentResultItem_.setBackground(backgroundColorDrawable);
        paymentResultIconBackground_.setImageTintList(ColorStateList.valueOf(
                ContextCompat.getColor(
                        grymContext,
                        AppResources.color.background_o1
                )
        ));

        paymentResultTitleText_.setTextColor(textColor);
        paymentResultSubtitleText_.setTextColor(textColor);
        paymentResultButton_.setBackgroundTintList(ColorStateList.valueOf(
                ContextCompat.getColor(
                        grymContext,
                        AppResources.color.button_primary_brand_g300)));
    }

    /**
     * Does nothing before onCreateView creates the WebView or after onDestroyView destroys it;
     * otherwise it shows progress and requests paymentUrl_.
     */
    public void loadUrl() {
        if (webView_ == null) {
            return;
        }

        showContent(ContentState.PROGRESS);
        // The headers are attached to this load request only, with the token sent as a Bearer
        // credential.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken_);
        headers.put("X-Device-Platform", "android");
        headers.put("X-Device-Id", xDeviceId_);
        headers.put("X-App-Version", xAppVersion_);
        webView_.loadUrl(paymentUrl_, headers);
    }

    /**
     * Повторная загрузка страницы оплаты
     */
    @Override
    public void onClick(View aView) {
        loadUrl();
    }

    @Override
    public void onDestroyView() {
        // The confirmation is dismissed first so its buttons cannot act on a fragment without
        // views.
        if (confirmDialog_ != null) {
            confirmDialog_.dismiss();
            confirmDialog_ = null;
        }
        // Для того, чтобы избежать утечки webView из Activity, сначала убираем его из UI
        if (webView_ != null) {
            // The WebView is detached from its parent before destroy, and the field is nulled so
            // loadUrl and the resize pass skip it afterwards.
            ViewGroup parent = (ViewGroup) webView_.getParent();
            if (parent != null) {
                parent.removeView(webView_);
            }
            webView_.destroy();
            webView_ = null;
        }
        EventsHandler eventsHandler = getEventsHandler();
        if (eventsHandler != null) {
            eventsHandler.onDestroyFragment();
        }

        // The handler is notified before the superclass tears down the view.
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are set here rather than in onCreateView; both route through
        // handleCloseAttempt or a reload.
        closeButton_.setOnClickListener(this::onCloseButtonClicked);
        paymentResultButton_.setOnClickListener(this::onResultButtonClicked);

        // Планируем применение insets после измерения
        scheduleContentResize();

        // Применение отображения в соответствии с текущей темой
        updateTheme(getConfigurationWithGrymTheme());
        // Выполняется загрузка HTML разметки для отображения веб-сайта оплаты
        loadUrl();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Theme colors are refreshed on every configuration change, while the resize runs only
        // when the orientation value differs from the last one seen.
        updateTheme(getConfigurationWithGrymTheme());

        // Пересчитываем размеры только при реальном изменении ориентации
        int newOrientation = newConfig.orientation;
        if (newOrientation != lastKnownOrientation_) {
            lastKnownOrientation_ = newOrientation;
            scheduleContentResize();
        }
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle aSavedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(aSavedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
         // Запоминаем начальную ориентацию
        lastKnownOrientation_ = getResources().getConfiguration().orientation;
        dialog.setOnShowListener(this::onDialogShow);
        dialog.setOnKeyListener(this::onDialogKey);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater aInflater,
                             @Nullable ViewGroup aContainer,
                             @Nullable Bundle aSavedInstanceState) {
        // The cast requires the host activity to be of that type; the theme manager is fetched
        // only once per instance.
        GrymMobileActivity activity = (GrymMobileActivity)getActivity();
        if(activity != null) {
            if(themeManager_ == null) {
                themeManager_ = activity.getThemeManager();
            }
        }
        View root = aInflater.inflate(
                AppResources.layout.fragment_toll_roads_payments,
                aContainer, false
        );

        contentContainer_ = root.findViewById(AppResources.ViewIds.contentContainer);
        navBar_ = root.findViewById(AppResources.ViewIds.tollRoadsPaymentsNavBarLayout);
        dragHandleItem_ = root.findViewById(AppResources.ViewIds.dragHandle);
        headerTitleText_ = root.findViewById(AppResources.ViewIds.titleText);
        closeButton_ = root.findViewById(AppResources.ViewIds.tollRoadsPaymentsCloseButton);
        progressItem_ = root.findViewById(AppResources.ViewIds.tollRoadsPaymentsProgressBar);

        // Создаем OverScrollWebView программно
        webView_ = new OverScrollWebView(requireContext());
        webView_.setId(View.generateViewId());
        webView_.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Изначально WebView скрыт
        webView_.setVisibility(View.GONE);

        // Устанавливаем LayoutParams
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        webView_.setLayoutParams(params);

        // Добавляем WebView в контейнер
        if (contentContainer_ != null) {
            contentContainer_.addView(webView_, 0); // Добавляем первым
        }

        paymentResultItem_ = root.findViewById(AppResources.ViewIds.tollRoadsPaymentResult);
        paymentResultIcon_ = paymentResultItem_.findViewById(AppResources.ViewIds.iconImage);
        paymentResultIconBackground_ = paymentResultItem_.findViewById(AppResources.ViewIds.iconBackground);
        paymentResultTitleText_ = paymentResultItem_.findViewById(AppResources.ViewIds.titleTextView);
        paymentResultSubtitleText_ = paymentResultItem_.findViewById(AppResources.ViewIds.subtitleTextView);
        paymentResultButton_ = paymentResultItem_.findViewById(AppResources.ViewIds.actionButton);

        if (navBar_ != null) {
            ViewOutlineProvider roundOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is drawn one radius taller than the view, so the bottom corners
                    // fall outside its bounds and only the top corners appear rounded; 12dp at
                    // density 3.0 is 36px.
                    int cornerRadiusPx = dpToPx(12);
                    // Создаем прямоугольник с закругленными верхними углами
                    // Рисуем выше нужного размера, но нижнюю часть обрежет BottomSheet
                    outline.setRoundRect(0, 0,
                            view.getWidth(),
                            view.getHeight() + cornerRadiusPx,
                            cornerRadiusPx);
                }
            };
            navBar_.setOutlineProvider(roundOutlineProvider);
            navBar_.setClipToOutline(true);
        }

        // Параметры для WebView
        WebSettings webSettings = webView_.getSettings();
        // The payment page needs script execution and DOM storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // The clients and touch handling are attached before onViewCreated calls loadUrl, so the
        // first page's events are seen.
        setWebViewClient();
        setWebViewOnTouchListener();
        setWebViewChromeClient();
        return root;
    }

    /**
     * Replaces all payment parameters and reloads; if the view does not exist yet, loadUrl returns
     * early and onViewCreated later loads with the new values.
     */
    public void openPaymentForm(String aUrl, String aSuccessUrl, String aFailureUrl, String aText,
                                String aToken, String aXDeviceId, String aXAppVersion) {
        paymentUrl_ = aUrl;
        successUrl_ = aSuccessUrl;
        failureUrl_ = aFailureUrl;
        paymentText_ = aText;
        authToken_ = aToken;
        xDeviceId_ = aXDeviceId;
        xAppVersion_ = aXAppVersion;
        loadUrl();
    }
}

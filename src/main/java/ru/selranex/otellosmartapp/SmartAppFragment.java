/*
 * Hosts the smart app in a WebView with a native title bar, an error screen with retry and a
 * progress cover, and links the page to the object passed in as nativeBridge. onCreateView reads
 * the arguments "url" and "initialData", installs a JavaScript bridge named nativeHandler,
 * recolours the window and views for the app's chosen day or night theme, and loads the url last.
 * isInnerUrl splits navigation: inner pages decide back handling and error display, while non-web
 * schemes and new-window links go to other activities. bridgeTrusted_ is recomputed at every page
 * start and gates messages from the page.
 */
package ru.selranex.otellosmartapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import ru.selranex.dgismobile.GrymMobileActivity;
import ru.selranex.dgismobile.R;
import ru.selranex.dgismobile.ThemeManager;
import ru.selranex.logging.Log;

public class SmartAppFragment extends Fragment implements WebBridge.ProgressbarHandler {
  private static final String TAG = "Grym/SmartAppFragment";

  private WebView webView_;
  private View navBar_;
  WeakReference nativeBridgeWeak_;
  private Button backButton_;
  private View progressContent_;
  private TextView navBarText_;
  WebBridge webBridge_;
  private WindowInsetsControllerCompat windowInsetsControllerCompat_;
  private boolean appearanceLightStatusBars_;
  private View errorContent_;
  private Button retryButton_;
  /**
   * Set by onReceivedError for inner URLs and reset in onPageStarted. onPageFinished reads it to
   * show either the error screen or the WebView.
   */
  private Boolean isError_;
  // False while the page shown is neither an inner page nor on the origin the core opened.
  private volatile boolean bridgeTrusted_ = true;
  ThemeManager themeManager_;

  /**
   * Opens the link with an ACTION_VIEW intent, and a missing handler is only logged. Returns true
   * when there is no activity and false otherwise, and onCreateWindow passes that value on as its
   * result.
   */
  private boolean handleExternalUrl(Uri externalUrl) {
    Activity activity = getActivity();
    if (activity == null) {
      Log.e(TAG, "handleExternalUrl: No activity!");
      return true;
    }
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, externalUrl);
    try {
      activity.startActivity(browserIntent);
    } catch (ActivityNotFoundException e) {
      Log.e(TAG, "handleExternalUrl: no activity to handle " + externalUrl);
    }
    return false;
  }

  private String getThemeName(final boolean isNightTheme) {
    return isNightTheme ? "dark" : "light";
  }

  /**
   * Colours come from a context built from newConfig rather than the activity's own, so a forced
   * day or night mode applies even when the system mode differs. The page gets the theme name
   * first.
   */
  private void updateTheme(@NonNull final Configuration newConfig, final View rootView) {
    final boolean isNightTheme = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

    if (webBridge_ != null) {
      webBridge_.updateTheme(getThemeName(isNightTheme));
    }

    Context newThemeContext = getContext().createConfigurationContext(newConfig);

    if (getActivity() != null && getActivity().getWindow() != null) {
      Window window = getActivity().getWindow();
      windowInsetsControllerCompat_.setAppearanceLightStatusBars(!isNightTheme);
      window.setStatusBarColor(ContextCompat.getColor(newThemeContext, R.color.otello_status_bar));
    }

    navBar_.setBackground(ContextCompat.getDrawable(newThemeContext, R.color.otello_nav_bar));
    navBarText_.setTextColor(ContextCompat.getColor(newThemeContext, R.color.otello_text));

    errorContent_.setBackground(ContextCompat.getDrawable(newThemeContext, R.color.otello_background));
    progressContent_.setBackground(ContextCompat.getDrawable(newThemeContext, R.color.otello_background));

    ((TextView) rootView.findViewById(R.id.errorTitle)).setTextColor(ContextCompat.getColor(newThemeContext, R.color.otello_text));
    ((TextView) rootView.findViewById(R.id.errorSubtitle))
        .setTextColor(ContextCompat.getColor(newThemeContext, R.color.otello_sub_text));
    retryButton_.setBackgroundTintList(ContextCompat.getColorStateList(newThemeContext, R.color.button_primary_brand));
  }

  /**
   * The no-argument form the framework needs to re-create a fragment. get() on its empty reference
   * returns null, so onCreateView installs neither the close handler nor the JavaScript bridge.
   */
  public SmartAppFragment() {
    this(new WeakReference(null));
  }

  public SmartAppFragment(@NonNull WeakReference nativeBridge) {
    isError_ = false;
    appearanceLightStatusBars_ = false;
    nativeBridgeWeak_ = nativeBridge;
  }

  /**
   * The host test ignores case: "otello.example" and "Otello-app.EXAMPLE" both pass. A URI without
   * a host, such as about:blank, is never inner.
   */
  public boolean isInnerUrl(@NonNull Uri uri) {
    String host = uri.getHost();
    if (host == null) {
      return false;
    }
    host = host.toLowerCase();
    return host.startsWith("otello") && host.endsWith(".example");
  }

  /**
   * The manager runs this on the UI thread. It returns false only when the WebView has no history,
   * which makes the manager close the app.
   */
  public boolean backPressed() {
    WebBackForwardList history = webView_.copyBackForwardList();
    if (webView_.canGoBack()) {
      int currentIndex = history.getCurrentIndex();
      Uri currentUri = Uri.parse(history.getItemAtIndex(currentIndex).getUrl());
      Uri prevUri = Uri.parse(history.getItemAtIndex(currentIndex - 1).getUrl());
      // A plain goBack here would land on a page that is not inner, so the script jumps back
      // currentIndex entries to the first one. At index 3 it runs history.go(-3) and reaches index
      // 0.
      if (isInnerUrl(currentUri) && !isInnerUrl(prevUri)) {
        webView_.evaluateJavascript(String.format("window.history.go(-%d)", currentIndex), null);
      } else {
        webView_.goBack();
      }
      return true;
    } else {
      return false;
    }
  }

  private class OtelloWebBridge extends WebBridge {
    public OtelloWebBridge(WebView webView, WebBridge.ProgressbarHandler progressbarHandler, String theme) {
      super(webView, progressbarHandler, theme);
    }

    @Override
    @JavascriptInterface
    public boolean postMessage(String messageText) {
      // && short-circuits, so while the page is untrusted the message never reaches the base
      // bridge and false is returned.
      return bridgeTrusted_ && super.postMessage(messageText);
    }

    @Override
    public void signIn(String targetUrl, String sessionData) {
      // After the base bridge handles sign-in, the referent is notified. In the flow started by
      // openCanvas that is the manager, which closes this fragment and calls native.
      super.signIn(targetUrl, sessionData);
      ((SignInHandler) nativeBridgeWeak_.get()).handleSignIn(targetUrl);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    GrymMobileActivity activity = (GrymMobileActivity) getActivity();
    if (activity != null && themeManager_ == null) {
      themeManager_ = activity.getThemeManager();
    }

    View layout = inflater.inflate(R.layout.fragment_otello_smartapp, container, false);
    // Returning true consumes every touch that reaches the root, so taps do not fall through to
    // the activity views beneath this overlay.
    layout.setOnTouchListener((View v, MotionEvent event) -> true);
    errorContent_ = layout.findViewById(R.id.smartAppErrorContent);
    progressContent_ = layout.findViewById(R.id.smartAppProgressBar);
    webView_ = layout.findViewById(R.id.smartAppWebView);

    navBar_ = layout.findViewById(R.id.navBar);
    navBarText_ = layout.findViewById(R.id.navBarText);
    retryButton_ = layout.findViewById(R.id.retryBtn);
    // clearView drops the drawn page before the same URL reloads, and onPageStarted then resets
    // isError_.
    retryButton_.setOnClickListener(v -> {
      webView_.clearView();
      webView_.reload();
    });

    backButton_ = layout.findViewById(R.id.smartAppBackButton);
    if (nativeBridgeWeak_.get() != null && nativeBridgeWeak_.get() instanceof CloseOtelloHandler) {
      backButton_.setOnClickListener(v -> {
        WebBackForwardList history = webView_.copyBackForwardList();
        final int currentIndex = history.getCurrentIndex();
        // Counts history entries that are not inner, starting at the current one, until it meets
        // an inner entry. With [inner, inner, outside, outside] at index 3 the offset is 2, and
        // history.go(-2) returns to index 1. On an inner page the offset is 0 and the app is
        // closed.
        int historyOffset = 0;
        for (int i = currentIndex; i >= 0; --i) {
          Uri url = Uri.parse(history.getItemAtIndex(i).getUrl());
          if (isInnerUrl(url)) {
            break;
          }
          historyOffset++;
        }
        if (historyOffset == 0) {
          ((CloseOtelloHandler) nativeBridgeWeak_.get()).handleCloseOtello();
        } else {
          webView_.evaluateJavascript(String.format("window.history.go(-%d)", historyOffset), null);
        }
      });
    } else {
      Log.e(TAG, " There is no CloseOtelloHandler");
    }

    View mainLayout = layout.findViewById(R.id.mainSmartAppLayout);

    Bundle bundle = getArguments();
    webView_.getSettings().setJavaScriptEnabled(true);
    webView_.getSettings().setDomStorageEnabled(true);
    webView_.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

    // Page script sees the bridge as window.nativeHandler. It starts with the ThemeManager's last
    // theme, or "light" when there is no manager.
    if (nativeBridgeWeak_.get() != null) {
      boolean isNightTheme = themeManager_ != null ? themeManager_.isLastThemeNight() : false;
      webBridge_ = new OtelloWebBridge(webView_, this, getThemeName(isNightTheme));
      webView_.addJavascriptInterface(webBridge_, "nativeHandler");
    } else {
      Log.e(TAG, " There is no WebViewClient and JavascriptInterface");
    }

    // Lets target="_blank" links reach onCreateWindow, which opens them externally
    webView_.getSettings().setSupportMultipleWindows(true);

    webView_.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        errorContent_.setVisibility(isError_ ? View.VISIBLE : View.GONE);
        webView_.setVisibility(isError_ ? View.GONE : View.VISIBLE);
        super.onPageFinished(view, url);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Trust is decided again for each page: its host must be inner, or its scheme and encoded
        // authority must equal those of the opened URL. The same host with another scheme or
        // another port fails.
        isError_ = false;
        Uri page = Uri.parse(url);
        Uri opened = Uri.parse(bundle.getString("url"));
        bridgeTrusted_ = isInnerUrl(page) || (Objects.equals(page.getScheme(), opened.getScheme())
            && Objects.equals(page.getEncodedAuthority(), opened.getEncodedAuthority()));
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.e(TAG, "onReceivedErrorFromWebView: " + error.getDescription());
        // Only failures of inner URLs raise the error screen; errors from other pages or resources
        // are just logged.
        if (isInnerUrl(request.getUrl())) {
          isError_ = true;
        }
        super.onReceivedError(view, request, error);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Activity activity = getActivity();
        if (activity == null) {
          Log.e(TAG, "shouldOverrideUrlLoading: No activity!");
          return super.shouldOverrideUrlLoading(view, request);
        }
        Uri url = request.getUrl();
        String scheme = url.getScheme().toLowerCase();
        Log.i(TAG, "shouldOverrideUrlLoading url: " + url);
        // Any scheme other than http or https, such as mail or phone links, goes to an ACTION_VIEW
        // intent. Returning true stops the WebView from loading it, while web links load as usual.
        if (!(scheme.equals("https") || scheme.equals("http"))) {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, url);
          try {
            activity.startActivity(browserIntent);
          } catch (ActivityNotFoundException e) {
            Log.e(TAG, "shouldOverrideUrlLoading: no activity to handle " + url);
          }
          return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
      }
    });

    webView_.setWebChromeClient(new WebChromeClient() {
      @Override
      public boolean onConsoleMessage(ConsoleMessage m) {
        Log.d(TAG + "/webView", m.message());
        return true;
      }

      @Override
      public boolean onCreateWindow(
          WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The hit-test extra gives the tapped link's URL. Without one, returning false creates no
        // window; otherwise the URL is handed to an outside activity.
        WebView.HitTestResult r = view.getHitTestResult();
        String extra = r.getExtra();
        if (extra == null) {
          return false;
        }
        Uri externalUrl = Uri.parse(extra);
        return forwardExternalUrl(SmartAppFragment.this, externalUrl);
      }
    });

    String initialData = bundle.getString("initialData");
    try {
      final JSONObject jInitialData = new JSONObject(initialData);
      Log.i(TAG, "jInitialData: " + jInitialData);
      WebSettings webSettings = webView_.getSettings();
      String defaultUA = webSettings.getUserAgentString();
      // The user agent becomes the default one plus " Otello AndroidSmartApp/" and initialData's
      // buildVersion. If initialData is not a JSON object or lacks buildVersion, the JSONException
      // keeps the default user agent.
      String customUA = defaultUA + " Otello AndroidSmartApp/" + jInitialData.getString("buildVersion");
      webSettings.setUserAgentString(customUA);
      Log.i(TAG, "Set custom useragent: " + customUA);
    } catch (JSONException e) {
      Log.e(TAG, "Cannot parse initial data, JSONObject error " + e.toString());
    }

    if (getActivity() != null && getActivity().getWindow() != null) {
      Window window = getActivity().getWindow();
      windowInsetsControllerCompat_ = new WindowInsetsControllerCompat(window, window.getDecorView());
      // Saves the window's current light-status-bar state so onDestroyView can restore it.
      appearanceLightStatusBars_ = windowInsetsControllerCompat_.isAppearanceLightStatusBars();
      windowInsetsControllerCompat_.setAppearanceLightStatusBars(!themeManager_.isLastThemeNight());
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.otello_status_bar));
      window.setNavigationBarColor(Color.BLACK);

      ViewCompat.setOnApplyWindowInsetsListener(mainLayout, (v, insets) -> {
        if (getContext() != null && mainLayout != null) {
          // Bottom padding is the IME inset minus the stable bottom inset, floored at zero. For
          // example, 900 px and 48 px give 852 px, and with no keyboard 0 minus 48 gives 0. Top
          // padding is the system bars' top inset.
          int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
          int navigationBarHeight =
              statusBarHeight - insets.getStableInsetBottom();

          mainLayout.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0,
                                    navigationBarHeight > 0 ? navigationBarHeight : 0);
        }
        return insets;
      });

      // Copies the resource configuration and replaces only its night bits to match the
      // ThemeManager's last theme, keeping the other uiMode bits. For example, system night with a
      // light app theme becomes UI_MODE_NIGHT_NO.
      Configuration conf = new Configuration(getResources().getConfiguration());
      if ((conf.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
        if (!themeManager_.isLastThemeNight()) {
          conf.uiMode = (conf.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_NO;
        }
      } else {
        if (themeManager_.isLastThemeNight()) {
          conf.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
          conf.uiMode |= Configuration.UI_MODE_NIGHT_YES;
        }
      }
      updateTheme(conf, layout);
    } else {
      Log.e(TAG, " Cant setOnApplyWindowInsetsListener!");
    }

    // Loading comes after the clients, bridge and user agent are set, so the first page already
    // goes through them.
    webView_.loadUrl(bundle.getString("url"));
    return layout;
  }

  @Override
  public void onDestroyView() {
    if (getActivity() != null && getActivity().getWindow() != null) {
      Window window = getActivity().getWindow();
      windowInsetsControllerCompat_.setAppearanceLightStatusBars(appearanceLightStatusBars_);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(0x33000000);
      window.setNavigationBarColor(Color.BLACK);
    }
    super.onDestroyView();
  }

  @Override
  public void onConfigurationChanged(@NonNull final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Uses newConfig as given, without the ThemeManager override that onCreateView applies.
    updateTheme(newConfig, getView());
  }

  public void sendHandleEvent(final String event, final ValueCallback<String> callback) {
    final Activity activity = getActivity();
    if (activity == null) {
      Log.e(TAG, "sendHandleEvent: No activity!");
      return;
    }
    activity.runOnUiThread(() -> {
      // JSONObject.quote turns event into an escaped JavaScript string literal, so quotes inside
      // it cannot break the call. The result reaches callback.
      webView_.evaluateJavascript("handler(" + JSONObject.quote(event) + ")", callback);
    });
  }

  @Override
  public void hideProgressbar() {
    // The bridge receives this fragment as its progress handler.
    progressContent_.setVisibility(View.GONE);
  }

  /**
   * Static package-level access to the private link handler. The accessors below do the same for
   * the error view, the WebView and the error flag.
   */
  static boolean forwardExternalUrl(SmartAppFragment fragment, Uri externalUrl) {
    return fragment.handleExternalUrl(externalUrl);
  }

  static View getErrorContent(SmartAppFragment fragment) {
    return fragment.errorContent_;
  }

  static WebView getWebView(SmartAppFragment fragment) {
    return fragment.webView_;
  }

  static Boolean getIsError(SmartAppFragment fragment) {
    return fragment.isError_;
  }

  /**
   * The back button calls this on the nativeBridge object when the current page is inner.
   */
  public interface CloseOtelloHandler {
    void handleCloseOtello();
  }

  public interface SignInHandler {
    void handleSignIn(String tagetUrl);
  }

  static void setIsError(SmartAppFragment fragment, Boolean isError) {
    fragment.isError_ = isError;
  }
}

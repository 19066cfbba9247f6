/*
 * Holds typed references to the fragment_otello_smartapp layout: a nav bar with text and a back
 * button, a WebView inside a RelativeLayout, and two included sub-layouts exposed as
 * WebViewErrorBinding and WebViewProgressBinding. inflate inflates the layout and passes its root
 * to bind. bind finds each child by ID and wraps the two included roots in their own bindings. It
 * throws NullPointerException naming the first required ID it cannot find, so every field of an
 * instance is set.
 */
package ru.selranex.dgismobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.R;

public final class FragmentOtelloSmartappBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainSmartAppLayout;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final TextView navBarText;

  @NonNull
  public final AppCompatButton smartAppBackButton;

  @NonNull
  public final WebViewErrorBinding smartAppErrorContent;

  @NonNull
  public final WebViewProgressBinding smartAppProgressBar;

  @NonNull
  public final WebView smartAppWebView;

  @NonNull
  public final RelativeLayout webViewLayout;

  private FragmentOtelloSmartappBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainSmartAppLayout, @NonNull RelativeLayout navBar,
      @NonNull TextView navBarText, @NonNull AppCompatButton smartAppBackButton,
      @NonNull WebViewErrorBinding smartAppErrorContent,
      @NonNull WebViewProgressBinding smartAppProgressBar, @NonNull WebView smartAppWebView,
      @NonNull RelativeLayout webViewLayout) {
    this.rootView = rootView;
    this.mainSmartAppLayout = mainSmartAppLayout;
    this.navBar = navBar;
    this.navBarText = navBarText;
    this.smartAppBackButton = smartAppBackButton;
    this.smartAppErrorContent = smartAppErrorContent;
    this.smartAppProgressBar = smartAppProgressBar;
    this.smartAppWebView = smartAppWebView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtelloSmartappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtelloSmartappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added with addView when attachToParent is true;
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_otello_smartapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtelloSmartappBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the order here decides which ID is reported. For
    // example, if navBar, navBarText and smartAppBackButton are found but smartAppErrorContent is
    // not, the message names smartAppErrorContent, and smartAppWebView is never searched.
    missingId: {
      // mainSmartAppLayout is the root itself, not a child, so it is the same object getRoot()
      // returns; this cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainSmartAppLayout = (LinearLayout) rootView;
      id = R.id.navBar;
      RelativeLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.navBarText;
      TextView navBarText = ViewBindings.findChildViewById(rootView, id);
      if (navBarText == null) {
        break missingId;
      }

      id = R.id.smartAppBackButton;
      AppCompatButton smartAppBackButton = ViewBindings.findChildViewById(rootView, id);
      if (smartAppBackButton == null) {
        break missingId;
      }

      id = R.id.smartAppErrorContent;
      // The included error layout is found as a plain View and checked for null before being
      // wrapped. The field keeps the WebViewErrorBinding built from it, not the View.
      View smartAppErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (smartAppErrorContent == null) {
        break missingId;
      }
      WebViewErrorBinding binding_smartAppErrorContent = WebViewErrorBinding.bind(smartAppErrorContent);

      id = R.id.smartAppProgressBar;
      // The progress include follows the same pattern: a null check on the plain View, then
      // WebViewProgressBinding.bind on it, before the WebView lookup runs.
      View smartAppProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (smartAppProgressBar == null) {
        break missingId;
      }
      WebViewProgressBinding binding_smartAppProgressBar = WebViewProgressBinding.bind(smartAppProgressBar);

      id = R.id.smartAppWebView;
      WebView smartAppWebView = ViewBindings.findChildViewById(rootView, id);
      if (smartAppWebView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      RelativeLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      return new FragmentOtelloSmartappBinding((LinearLayout) rootView, mainSmartAppLayout, navBar,
          navBarText, smartAppBackButton, binding_smartAppErrorContent, binding_smartAppProgressBar,
          smartAppWebView, webViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

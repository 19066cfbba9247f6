/*
 * Binds a layout built around a WebView, with a loading indicator, a title, a back button and a
 * Space, to final typed fields. inflate creates the layout and passes its root to bind. bind
 * checks the five ids in a fixed order and returns a binding only if all of them exist; otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import modern.payments.crossoversdk.R;

public final class CoFragmentAuthPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView coNmtWebView;

  @NonNull
  public final ProgressBar coNmtWebViewLoading;

  @NonNull
  public final TextView coNmtWvScreenTitle;

  @NonNull
  public final ImageButton coWvBackButton;

  @NonNull
  public final Space coWvCustomAppbar;

  /**
   * Private; it is reached only from bind after every view has been found.
   */
  private CoFragmentAuthPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView coNmtWebView, @NonNull ProgressBar coNmtWebViewLoading,
      @NonNull TextView coNmtWvScreenTitle, @NonNull ImageButton coWvBackButton,
      @NonNull Space coWvCustomAppbar) {
    this.rootView = rootView;
    this.coNmtWebView = coNmtWebView;
    this.coNmtWebViewLoading = coNmtWebViewLoading;
    this.coNmtWvScreenTitle = coNmtWvScreenTitle;
    this.coWvBackButton = coWvBackButton;
    this.coWvCustomAppbar = coWvCustomAppbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoFragmentAuthPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are ignored and the caller must
    // attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoFragmentAuthPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the inflated root rather than the parent;
    // attachment, if requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.co_fragment_auth_phone_number, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoFragmentAuthPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the lookup that failed; only the return
    // below exits normally.
    missingId: {
      id = R.id.co_nmt_web_view;
      // A view of another class under this id throws ClassCastException instead of reaching the
      // null check.
      WebView coNmtWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (coNmtWebView == null) {
        break missingId;
      }

      id = R.id.co_nmt_web_view_loading;
      ProgressBar coNmtWebViewLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (coNmtWebViewLoading == null) {
        break missingId;
      }

      id = R.id.co_nmt_wv_screen_title;
      TextView coNmtWvScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coNmtWvScreenTitle == null) {
        break missingId;
      }

      id = R.id.co_wv_back_button;
      ImageButton coWvBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (coWvBackButton == null) {
        break missingId;
      }

      id = R.id.co_wv_custom_appbar;
      Space coWvCustomAppbar = (Space) ViewBindings.findChildViewById(rootView, id);
      if (coWvCustomAppbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all five children have been
      // found.
      return new CoFragmentAuthPhoneNumberBinding((ConstraintLayout) rootView, coNmtWebView,
          coNmtWebViewLoading, coNmtWvScreenTitle, coWvBackButton, coWvCustomAppbar);
    }
    // For example, if the back-button id is missing, the WebView, loading and title lookups have
    // already passed, the Space lookup is skipped, and the message names co_wv_back_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

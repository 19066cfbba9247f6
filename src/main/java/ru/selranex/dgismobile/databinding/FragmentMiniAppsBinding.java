/*
 * Holds typed references to the views of the fragment_mini_apps layout: a ProgressBar, a WebView
 * and an inner RelativeLayout, all under a RelativeLayout root. inflate inflates the layout and
 * passes the root to bind. bind looks up each child by ID and throws NullPointerException naming
 * the first one that is missing.
 */
package ru.selranex.dgismobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.R;

public final class FragmentMiniAppsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainMiniAppsLayout;

  @NonNull
  public final ProgressBar miniAppProgressBar;

  @NonNull
  public final WebView miniAppsView;

  @NonNull
  public final RelativeLayout webViewLayout;

  private FragmentMiniAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainMiniAppsLayout, @NonNull ProgressBar miniAppProgressBar,
      @NonNull WebView miniAppsView, @NonNull RelativeLayout webViewLayout) {
    this.rootView = rootView;
    this.mainMiniAppsLayout = mainMiniAppsLayout;
    this.miniAppProgressBar = miniAppProgressBar;
    this.miniAppsView = miniAppsView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to addView, so a null parent with
    // attachToParent true cannot be attached.
    View root = inflater.inflate(R.layout.fragment_mini_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniAppsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order miniAppProgressBar, miniAppsView, webViewLayout, and id is set
    // before each one, so the exception below names the first missing view in that order.
    missingId: {
      // The root doubles as mainMiniAppsLayout, so this field and getRoot() are the same object; a
      // root that is not a RelativeLayout fails with ClassCastException before any lookup runs.
      RelativeLayout mainMiniAppsLayout = (RelativeLayout) rootView;
      id = R.id.miniAppProgressBar;
      ProgressBar miniAppProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (miniAppProgressBar == null) {
        break missingId;
      }

      id = R.id.miniAppsView;
      WebView miniAppsView = ViewBindings.findChildViewById(rootView, id);
      if (miniAppsView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      RelativeLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      return new FragmentMiniAppsBinding((RelativeLayout) rootView, mainMiniAppsLayout,
          miniAppProgressBar, miniAppsView, webViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dark web screen, a LinearLayout root holding a close control, a progress bar, a title
 * and a WebView, to typed fields. Both inflate overloads inflate the layout and call bind. bind
 * verifies each child by id in turn and throws a NullPointerException naming the first id it
 * cannot find. The returned binding keeps these references fixed for the life of the view.
 */
package ru.selranex.dgismobile.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.selranex.dgismobile.AppResources;

public final class DarkWebActivityV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, so the close control is a layout rather than a Button. The lookup
   * cast throws ClassCastException if that id belongs to another view type.
   */
  @NonNull
  public final LinearLayout closeButton;

  /**
   * Same object as the root view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  private DarkWebActivityV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout closeButton, @NonNull LinearLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkWebActivityV2Binding bind(@NonNull View rootView) {
    // Holds the id being checked, so the error path can report which view was missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.closeButton;
      LinearLayout closeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so this step cannot break. A root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webView;
      // Cast to WebView. A view with this id of another type throws ClassCastException rather than
      // reaching the null check.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DarkWebActivityV2Binding((LinearLayout) rootView, closeButton, mainLayout,
          progressBar, title, webView);
    }
    // For example, a layout with no title view breaks at that check, and the message names the
    // title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DarkWebActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkWebActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; adding to it is done by the following step.
    View root = inflater.inflate(AppResources.layout.dark_web_activity_v2, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

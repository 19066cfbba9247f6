/*
 * Binds error-view content that is inflated directly into a caller-supplied parent. The binding's
 * root is that parent, and the subtitle and title text views are found beneath it. Unlike the
 * other bindings, inflate requires a parent and always attaches to it.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import modern.payments.crossoversdk.R;

public final class CoErrorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView coSlfpActvSubtitle;

  @NonNull
  public final AppCompatTextView coSlfpActvTitle;

  private CoErrorViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView coSlfpActvSubtitle,
      @NonNull AppCompatTextView coSlfpActvTitle) {
    this.rootView = rootView;
    this.coSlfpActvSubtitle = coSlfpActvSubtitle;
    this.coSlfpActvTitle = coSlfpActvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since both inflation and lookup depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views into parent, so the lookups below run
    // on parent rather than on a separate returned root.
    inflater.inflate(R.layout.co_error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CoErrorViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // The subtitle is checked before the title; if the subtitle is missing, the title is never
    // looked up and the exception names the subtitle ID.
    missingId: {
      id = R.id.co_slfp_actv_subtitle;
      AppCompatTextView coSlfpActvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (coSlfpActvSubtitle == null) {
        break missingId;
      }

      id = R.id.co_slfp_actv_title;
      AppCompatTextView coSlfpActvTitle = ViewBindings.findChildViewById(rootView, id);
      if (coSlfpActvTitle == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view containing both text views is
      // accepted.
      return new CoErrorViewBinding(rootView, coSlfpActvSubtitle, coSlfpActvTitle);
    }
    // The missing ID is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

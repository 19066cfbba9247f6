/*
 * Binds a layout consisting of one TextView that serves as both the root and the coOrderComment
 * field. inflate creates the view and bind null-checks and casts it. No child lookups are made, so
 * the missing-ID failure path does not exist here.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import modern.payments.crossoversdk.R;

public final class CoCommentButtonViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView coOrderComment;

  private CoCommentButtonViewBinding(@NonNull TextView rootView,
      @NonNull TextView coOrderComment) {
    this.rootView = rootView;
    this.coOrderComment = coOrderComment;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoCommentButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoCommentButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.co_comment_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoCommentButtonViewBinding bind(@NonNull View rootView) {
    // The explicit check throws with the parameter name when a null root is passed despite the
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is stored twice; a root of another type fails here with ClassCastException.
    TextView coOrderComment = (TextView) rootView;

    return new CoCommentButtonViewBinding((TextView) rootView, coOrderComment);
  }
}

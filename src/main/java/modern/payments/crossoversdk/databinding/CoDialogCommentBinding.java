/*
 * Binds the comment dialog layout: a LinearLayout root holding an edit text, a title, a subtitle,
 * a swipe indicator image and a save button. inflate produces the root and passes it to bind. bind
 * looks up the five children by ID and returns a binding only when every one is found. A missing
 * view ends the lookups at that point and is named in a NullPointerException.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import modern.payments.crossoversdk.R;

public final class CoDialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText coComment;

  @NonNull
  public final TextView coCommentDialogSubtitle;

  @NonNull
  public final AppCompatImageView coCommentDialogSwipeIndicator;

  @NonNull
  public final TextView coCommentDialogTitle;

  @NonNull
  public final AppCompatButton coCommentSaveBtn;

  private CoDialogCommentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText coComment, @NonNull TextView coCommentDialogSubtitle,
      @NonNull AppCompatImageView coCommentDialogSwipeIndicator,
      @NonNull TextView coCommentDialogTitle, @NonNull AppCompatButton coCommentSaveBtn) {
    this.rootView = rootView;
    this.coComment = coComment;
    this.coCommentDialogSubtitle = coCommentDialogSubtitle;
    this.coCommentDialogSwipeIndicator = coCommentDialogSwipeIndicator;
    this.coCommentDialogTitle = coCommentDialogTitle;
    this.coCommentSaveBtn = coCommentSaveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoDialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoDialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the dialog's own root, which bind requires; the parent
    // supplies only layout params.
    View root = inflater.inflate(R.layout.co_dialog_comment, parent, false);
    // If attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoDialogCommentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Lookups run in the order comment, subtitle, swipe indicator, title, save button, and a break
    // leaves id at the failed one. For example, a missing swipe indicator produces a message
    // naming co_comment_dialog_swipe_indicator, and the title and button are not checked.
    missingId: {
      id = R.id.co_comment;
      // The found view is cast to AppCompatEditText on assignment, so a plain view of another type
      // under this ID throws ClassCastException.
      AppCompatEditText coComment = ViewBindings.findChildViewById(rootView, id);
      if (coComment == null) {
        break missingId;
      }

      id = R.id.co_comment_dialog_subtitle;
      TextView coCommentDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (coCommentDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.co_comment_dialog_swipe_indicator;
      AppCompatImageView coCommentDialogSwipeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (coCommentDialogSwipeIndicator == null) {
        break missingId;
      }

      id = R.id.co_comment_dialog_title;
      TextView coCommentDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (coCommentDialogTitle == null) {
        break missingId;
      }

      id = R.id.co_comment_save_btn;
      AppCompatButton coCommentSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (coCommentSaveBtn == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a LinearLayout for the cast.
      return new CoDialogCommentBinding((LinearLayout) rootView, coComment,
          coCommentDialogSubtitle, coCommentDialogSwipeIndicator, coCommentDialogTitle,
          coCommentSaveBtn);
    }
    // The failed ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root is itself a single TextView, so the binding holds that one view under
 * two fields, getRoot and coCallForQuestion. inflate creates the view and bind checks and casts
 * it. There are no child lookups, so no missing-ID error can occur.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import modern.payments.crossoversdk.R;

public final class CoCallForQuestionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView coCallForQuestion;

  private CoCallForQuestionItemBinding(@NonNull TextView rootView,
      @NonNull TextView coCallForQuestion) {
    this.rootView = rootView;
    this.coCallForQuestion = coCallForQuestion;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoCallForQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoCallForQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.co_call_for_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoCallForQuestionItemBinding bind(@NonNull View rootView) {
    // The explicit check rejects a null root even when a caller ignores the @NonNull annotation,
    // naming the parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referencing the same object; a root that is not a TextView fails here
    // with ClassCastException.
    TextView coCallForQuestion = (TextView) rootView;

    return new CoCallForQuestionItemBinding((TextView) rootView, coCallForQuestion);
  }
}

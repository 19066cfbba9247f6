/*
 * Binds the card-selection layout, whose root is a LinearLayout that contains an inner
 * ConstraintLayout, a RecyclerView of cards, two order-sum texts and a swipe-indicator image, to
 * final typed fields. inflate creates the layout and passes its root to bind, which looks up the
 * five ids in order. bind returns a binding only when all five are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import modern.payments.crossoversdk.R;

public final class CoFragmentCardSelectionBinding implements ViewBinding {
  /**
   * The outer LinearLayout; getRoot returns this view, not coCsRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this is a child found by id, not the binding root, so treating it as the
   * layout's top-level view would target the wrong container.
   */
  @NonNull
  public final ConstraintLayout coCsRoot;

  @NonNull
  public final RecyclerView coFcsCardsList;

  @NonNull
  public final AppCompatTextView coFcsOrderSum;

  @NonNull
  public final AppCompatTextView coFcsOrderSumLabel;

  @NonNull
  public final ImageView coFcsSwipeIndicator;

  private CoFragmentCardSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout coCsRoot, @NonNull RecyclerView coFcsCardsList,
      @NonNull AppCompatTextView coFcsOrderSum, @NonNull AppCompatTextView coFcsOrderSumLabel,
      @NonNull ImageView coFcsSwipeIndicator) {
    this.rootView = rootView;
    this.coCsRoot = coCsRoot;
    this.coFcsCardsList = coFcsCardsList;
    this.coFcsOrderSum = coFcsOrderSum;
    this.coFcsOrderSumLabel = coFcsOrderSumLabel;
    this.coFcsSwipeIndicator = coFcsSwipeIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoFragmentCardSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoFragmentCardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root itself, which bind needs; when requested,
    // attachment is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.co_fragment_card_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoFragmentCardSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so a break carries the missing id to the error path.
    missingId: {
      id = R.id.co_cs_root;
      // The search starts under rootView, so the inner ConstraintLayout is found by id even though
      // it shares no type with the root.
      ConstraintLayout coCsRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (coCsRoot == null) {
        break missingId;
      }

      id = R.id.co_fcs_cards_list;
      RecyclerView coFcsCardsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (coFcsCardsList == null) {
        break missingId;
      }

      id = R.id.co_fcs_order_sum;
      AppCompatTextView coFcsOrderSum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coFcsOrderSum == null) {
        break missingId;
      }

      id = R.id.co_fcs_order_sum_label;
      AppCompatTextView coFcsOrderSumLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coFcsOrderSumLabel == null) {
        break missingId;
      }

      id = R.id.co_fcs_swipe_indicator;
      ImageView coFcsSwipeIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coFcsSwipeIndicator == null) {
        break missingId;
      }

      // Cast to LinearLayout, so bind fails with ClassCastException if it is given a root of
      // another type, even when all five children exist.
      return new CoFragmentCardSelectionBinding((LinearLayout) rootView, coCsRoot, coFcsCardsList,
          coFcsOrderSum, coFcsOrderSumLabel, coFcsSwipeIndicator);
    }
    // If co_fcs_order_sum is missing, the first two lookups pass, the label and indicator lookups
    // are skipped, and the message names co_fcs_order_sum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

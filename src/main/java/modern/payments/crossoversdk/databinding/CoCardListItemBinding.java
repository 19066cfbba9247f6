/*
 * Binds a card list row: a ConstraintLayout root with a card icon, a checkbox selector, a title
 * and a subtitle. inflate produces the root and passes it to bind. bind finds the four children by
 * ID in a fixed order and builds the binding only once all are found. The first missing ID stops
 * the search and is reported by name in a NullPointerException, so later IDs are never checked.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import modern.payments.crossoversdk.R;

public final class CoCardListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coRvCardItemCardIcon;

  @NonNull
  public final AppCompatCheckBox coRvCardItemSelector;

  @NonNull
  public final TextView coRvCardItemSubtitle;

  @NonNull
  public final TextView coRvCardItemTitle;

  private CoCardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coRvCardItemCardIcon, @NonNull AppCompatCheckBox coRvCardItemSelector,
      @NonNull TextView coRvCardItemSubtitle, @NonNull TextView coRvCardItemTitle) {
    this.rootView = rootView;
    this.coRvCardItemCardIcon = coRvCardItemCardIcon;
    this.coRvCardItemSelector = coRvCardItemSelector;
    this.coRvCardItemSubtitle = coRvCardItemSubtitle;
    this.coRvCardItemTitle = coRvCardItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row's own root. Attaching happens separately below,
    // so bind always receives that root and not the parent.
    View root = inflater.inflate(R.layout.co_card_list_item, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoCardListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's ID. For
    // example, if the icon is found but the selector is not, id holds co_rv_card_item_selector and
    // the exception names it, and the subtitle and title are never looked up.
    missingId: {
      id = R.id.co_rv_card_item_card_icon;
      ImageView coRvCardItemCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (coRvCardItemCardIcon == null) {
        break missingId;
      }

      id = R.id.co_rv_card_item_selector;
      AppCompatCheckBox coRvCardItemSelector = ViewBindings.findChildViewById(rootView, id);
      if (coRvCardItemSelector == null) {
        break missingId;
      }

      id = R.id.co_rv_card_item_subtitle;
      TextView coRvCardItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (coRvCardItemSubtitle == null) {
        break missingId;
      }

      id = R.id.co_rv_card_item_title;
      TextView coRvCardItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (coRvCardItemTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast requires a ConstraintLayout.
      return new CoCardListItemBinding((ConstraintLayout) rootView, coRvCardItemCardIcon,
          coRvCardItemSelector, coRvCardItemSubtitle, coRvCardItemTitle);
    }
    // getResourceName yields the full resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

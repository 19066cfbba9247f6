/*
 * Binds the client_ble_rv_item_pay_mode_binding_card layout, whose CardView root holds a
 * FloatingDotsMaskView, a card icon, title and subtitle text, a round checkbox and a
 * ConstraintLayout container. inflate creates the view tree and hands it to bind. bind resolves
 * the six children by id in the order the fields are declared and returns an object whose fields
 * never change after construction. A missing child stops the lookup with a NullPointerException
 * naming it, so a caller gets either every view or none.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import modern.payments.clientBle.R;
import modern.payments.clientBle.presentation.view.FloatingDotsMaskView;

public final class ClientBleRvItemPayModeBindingCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FloatingDotsMaskView clientBleCbfpmDotsMask;

  @NonNull
  public final AppCompatImageView clientBleCbilscIvCardIcon;

  @NonNull
  public final TextView clientBleCbilscTvSubtitle;

  @NonNull
  public final TextView clientBleCbilscTvTitle;

  @NonNull
  public final CheckBox clientBleCbripmbcCbRoundCheckbox;

  @NonNull
  public final ConstraintLayout clientBleCbripmbcContainer;

  /**
   * Reachable only through bind, after all six lookups have returned non-null views.
   */
  private ClientBleRvItemPayModeBindingCardBinding(@NonNull CardView rootView,
      @NonNull FloatingDotsMaskView clientBleCbfpmDotsMask,
      @NonNull AppCompatImageView clientBleCbilscIvCardIcon,
      @NonNull TextView clientBleCbilscTvSubtitle, @NonNull TextView clientBleCbilscTvTitle,
      @NonNull CheckBox clientBleCbripmbcCbRoundCheckbox,
      @NonNull ConstraintLayout clientBleCbripmbcContainer) {
    this.rootView = rootView;
    this.clientBleCbfpmDotsMask = clientBleCbfpmDotsMask;
    this.clientBleCbilscIvCardIcon = clientBleCbilscIvCardIcon;
    this.clientBleCbilscTvSubtitle = clientBleCbilscTvSubtitle;
    this.clientBleCbilscTvTitle = clientBleCbilscTvTitle;
    this.clientBleCbripmbcCbRoundCheckbox = clientBleCbripmbcCbRoundCheckbox;
    this.clientBleCbripmbcContainer = clientBleCbripmbcContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBleRvItemPayModeBindingCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflated card carries no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleRvItemPayModeBindingCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the card itself, while parent,
    // when given, still supplies layout params. Because the card is added afterwards, a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.client_ble_rv_item_pay_mode_binding_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientBleRvItemPayModeBindingCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Assigning id before each search lets the code after the block know which lookup failed.
    // Reaching the constructor call returns and skips that code.
    missingId: {
      id = R.id.client_ble_cbfpm_dots_mask;
      FloatingDotsMaskView clientBleCbfpmDotsMask = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmDotsMask == null) {
        break missingId;
      }

      id = R.id.client_ble_cbilsc_iv_card_icon;
      AppCompatImageView clientBleCbilscIvCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbilscIvCardIcon == null) {
        break missingId;
      }

      id = R.id.client_ble_cbilsc_tv_subtitle;
      TextView clientBleCbilscTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbilscTvSubtitle == null) {
        break missingId;
      }

      id = R.id.client_ble_cbilsc_tv_title;
      TextView clientBleCbilscTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbilscTvTitle == null) {
        break missingId;
      }

      id = R.id.client_ble_cbripmbc_cb_round_checkbox;
      CheckBox clientBleCbripmbcCbRoundCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbripmbcCbRoundCheckbox == null) {
        break missingId;
      }

      id = R.id.client_ble_cbripmbc_container;
      ConstraintLayout clientBleCbripmbcContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbripmbcContainer == null) {
        break missingId;
      }

      // The cast requires the passed root to be a CardView; a different root type throws
      // ClassCastException after all child lookups succeed.
      return new ClientBleRvItemPayModeBindingCardBinding((CardView) rootView,
          clientBleCbfpmDotsMask, clientBleCbilscIvCardIcon, clientBleCbilscTvSubtitle,
          clientBleCbilscTvTitle, clientBleCbripmbcCbRoundCheckbox, clientBleCbripmbcContainer);
    }
    // For example, if the checkbox lookup is the first to fail, the four views found earlier are
    // dropped and the message names client_ble_cbripmbc_cb_round_checkbox in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the card-selection layout's root and its three child views, an image, a list and a title,
 * to typed fields. inflate builds the views from client_ble_fragment_payment_card_selection and
 * passes the root to bind. bind looks up each child by id and constructs the binding only once all
 * three are found; otherwise it throws a NullPointerException naming the first absent id. The root
 * must be a LinearLayout.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import modern.payments.clientBle.R;

public final class ClientBleFragmentPaymentCardSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clientBleCbfpcsIvShowBalance;

  /**
   * The RecyclerView is handed over as found; this class sets neither an adapter nor a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView clientBleCbfpcsRvCardList;

  @NonNull
  public final TextView clientBleCbfpcsTvTitle;

  private ClientBleFragmentPaymentCardSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clientBleCbfpcsIvShowBalance,
      @NonNull RecyclerView clientBleCbfpcsRvCardList, @NonNull TextView clientBleCbfpcsTvTitle) {
    this.rootView = rootView;
    this.clientBleCbfpcsIvShowBalance = clientBleCbfpcsIvShowBalance;
    this.clientBleCbfpcsRvCardList = clientBleCbfpcsRvCardList;
    this.clientBleCbfpcsTvTitle = clientBleCbfpcsTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBleFragmentPaymentCardSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleFragmentPaymentCardSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done explicitly below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.client_ble_fragment_payment_card_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientBleFragmentPaymentCardSelectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The order decides which id is reported: with the image and the title both missing, the
      // message names client_ble_cbfpcs_iv_show_balance.
      id = R.id.client_ble_cbfpcs_iv_show_balance;
      ImageView clientBleCbfpcsIvShowBalance = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpcsIvShowBalance == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfpcs_rv_card_list;
      RecyclerView clientBleCbfpcsRvCardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpcsRvCardList == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfpcs_tv_title;
      TextView clientBleCbfpcsTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpcsTvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs last and throws ClassCastException if the layout root is
      // another type, even though all three children were found.
      return new ClientBleFragmentPaymentCardSelectionBinding((LinearLayout) rootView,
          clientBleCbfpcsIvShowBalance, clientBleCbfpcsRvCardList, clientBleCbfpcsTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

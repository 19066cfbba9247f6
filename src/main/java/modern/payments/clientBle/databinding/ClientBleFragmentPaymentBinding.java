/*
 * Ties the views of the client_ble_fragment_payment layout to typed fields so callers reach them
 * without repeated lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind finds each required child by id in a fixed order, wraps the four included sub-layouts
 * in their own binding classes, and only then calls the private constructor. A missing child stops
 * bind with a NullPointerException naming that id, so a constructed binding has every field
 * filled. The root must be a FrameLayout, or the cast in bind throws ClassCastException.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

import modern.payments.clientBle.R;
import modern.payments.clientBle.presentation.view.VideoBackgroundView;

public final class ClientBleFragmentPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton clientBleCbfpmBtnPay;

  @NonNull
  public final CardView clientBleCbfpmCardSelectionButton;

  @NonNull
  public final ConstraintLayout clientBleCbfpmContent;

  @NonNull
  public final ImageButton clientBleCbfpmIbBack;

  @NonNull
  public final ImageButton clientBleCbfpmIbClose;

  /**
   * Each include field is a nested binding over the included layout's root view, so its inner
   * views are reached in two steps, for example
   * clientBleCbfpmIncludeError.clientBleCbilpfTvMessage.
   */
  @NonNull
  public final ClientBleIncludeLayoutPaymentFailBinding clientBleCbfpmIncludeError;

  @NonNull
  public final ClientBleIncludeLayoutLoadingBinding clientBleCbfpmIncludeLoading;

  @NonNull
  public final ClientBleIncludeLayoutPaymentSuccessBinding clientBleCbfpmIncludePaymentSuccess;

  @NonNull
  public final ClientBleIncludeLayoutSelectedCardBinding clientBleCbfpmIncludeSelectedCard;

  /**
   * Both groups are ConstraintLayout Group helpers; a Group holds no children itself but applies
   * its visibility to the views it references in the layout.
   */
  @NonNull
  public final Group clientBleCbfpmPaymentGroup;

  @NonNull
  public final Group clientBleCbfpmPrePaymentGroup;

  @NonNull
  public final TextView clientBleCbfpmPreTitle;

  @NonNull
  public final TextView clientBleCbfpmTvSum;

  @NonNull
  public final VideoBackgroundView clientBleCbfpmVideoBg;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed the null checks there.
   */
  private ClientBleFragmentPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton clientBleCbfpmBtnPay,
      @NonNull CardView clientBleCbfpmCardSelectionButton,
      @NonNull ConstraintLayout clientBleCbfpmContent, @NonNull ImageButton clientBleCbfpmIbBack,
      @NonNull ImageButton clientBleCbfpmIbClose,
      @NonNull ClientBleIncludeLayoutPaymentFailBinding clientBleCbfpmIncludeError,
      @NonNull ClientBleIncludeLayoutLoadingBinding clientBleCbfpmIncludeLoading,
      @NonNull ClientBleIncludeLayoutPaymentSuccessBinding clientBleCbfpmIncludePaymentSuccess,
      @NonNull ClientBleIncludeLayoutSelectedCardBinding clientBleCbfpmIncludeSelectedCard,
      @NonNull Group clientBleCbfpmPaymentGroup, @NonNull Group clientBleCbfpmPrePaymentGroup,
      @NonNull TextView clientBleCbfpmPreTitle, @NonNull TextView clientBleCbfpmTvSum,
      @NonNull VideoBackgroundView clientBleCbfpmVideoBg) {
    this.rootView = rootView;
    this.clientBleCbfpmBtnPay = clientBleCbfpmBtnPay;
    this.clientBleCbfpmCardSelectionButton = clientBleCbfpmCardSelectionButton;
    this.clientBleCbfpmContent = clientBleCbfpmContent;
    this.clientBleCbfpmIbBack = clientBleCbfpmIbBack;
    this.clientBleCbfpmIbClose = clientBleCbfpmIbClose;
    this.clientBleCbfpmIncludeError = clientBleCbfpmIncludeError;
    this.clientBleCbfpmIncludeLoading = clientBleCbfpmIncludeLoading;
    this.clientBleCbfpmIncludePaymentSuccess = clientBleCbfpmIncludePaymentSuccess;
    this.clientBleCbfpmIncludeSelectedCard = clientBleCbfpmIncludeSelectedCard;
    this.clientBleCbfpmPaymentGroup = clientBleCbfpmPaymentGroup;
    this.clientBleCbfpmPrePaymentGroup = clientBleCbfpmPrePaymentGroup;
    this.clientBleCbfpmPreTitle = clientBleCbfpmPreTitle;
    this.clientBleCbfpmTvSum = clientBleCbfpmTvSum;
    this.clientBleCbfpmVideoBg = clientBleCbfpmVideoBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that bind received, cast once at construction, on every call.
    return rootView;
  }

  @NonNull
  public static ClientBleFragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params until the
    // view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleFragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build fitting layout params for the root;
    // false keeps the root detached, and the optional add happens just below.
    View root = inflater.inflate(R.layout.client_ble_fragment_payment, parent, false);
    // When attachToParent is true the parent must not be null, otherwise addView throws
    // NullPointerException; inflate(inflater, null, true) fails here after the layout has already
    // been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on a detached or a freshly added root, since it only searches below that
    // view.
    return bind(root);
  }

  @NonNull
  public static ClientBleFragmentPaymentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Each check that passes falls through to the next, so reaching the end of the block means all
    // fourteen child views were found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names the
      // first in this sequence; with both the back and close buttons absent it reports
      // client_ble_cbfpm_ib_back.
      id = R.id.client_ble_cbfpm_btn_pay;
      // A null result means no view with this id exists below rootView; a view with this id but
      // another type makes the cast throw ClassCastException instead.
      MaterialButton clientBleCbfpmBtnPay = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmBtnPay == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfpm_card_selection_button;
      CardView clientBleCbfpmCardSelectionButton = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmCardSelectionButton == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfpm_content;
      ConstraintLayout clientBleCbfpmContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmContent == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfpm_ib_back;
      ImageButton clientBleCbfpmIbBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmIbBack == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfpm_ib_close;
      ImageButton clientBleCbfpmIbClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmIbClose == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfpm_include_error;
      // Included layouts are fetched as plain View because the nested binding's bind does its own
      // cast to the included root type.
      View clientBleCbfpmIncludeError = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmIncludeError == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a missing view inside the included
      // layout throws from there, naming the inner id, even if later views here are missing too.
      ClientBleIncludeLayoutPaymentFailBinding binding_clientBleCbfpmIncludeError = ClientBleIncludeLayoutPaymentFailBinding.bind(clientBleCbfpmIncludeError);

      id = R.id.client_ble_cbfpm_include_loading;
      View clientBleCbfpmIncludeLoading = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmIncludeLoading == null) {
        break missingId;
      }
      ClientBleIncludeLayoutLoadingBinding binding_clientBleCbfpmIncludeLoading = ClientBleIncludeLayoutLoadingBinding.bind(clientBleCbfpmIncludeLoading);

      id = R.id.client_ble_cbfpm_include_payment_success;
      View clientBleCbfpmIncludePaymentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmIncludePaymentSuccess == null) {
        break missingId;
      }
      ClientBleIncludeLayoutPaymentSuccessBinding binding_clientBleCbfpmIncludePaymentSuccess = ClientBleIncludeLayoutPaymentSuccessBinding.bind(clientBleCbfpmIncludePaymentSuccess);

      id = R.id.client_ble_cbfpm_include_selected_card;
      View clientBleCbfpmIncludeSelectedCard = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmIncludeSelectedCard == null) {
        break missingId;
      }
      ClientBleIncludeLayoutSelectedCardBinding binding_clientBleCbfpmIncludeSelectedCard = ClientBleIncludeLayoutSelectedCardBinding.bind(clientBleCbfpmIncludeSelectedCard);

      id = R.id.client_ble_cbfpm_payment_group;
      Group clientBleCbfpmPaymentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmPaymentGroup == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfpm_pre_payment_group;
      Group clientBleCbfpmPrePaymentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmPrePaymentGroup == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfpm_pre_title;
      TextView clientBleCbfpmPreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmPreTitle == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfpm_tv_sum;
      TextView clientBleCbfpmTvSum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmTvSum == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfpm_video_bg;
      VideoBackgroundView clientBleCbfpmVideoBg = (VideoBackgroundView) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmVideoBg == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed. The list holds two ImageButtons, two
      // Groups and two TextViews side by side, so swapping a pair would still compile and bind the
      // wrong view; keep this order in step with the constructor.
      return new ClientBleFragmentPaymentBinding((FrameLayout) rootView, clientBleCbfpmBtnPay,
          clientBleCbfpmCardSelectionButton, clientBleCbfpmContent, clientBleCbfpmIbBack,
          clientBleCbfpmIbClose, binding_clientBleCbfpmIncludeError, binding_clientBleCbfpmIncludeLoading, binding_clientBleCbfpmIncludePaymentSuccess, binding_clientBleCbfpmIncludeSelectedCard,
          clientBleCbfpmPaymentGroup, clientBleCbfpmPrePaymentGroup, clientBleCbfpmPreTitle,
          clientBleCbfpmTvSum, clientBleCbfpmVideoBg);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message points at the entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

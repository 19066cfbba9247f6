/*
 * Wraps the client_ble_two_buttons_dialog layout, which has an image, title and subtitle text, and
 * negative and positive MaterialButtons inside a FrameLayout root. inflate builds the tree and
 * hands it to bind. bind resolves the five children by id, image first and positive button last,
 * and constructs the binding only when all are present.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import modern.payments.clientBle.R;

public final class ClientBleTwoButtonsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clientBleDialogImage;

  @NonNull
  public final TextView clientBleDialogSubtitle;

  @NonNull
  public final TextView clientBleDialogTitle;

  @NonNull
  public final MaterialButton clientBleNegativeBtn;

  @NonNull
  public final MaterialButton clientBlePositiveBtn;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ClientBleTwoButtonsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clientBleDialogImage, @NonNull TextView clientBleDialogSubtitle,
      @NonNull TextView clientBleDialogTitle, @NonNull MaterialButton clientBleNegativeBtn,
      @NonNull MaterialButton clientBlePositiveBtn) {
    this.rootView = rootView;
    this.clientBleDialogImage = clientBleDialogImage;
    this.clientBleDialogSubtitle = clientBleDialogSubtitle;
    this.clientBleDialogTitle = clientBleDialogTitle;
    this.clientBleNegativeBtn = clientBleNegativeBtn;
    this.clientBlePositiveBtn = clientBlePositiveBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBleTwoButtonsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the dialog root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleTwoButtonsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the dialog root instead of parent. Attachment is
    // done separately, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.client_ble_two_buttons_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientBleTwoButtonsDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Because id is reassigned before every search, a break hands the failing id to the code after
    // the block; the return inside skips that code entirely.
    missingId: {
      id = R.id.client_ble_dialog_image;
      ImageView clientBleDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (clientBleDialogImage == null) {
        break missingId;
      }

      id = R.id.client_ble_dialog_subtitle;
      TextView clientBleDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clientBleDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.client_ble_dialog_title;
      TextView clientBleDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientBleDialogTitle == null) {
        break missingId;
      }

      id = R.id.client_ble_negative_btn;
      MaterialButton clientBleNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientBleNegativeBtn == null) {
        break missingId;
      }

      id = R.id.client_ble_positive_btn;
      MaterialButton clientBlePositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientBlePositiveBtn == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ClientBleTwoButtonsDialogBinding((FrameLayout) rootView, clientBleDialogImage,
          clientBleDialogSubtitle, clientBleDialogTitle, clientBleNegativeBtn, clientBlePositiveBtn);
    }
    // Example: if image, subtitle and title are found but client_ble_negative_btn is missing, the
    // positive button is never searched and the message names client_ble_negative_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

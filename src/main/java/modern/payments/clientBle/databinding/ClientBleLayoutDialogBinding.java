/*
 * Holds typed references to the views of the client_ble_layout_dialog layout, which has a button,
 * a guideline, an image and two text views under a FrameLayout root. Either inflate overload
 * builds the layout and passes it to bind. bind looks up each required child by id in a fixed
 * order and builds a binding whose fields never change, or throws if a child is absent.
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
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import modern.payments.clientBle.R;

public final class ClientBleLayoutDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton clientBleDialogBtn;

  @NonNull
  public final Guideline clientBleDialogGuideline;

  @NonNull
  public final ImageView clientBleDialogIv;

  @NonNull
  public final TextView clientBleDialogTvSubtitle;

  @NonNull
  public final TextView clientBleDialogTvTitle;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that every view
   * is non-null.
   */
  private ClientBleLayoutDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton clientBleDialogBtn, @NonNull Guideline clientBleDialogGuideline,
      @NonNull ImageView clientBleDialogIv, @NonNull TextView clientBleDialogTvSubtitle,
      @NonNull TextView clientBleDialogTvTitle) {
    this.rootView = rootView;
    this.clientBleDialogBtn = clientBleDialogBtn;
    this.clientBleDialogGuideline = clientBleDialogGuideline;
    this.clientBleDialogIv = clientBleDialogIv;
    this.clientBleDialogTvSubtitle = clientBleDialogTvSubtitle;
    this.clientBleDialogTvTitle = clientBleDialogTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBleLayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the call returns the inflated root rather than parent. parent,
    // when given, still supplies layout params, and attaching is done separately on the next
    // lines, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.client_ble_layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientBleLayoutDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id holds the
    // resource that was not found. The return inside the block skips the throw when all five views
    // exist.
    missingId: {
      id = R.id.client_ble_dialog_btn;
      MaterialButton clientBleDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (clientBleDialogBtn == null) {
        break missingId;
      }

      id = R.id.client_ble_dialog_guideline;
      Guideline clientBleDialogGuideline = ViewBindings.findChildViewById(rootView, id);
      if (clientBleDialogGuideline == null) {
        break missingId;
      }

      id = R.id.client_ble_dialog_iv;
      ImageView clientBleDialogIv = ViewBindings.findChildViewById(rootView, id);
      if (clientBleDialogIv == null) {
        break missingId;
      }

      id = R.id.client_ble_dialog_tv_subtitle;
      TextView clientBleDialogTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clientBleDialogTvSubtitle == null) {
        break missingId;
      }

      id = R.id.client_ble_dialog_tv_title;
      TextView clientBleDialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientBleDialogTvTitle == null) {
        break missingId;
      }

      return new ClientBleLayoutDialogBinding((FrameLayout) rootView, clientBleDialogBtn,
          clientBleDialogGuideline, clientBleDialogIv, clientBleDialogTvSubtitle,
          clientBleDialogTvTitle);
    }
    // Example: if the button and guideline are found but client_ble_dialog_iv is not, id is that
    // resource and the message ends with "<package>:id/client_ble_dialog_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

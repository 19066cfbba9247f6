/*
 * Gives typed access to the client_ble_snackbar layout's close ImageButton and title TextView
 * under a FrameLayout root. The inflate overloads build the layout and delegate to bind, which
 * finds the two children by id, close button first, and throws naming the first one absent.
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

import modern.payments.clientBle.R;

public final class ClientBleSnackbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton clientBleCbsClose;

  @NonNull
  public final TextView clientBleCbsTitle;

  private ClientBleSnackbarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton clientBleCbsClose, @NonNull TextView clientBleCbsTitle) {
    this.rootView = rootView;
    this.clientBleCbsClose = clientBleCbsClose;
    this.clientBleCbsTitle = clientBleCbsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBleSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated FrameLayout rather than parent because attaching is left to the next
    // step; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.client_ble_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientBleSnackbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If the close button
    // is absent, the title is never searched for.
    missingId: {
      id = R.id.client_ble_cbs_close;
      ImageButton clientBleCbsClose = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbsClose == null) {
        break missingId;
      }

      id = R.id.client_ble_cbs_title;
      TextView clientBleCbsTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbsTitle == null) {
        break missingId;
      }

      return new ClientBleSnackbarBinding((FrameLayout) rootView, clientBleCbsClose,
          clientBleCbsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

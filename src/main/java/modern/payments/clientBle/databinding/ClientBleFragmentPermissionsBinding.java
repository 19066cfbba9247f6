/*
 * Wraps the root of client_ble_fragment_permissions, a layout with no child views bound by id, so
 * the binding holds only the FrameLayout root, and bind needs nothing beyond that view and its
 * type.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import modern.payments.clientBle.R;

public final class ClientBleFragmentPermissionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ClientBleFragmentPermissionsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBleFragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleFragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.client_ble_fragment_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientBleFragmentPermissionsBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard against a null view, and
    // it reports the null under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new ClientBleFragmentPermissionsBinding((FrameLayout) rootView);
  }
}

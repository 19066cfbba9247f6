package modern.payments.clientBle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import modern.payments.clientBle.R;

/**
 * Binding for client_ble_activity_container: the SDK activity and the container its screens replace.
 */
public final class ClientBleActivityContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clientBleCbamContainer;

  private ClientBleActivityContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clientBleCbamContainer) {
    this.rootView = rootView;
    this.clientBleCbamContainer = clientBleCbamContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBleActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.client_ble_activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientBleActivityContainerBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.client_ble_cbam_container;
      FrameLayout clientBleCbamContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbamContainer == null) {
        break missingId;
      }

      return new ClientBleActivityContainerBinding((FrameLayout) rootView, clientBleCbamContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

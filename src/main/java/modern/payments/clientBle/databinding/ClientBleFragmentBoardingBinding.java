package modern.payments.clientBle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import modern.payments.clientBle.R;

/**
 * Binding for client_ble_fragment_boarding: the full-screen boarding picture, its loader and the two buttons.
 */
public final class ClientBleFragmentBoardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clientBleCbfbClContent;

  @NonNull
  public final ImageButton clientBleCbfbIbClose;

  @NonNull
  public final ImageView clientBleCbfbIvBackground;

  @NonNull
  public final MaterialButton clientBleCbfbTry;

  @NonNull
  public final ClientBleIncludeLayoutLoadingBinding clientBleCbfpmIncludeLoading;

  private ClientBleFragmentBoardingBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clientBleCbfbClContent, @NonNull ImageButton clientBleCbfbIbClose, @NonNull ImageView clientBleCbfbIvBackground, @NonNull MaterialButton clientBleCbfbTry, @NonNull ClientBleIncludeLayoutLoadingBinding clientBleCbfpmIncludeLoading) {
    this.rootView = rootView;
    this.clientBleCbfbClContent = clientBleCbfbClContent;
    this.clientBleCbfbIbClose = clientBleCbfbIbClose;
    this.clientBleCbfbIvBackground = clientBleCbfbIvBackground;
    this.clientBleCbfbTry = clientBleCbfbTry;
    this.clientBleCbfpmIncludeLoading = clientBleCbfpmIncludeLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBleFragmentBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleFragmentBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.client_ble_fragment_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientBleFragmentBoardingBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.client_ble_cbfb_cl_content;
      ConstraintLayout clientBleCbfbClContent = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfbClContent == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfb_ib_close;
      ImageButton clientBleCbfbIbClose = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfbIbClose == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfb_iv_background;
      ImageView clientBleCbfbIvBackground = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfbIvBackground == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfb_try;
      MaterialButton clientBleCbfbTry = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfbTry == null) {
        break missingId;
      }

      id = R.id.client_ble_cbfb_include_loading;
      View clientBleCbfpmIncludeLoading = ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbfpmIncludeLoading == null) {
        break missingId;
      }
      ClientBleIncludeLayoutLoadingBinding binding_clientBleCbfpmIncludeLoading = ClientBleIncludeLayoutLoadingBinding.bind(clientBleCbfpmIncludeLoading);

      return new ClientBleFragmentBoardingBinding((FrameLayout) rootView, clientBleCbfbClContent, clientBleCbfbIbClose, clientBleCbfbIvBackground, clientBleCbfbTry, binding_clientBleCbfpmIncludeLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

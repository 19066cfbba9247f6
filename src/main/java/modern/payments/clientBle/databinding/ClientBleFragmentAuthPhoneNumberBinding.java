package modern.payments.clientBle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import modern.payments.clientBle.R;

/**
 * Binding for client_ble_fragment_auth_phone_number: the sign-in web page, its loader and the back button.
 */
public final class ClientBleFragmentAuthPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView clientBleNmtWebView;

  @NonNull
  public final ProgressBar clientBleNmtWebViewLoading;

  @NonNull
  public final ImageButton clientBleWvBackButton;

  private ClientBleFragmentAuthPhoneNumberBinding(@NonNull ConstraintLayout rootView, @NonNull WebView clientBleNmtWebView, @NonNull ProgressBar clientBleNmtWebViewLoading, @NonNull ImageButton clientBleWvBackButton) {
    this.rootView = rootView;
    this.clientBleNmtWebView = clientBleNmtWebView;
    this.clientBleNmtWebViewLoading = clientBleNmtWebViewLoading;
    this.clientBleWvBackButton = clientBleWvBackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBleFragmentAuthPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleFragmentAuthPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.client_ble_fragment_auth_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientBleFragmentAuthPhoneNumberBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.client_ble_nmt_web_view;
      WebView clientBleNmtWebView = ViewBindings.findChildViewById(rootView, id);
      if (clientBleNmtWebView == null) {
        break missingId;
      }

      id = R.id.client_ble_nmt_web_view_loading;
      ProgressBar clientBleNmtWebViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (clientBleNmtWebViewLoading == null) {
        break missingId;
      }

      id = R.id.client_ble_wv_back_button;
      ImageButton clientBleWvBackButton = ViewBindings.findChildViewById(rootView, id);
      if (clientBleWvBackButton == null) {
        break missingId;
      }

      return new ClientBleFragmentAuthPhoneNumberBinding((ConstraintLayout) rootView, clientBleNmtWebView, clientBleNmtWebViewLoading, clientBleWvBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

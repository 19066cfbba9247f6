/*
 * Binds the loading sub-layout: a FrameLayout root holding an image with id
 * client_ble_cbill_progressbar, usable on its own or through an including layout's binding. bind
 * finds the image by id and records the root twice, once as the private root and once as the
 * public clientBleCbillRoot field. It throws a NullPointerException naming the id when the image
 * is absent.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import modern.payments.clientBle.R;

public final class ClientBleIncludeLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clientBleCbillProgressbar;

  /**
   * Always the same object that getRoot returns, taken from rootView in bind rather than found by
   * a lookup.
   */
  @NonNull
  public final FrameLayout clientBleCbillRoot;

  private ClientBleIncludeLayoutLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clientBleCbillProgressbar, @NonNull FrameLayout clientBleCbillRoot) {
    this.rootView = rootView;
    this.clientBleCbillProgressbar = clientBleCbillProgressbar;
    this.clientBleCbillRoot = clientBleCbillRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientBleIncludeLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientBleIncludeLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.client_ble_include_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientBleIncludeLayoutLoadingBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the missing view in the message below.
    int id;
    missingId: {
      id = R.id.client_ble_cbill_progressbar;
      ImageView clientBleCbillProgressbar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clientBleCbillProgressbar == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, so this field can never be missing;
      // only the image can make bind fail.
      FrameLayout clientBleCbillRoot = (FrameLayout) rootView;

      // Both root arguments are the same view; the cast to FrameLayout throws ClassCastException
      // if the included layout's root is another type.
      return new ClientBleIncludeLayoutLoadingBinding((FrameLayout) rootView,
          clientBleCbillProgressbar, clientBleCbillRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the co_fragment_sdk_flow layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to a parent when asked, and passes the root to bind. bind finds six
 * required descendants by ID in a fixed order and wraps the loading include in its own
 * CoIncludeLoadingBinding. It builds the object only when every lookup succeeds; otherwise the
 * first missing view stops it with an exception naming that resource.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import modern.payments.crossoversdk.R;

public final class CoFragmentSdkFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space coFsfAppbar;

  @NonNull
  public final ImageButton coFsfBackButton;

  @NonNull
  public final FragmentContainerView coFsfContent;

  /**
   * Nested binding over the included loading layout, built from the view found under
   * co_fsf_loading rather than held as a single widget.
   */
  @NonNull
  public final CoIncludeLoadingBinding coFsfLoading;

  @NonNull
  public final TextView coFsfOrdersBtn;

  @NonNull
  public final TextView coFsfTitle;

  /**
   * Same object as rootView: bind casts the root itself to ConstraintLayout and passes it twice,
   * so this is not a separate child.
   */
  @NonNull
  public final ConstraintLayout coSdkLlContainer;

  private CoFragmentSdkFlowBinding(@NonNull ConstraintLayout rootView, @NonNull Space coFsfAppbar,
      @NonNull ImageButton coFsfBackButton, @NonNull FragmentContainerView coFsfContent,
      @NonNull CoIncludeLoadingBinding coFsfLoading, @NonNull TextView coFsfOrdersBtn,
      @NonNull TextView coFsfTitle, @NonNull ConstraintLayout coSdkLlContainer) {
    this.rootView = rootView;
    this.coFsfAppbar = coFsfAppbar;
    this.coFsfBackButton = coFsfBackButton;
    this.coFsfContent = coFsfContent;
    this.coFsfLoading = coFsfLoading;
    this.coFsfOrdersBtn = coFsfOrdersBtn;
    this.coFsfTitle = coFsfTitle;
    this.coSdkLlContainer = coSdkLlContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoFragmentSdkFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoFragmentSdkFlowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here; attaching is done below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.co_fragment_sdk_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoFragmentSdkFlowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // code after the block reports exactly the first missing view; a view of the wrong class fails
    // earlier, at its cast, with ClassCastException.
    missingId: {
      id = R.id.co_fsf_appbar;
      Space coFsfAppbar = (Space) ViewBindings.findChildViewById(rootView, id);
      if (coFsfAppbar == null) {
        break missingId;
      }

      id = R.id.co_fsf_back_button;
      ImageButton coFsfBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (coFsfBackButton == null) {
        break missingId;
      }

      id = R.id.co_fsf_content;
      FragmentContainerView coFsfContent = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (coFsfContent == null) {
        break missingId;
      }

      id = R.id.co_fsf_loading;
      View coFsfLoading = ViewBindings.findChildViewById(rootView, id);
      if (coFsfLoading == null) {
        break missingId;
      }
      // The include's root goes to CoIncludeLoadingBinding.bind, which throws on its own if
      // co_progress_circle is absent inside it.
      CoIncludeLoadingBinding binding_coFsfLoading = CoIncludeLoadingBinding.bind(coFsfLoading);

      id = R.id.co_fsf_orders_btn;
      TextView coFsfOrdersBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coFsfOrdersBtn == null) {
        break missingId;
      }

      id = R.id.co_fsf_title;
      TextView coFsfTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coFsfTitle == null) {
        break missingId;
      }

      ConstraintLayout coSdkLlContainer = (ConstraintLayout) rootView;

      return new CoFragmentSdkFlowBinding((ConstraintLayout) rootView, coFsfAppbar, coFsfBackButton,
          coFsfContent, binding_coFsfLoading, coFsfOrdersBtn, coFsfTitle, coSdkLlContainer);
    }
    // Example: if co_fsf_appbar and co_fsf_back_button are found but co_fsf_content is not, id
    // equals R.id.co_fsf_content here and the message ends with id/co_fsf_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

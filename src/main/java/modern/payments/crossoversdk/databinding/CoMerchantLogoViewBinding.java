/*
 * Binds the co_merchant_logo_view layout, which inflates its children straight into an existing
 * parent instead of creating its own root. inflate adds the layout's contents to parent and then
 * binds that parent, so rootView is the caller's ViewGroup and both fields point at views now
 * inside it.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import modern.payments.crossoversdk.R;

public final class CoMerchantLogoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView coLogoText;

  @NonNull
  public final ShapeableImageView coMerchantIcon;

  private CoMerchantLogoViewBinding(@NonNull View rootView, @NonNull AppCompatTextView coLogoText,
      @NonNull ShapeableImageView coMerchantIcon) {
    this.rootView = rootView;
    this.coLogoText = coLogoText;
    this.coMerchantIcon = coMerchantIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoMerchantLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check turns a null parent into a
    // NullPointerException with the message parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the content to parent, which is why
    // bind receives parent rather than a new view.
    inflater.inflate(R.layout.co_merchant_logo_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CoMerchantLogoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.co_logo_text;
      AppCompatTextView coLogoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coLogoText == null) {
        break missingId;
      }

      id = R.id.co_merchant_icon;
      ShapeableImageView coMerchantIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (coMerchantIcon == null) {
        break missingId;
      }

      return new CoMerchantLogoViewBinding(rootView, coLogoText, coMerchantIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

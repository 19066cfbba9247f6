package modern.payments.crossoversdk.databinding;

import C5.a_2;

import L7.m_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import modern.payments.crossoversdk.AppResources;

/**
 * The root is typed as a plain View because the layout is inflated straight into the given parent,
 * and that parent becomes the root.
 */
public final class CoMerchantLogoViewBinding implements a_2 {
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
    // Checked explicitly despite @NonNull, because the layout is always attached into parent.
    // There is no detached form and no single-argument inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.co_merchant_logo_view, parent);
    // Binds parent itself, so both lookups search from parent and rootView is parent.
    return bind(parent);
  }

  @NonNull
  public static CoMerchantLogoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.co_logo_text;
      AppCompatTextView coLogoText = (AppCompatTextView) m_2.m(rootView, id);
      if (coLogoText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.co_merchant_icon;
      ShapeableImageView coMerchantIcon = (ShapeableImageView) m_2.m(rootView, id);
      if (coMerchantIcon == null) {
        break missingId;
      }

      return new CoMerchantLogoViewBinding(rootView, coLogoText, coMerchantIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root is itself an ImageView, so the binding holds that one view twice: as
 * the root and as twoGisLogo. Both inflate overloads route through bind, which rejects null and
 * casts.
 */
package ru.selranex.dgismobile.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import ru.selranex.dgismobile.AppResources;

public final class ContinueInPhoneActivityLogoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView twoGisLogo;

  private ContinueInPhoneActivityLogoBinding(@NonNull ImageView rootView,
      @NonNull ImageView twoGisLogo) {
    this.rootView = rootView;
    this.twoGisLogo = twoGisLogo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinueInPhoneActivityLogoBinding bind(@NonNull View rootView) {
    // Without this check, a null view would pass both casts and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; the field is the root cast again. A view that is not an
    // ImageView throws ClassCastException.
    ImageView twoGisLogo = (ImageView) rootView;

    return new ContinueInPhoneActivityLogoBinding((ImageView) rootView, twoGisLogo);
  }

  @NonNull
  public static ContinueInPhoneActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinueInPhoneActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.continue_in_phone_activity_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the evlatix_view_big_cover_add_sber_pay_card layout, a ConstraintLayout holding a
 * CompanionButton, an ImageView and a TextView, to typed fields. inflate() creates the tree and
 * passes its root to bind(), which checks btn_add_sber_pay, iv_sber_icon and tv_description in
 * that order and builds the instance only when all three are found. The first missing one stops
 * the checks and is named in a NullPointerException.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;
import ru.melrano.sdakit.designsystem.views.buttons.CompanionButton;

/**
 * Use the static functions to create an instance of this class.
 */
public final class EvlatixViewBigCoverAddSberPayCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the design system's CompanionButton, so the lookup result is assigned to that
   * type; a plain view under this ID in the layout would fail on assignment rather than on the
   * null check.
   */
  @NonNull
  public final CompanionButton btnAddSberPay;

  @NonNull
  public final ImageView ivSberIcon;

  @NonNull
  public final TextView tvDescription;

  private EvlatixViewBigCoverAddSberPayCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompanionButton btnAddSberPay, @NonNull ImageView ivSberIcon,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnAddSberPay = btnAddSberPay;
    this.ivSberIcon = ivSberIcon;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewBigCoverAddSberPayCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the root
   * is still inflated detached so the return value is the new view.
   */
  @NonNull
  public static EvlatixViewBigCoverAddSberPayCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evlatix_view_big_cover_add_sber_pay_card, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewBigCoverAddSberPayCardBinding bind(@NonNull View rootView) {
    // Records the ID under test so the code after the labeled block can report which of the three
    // views was absent.
    int id;
    missingId: {
      id = R.id.btn_add_sber_pay;
      CompanionButton btnAddSberPay = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSberPay == null) {
        break missingId;
      }

      id = R.id.iv_sber_icon;
      ImageView ivSberIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSberIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type surfaces as
      // ClassCastException at this point.
      return new EvlatixViewBigCoverAddSberPayCardBinding((ConstraintLayout) rootView,
          btnAddSberPay, ivSberIcon, tvDescription);
    }
    // The resource name, of the form package:id/entry, makes the message readable, e.g. ending in
    // id/iv_sber_icon if only the icon was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

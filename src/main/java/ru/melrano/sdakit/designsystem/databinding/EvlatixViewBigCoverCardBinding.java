/*
 * Binds the evlatix_view_big_cover_card layout to typed fields: a ConstraintLayout root with
 * image, text, and container children. inflate() builds the tree and calls bind(), which looks up
 * nine child IDs in declaration order and also exposes the root itself through the public rootView
 * field. Only after every lookup succeeds is the private constructor called. The first missing ID
 * stops the work and is reported in a NullPointerException.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

/**
 * Use the static functions to create an instance of this class.
 */
public final class EvlatixViewBigCoverCardBinding implements ViewBinding {
  /**
   * Backs getRoot(); it holds the same ConstraintLayout object as the public rootView field, since
   * bind() passes the one root under both names.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final ImageView bankImageView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final FrameLayout cardViewLayout;

  @NonNull
  public final ImageView paymentSystemView;

  /**
   * Not a separate child: bind() fills it with the root view itself, so binding.rootView ==
   * binding.getRoot() for every instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sberPayImageView;

  @NonNull
  public final TextView subtitleView;

  /**
   * A LinearLayout found by the text_content ID; which of the TextView fields sit inside it is set
   * by the layout, not by this class.
   */
  @NonNull
  public final LinearLayout textContent;

  @NonNull
  public final TextView titleView;

  private EvlatixViewBigCoverCardBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView actionView, @NonNull ImageView bankImageView,
      @NonNull TextView captionView, @NonNull FrameLayout cardViewLayout,
      @NonNull ImageView paymentSystemView, @NonNull ConstraintLayout rootView,
      @NonNull ImageView sberPayImageView, @NonNull TextView subtitleView,
      @NonNull LinearLayout textContent, @NonNull TextView titleView) {
    this.root = root;
    this.actionView = actionView;
    this.bankImageView = bankImageView;
    this.captionView = captionView;
    this.cardViewLayout = cardViewLayout;
    this.paymentSystemView = paymentSystemView;
    this.rootView = rootView;
    this.sberPayImageView = sberPayImageView;
    this.subtitleView = subtitleView;
    this.textContent = textContent;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EvlatixViewBigCoverCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. The root
   * is inflated unattached so the inflater returns the new view for bind().
   */
  @NonNull
  public static EvlatixViewBigCoverCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evlatix_view_big_cover_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewBigCoverCardBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved so that, after a break, the throw below can name the view that
    // failed.
    int id;
    missingId: {
      id = R.id.action_view;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.bank_image_view;
      ImageView bankImageView = ViewBindings.findChildViewById(rootView, id);
      if (bankImageView == null) {
        break missingId;
      }

      id = R.id.caption_view;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.card_view_layout;
      FrameLayout cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = R.id.payment_system_view;
      ImageView paymentSystemView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSystemView == null) {
        break missingId;
      }

      // This cast runs after the first five lookups. For example, a root that is not a
      // ConstraintLayout but lacks action_view fails with the missing-view exception, while the
      // same root with all five present throws ClassCastException here before sber_pay_image_view
      // is checked.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      id = R.id.sber_pay_image_view;
      ImageView sberPayImageView = ViewBindings.findChildViewById(rootView, id);
      if (sberPayImageView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.text_content;
      LinearLayout textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is passed twice, once cast here for the private root field and once as
      // rootViewLayout for the public rootView field; both refer to the same object.
      return new EvlatixViewBigCoverCardBinding((ConstraintLayout) rootView, actionView,
          bankImageView, captionView, cardViewLayout, paymentSystemView, rootViewLayout,
          sberPayImageView, subtitleView, textContent, titleView);
    }
    // getResourceName yields package:id/entry, so the message names the exact view, e.g. one
    // ending in id/subtitle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

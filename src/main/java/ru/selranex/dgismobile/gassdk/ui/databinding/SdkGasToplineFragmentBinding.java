/*
 * Binds the sdk_gas_topline_fragment layout, whose root is a RelativeLayout, to typed fields for
 * its text views, button, image and a ConstraintLayout container. One child is an included layout.
 * bind finds it as a plain View and wraps it in SdkGasLandscapePlaceholderSmallBinding, so callers
 * reach that part through a nested binding instead of a view. The inflate overloads build the view
 * tree and delegate to bind, which creates the binding only after every lookup succeeds. Otherwise
 * it reports the first id that resolves to null in a NullPointerException.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.selranex.dgismobile.gassdk.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SdkGasToplineFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sdkGasColumn;

  @NonNull
  public final TextView sdkGasFuel;

  /**
   * Holds a binding built over the sdk_gas_landscape_content subtree rather than that view itself.
   */
  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final ConstraintLayout sdkGasPortraitContent;

  @NonNull
  public final Button sdkGasToplineButton;

  @NonNull
  public final ImageView sdkGasToplineImage;

  @NonNull
  public final TextView sdkGasToplineSubtitle;

  @NonNull
  public final TextView sdkGasToplineTitle;

  private SdkGasToplineFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sdkGasColumn, @NonNull TextView sdkGasFuel,
      @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent,
      @NonNull ConstraintLayout sdkGasPortraitContent, @NonNull Button sdkGasToplineButton,
      @NonNull ImageView sdkGasToplineImage, @NonNull TextView sdkGasToplineSubtitle,
      @NonNull TextView sdkGasToplineTitle) {
    this.rootView = rootView;
    this.sdkGasColumn = sdkGasColumn;
    this.sdkGasFuel = sdkGasFuel;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
    this.sdkGasToplineButton = sdkGasToplineButton;
    this.sdkGasToplineImage = sdkGasToplineImage;
    this.sdkGasToplineSubtitle = sdkGasToplineSubtitle;
    this.sdkGasToplineTitle = sdkGasToplineTitle;
  }

  /**
   * Returns the root typed as RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasToplineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasToplineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root; parent, when given, is only used for layout
    // params here.
    View root = inflater.inflate(R.layout.sdk_gas_topline_fragment, parent, false);
    // A null parent with attachToParent true fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasToplineFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order decides the reported id: if sdk_gas_column and sdk_gas_fuel are both missing,
      // only sdk_gas_column is named.
      id = R.id.sdk_gas_column;
      TextView sdkGasColumn = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasColumn == null) {
        break missingId;
      }

      id = R.id.sdk_gas_fuel;
      TextView sdkGasFuel = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasFuel == null) {
        break missingId;
      }

      id = R.id.sdk_gas_landscape_content;
      // Found as a plain View, since it is passed straight to the nested bind below rather than
      // stored.
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLandscapeContent == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so this nested binding is created even
      // when a later id is missing and the whole bind then fails.
      SdkGasLandscapePlaceholderSmallBinding binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderSmallBinding.bind(sdkGasLandscapeContent);

      id = R.id.sdk_gas_portrait_content;
      ConstraintLayout sdkGasPortraitContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPortraitContent == null) {
        break missingId;
      }

      id = R.id.sdk_gas_topline_button;
      Button sdkGasToplineButton = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasToplineButton == null) {
        break missingId;
      }

      id = R.id.sdk_gas_topline_image;
      ImageView sdkGasToplineImage = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasToplineImage == null) {
        break missingId;
      }

      id = R.id.sdk_gas_topline_subtitle;
      TextView sdkGasToplineSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasToplineSubtitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_topline_title;
      TextView sdkGasToplineTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasToplineTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new SdkGasToplineFragmentBinding((RelativeLayout) rootView, sdkGasColumn, sdkGasFuel,
          binding_sdkGasLandscapeContent, sdkGasPortraitContent, sdkGasToplineButton,
          sdkGasToplineImage, sdkGasToplineSubtitle, sdkGasToplineTitle);
    }
    // id is the last one tried, which is the missing one; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

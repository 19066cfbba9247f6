/*
 * Holds typed references to the views of the splash_logo layout, rooted at a RelativeLayout. The
 * layout holds a signature image, a SurfaceView, a logo image and two optional layouts. inflate
 * inflates the layout and passes the root to bind, which looks up each child by ID. bind throws if
 * signature_view, surfaceView or two_gis_logo is absent, but signatureBottomLayout and
 * splashWrapperLayout may be null.
 */
package ru.selranex.dgismobile.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.R;

public final class SplashLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView signatureView;

  @NonNull
  public final RelativeLayout splashLayout;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView twoGisLogo;

  public final LinearLayout signatureBottomLayout;

  public final RelativeLayout splashWrapperLayout;

  private SplashLogoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView signatureView,
      @NonNull RelativeLayout splashLayout, @NonNull SurfaceView surfaceView,
      @NonNull ImageView twoGisLogo, LinearLayout signatureBottomLayout,
      RelativeLayout splashWrapperLayout) {
    this.rootView = rootView;
    this.signatureView = signatureView;
    this.splashLayout = splashLayout;
    this.surfaceView = surfaceView;
    this.twoGisLogo = twoGisLogo;
    this.signatureBottomLayout = signatureBottomLayout;
    this.splashWrapperLayout = splashWrapperLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout params; addView attaches
    // it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.splash_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLogoBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id first. If signature_view is found but surfaceView is not, id
    // equals R.id.surfaceView at the break, and the thrown message ends with that view's
    // package:id/surfaceView name.
    missingId: {
      LinearLayout signatureBottomLayout = ViewBindings.findChildViewById(rootView, R.id.signature_bottom_layout);
      id = R.id.signature_view;
      ImageView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      // splashLayout is the root itself, so it is identical to getRoot(); a non-RelativeLayout
      // root fails here with ClassCastException.
      RelativeLayout splashLayout = (RelativeLayout) rootView;
      RelativeLayout splashWrapperLayout = ViewBindings.findChildViewById(rootView, R.id.splash_wrapper_layout);
      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.two_gis_logo;
      ImageView twoGisLogo = ViewBindings.findChildViewById(rootView, id);
      if (twoGisLogo == null) {
        break missingId;
      }

      return new SplashLogoBinding((RelativeLayout) rootView, signatureView, splashLayout,
          surfaceView, twoGisLogo, signatureBottomLayout, splashWrapperLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

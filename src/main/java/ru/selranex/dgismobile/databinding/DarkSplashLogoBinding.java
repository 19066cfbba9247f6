/*
 * Holds typed references to the views of the dark_splash_logo layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind, which
 * looks up each child by ID and is the only caller of the private constructor. signature_view,
 * surfaceView and two_gis_logo must exist or bind throws. signatureBottomLayout and
 * splashWrapperLayout are looked up without a check, so they can be null.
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

public final class DarkSplashLogoBinding implements ViewBinding {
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

  private DarkSplashLogoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView signatureView, @NonNull RelativeLayout splashLayout,
      @NonNull SurfaceView surfaceView, @NonNull ImageView twoGisLogo,
      LinearLayout signatureBottomLayout, RelativeLayout splashWrapperLayout) {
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
  public static DarkSplashLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkSplashLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the inflater uses parent only for layout params and
    // the attach happens through addView below; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dark_splash_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkSplashLogoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the most recent required lookup, so a break reports the first
    // missing view in the order signature_view, surfaceView, two_gis_logo.
    missingId: {
      LinearLayout signatureBottomLayout = ViewBindings.findChildViewById(rootView, R.id.signature_bottom_layout);
      id = R.id.signature_view;
      ImageView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      // splashLayout is the root itself, so it and getRoot() return the same object; a root that
      // is not a RelativeLayout fails here with ClassCastException.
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

      return new DarkSplashLogoBinding((RelativeLayout) rootView, signatureView, splashLayout,
          surfaceView, twoGisLogo, signatureBottomLayout, splashWrapperLayout);
    }
    // getResourceName gives the full name in the form package:id/entry, which makes the message
    // name the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ru.selranex.dgismobile.gassdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Typed handles to the views with ids in the sdk_gas_help_fragment layout. Construction goes only through bind,
 * which rejects a layout that lacks any of them.
 */
public final class SdkGasHelpFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sdkGasAboutServiceTitle;

  @NonNull
  public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

  @NonNull
  public final TextView sdkGasOftenAskedQuestionsTitle;

  @NonNull
  public final LinearLayout sdkGasPortraitContent;

  private SdkGasHelpFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView sdkGasAboutServiceTitle, @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent, @NonNull TextView sdkGasOftenAskedQuestionsTitle, @NonNull LinearLayout sdkGasPortraitContent) {
    this.rootView = rootView;
    this.sdkGasAboutServiceTitle = sdkGasAboutServiceTitle;
    this.sdkGasLandscapeContent = sdkGasLandscapeContent;
    this.sdkGasOftenAskedQuestionsTitle = sdkGasOftenAskedQuestionsTitle;
    this.sdkGasPortraitContent = sdkGasPortraitContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkGasHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkGasHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_gas_help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkGasHelpFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdk_gas_about_service_title;
      TextView sdkGasAboutServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasAboutServiceTitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_landscape_content;
      View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasLandscapeContent == null) {
        break missingId;
      }
      SdkGasLandscapePlaceholderSmallBinding binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderSmallBinding.bind(sdkGasLandscapeContent);

      id = R.id.sdk_gas_often_asked_questions_title;
      TextView sdkGasOftenAskedQuestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasOftenAskedQuestionsTitle == null) {
        break missingId;
      }

      id = R.id.sdk_gas_portrait_content;
      LinearLayout sdkGasPortraitContent = ViewBindings.findChildViewById(rootView, id);
      if (sdkGasPortraitContent == null) {
        break missingId;
      }

      return new SdkGasHelpFragmentBinding((FrameLayout) rootView, sdkGasAboutServiceTitle, binding_sdkGasLandscapeContent, sdkGasOftenAskedQuestionsTitle, sdkGasPortraitContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the evlatix_view_chat_app_header_buttons_layout layout, whose only bound view is its
 * LinearLayout root. inflate() builds the tree and bind() wraps the root with no child lookups, so
 * callers reach everything through getRoot().
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.melrano.sdakit.designsystem.R;

/**
 * Use the static functions to create an instance of this class.
 */
public final class EvlatixViewChatAppHeaderButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EvlatixViewChatAppHeaderButtonsLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewChatAppHeaderButtonsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, as addView is called on it.
   */
  @NonNull
  public static EvlatixViewChatAppHeaderButtonsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evlatix_view_chat_app_header_buttons_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvlatixViewChatAppHeaderButtonsLayoutBinding bind(@NonNull View rootView) {
    // Without this check, the cast below would pass null through and the binding would return null
    // from getRoot(); failing here names the argument instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new EvlatixViewChatAppHeaderButtonsLayoutBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the evlatix_view_companion_search_input layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate() adds them to parent and
 * then binds parent itself, so getRoot() returns that parent. bind() looks up icon_clear and
 * text_input and throws NullPointerException with the first missing ID.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;

/**
 * Use the static functions to create an instance of this class.
 */
public final class EvlatixViewCompanionSearchInputBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the views were inflated into, not a root
   * defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconClear;

  @NonNull
  public final EditText textInput;

  private EvlatixViewCompanionSearchInputBinding(@NonNull View rootView,
      @NonNull ImageView iconClear, @NonNull EditText textInput) {
    this.rootView = rootView;
    this.iconClear = iconClear;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no overload without parent and no attach flag: the layout
   * must always be inflated into an existing container.
   */
  @NonNull
  public static EvlatixViewCompanionSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so they become parent's
    // children and bind(parent) can find them.
    inflater.inflate(R.layout.evlatix_view_companion_search_input, parent);
    return bind(parent);
  }

  @NonNull
  public static EvlatixViewCompanionSearchInputBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; a break sends control to the throw with that ID.
    int id;
    missingId: {
      id = R.id.icon_clear;
      ImageView iconClear = ViewBindings.findChildViewById(rootView, id);
      if (iconClear == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View that contains both IDs can be bound, including
      // a parent from an earlier inflate call.
      return new EvlatixViewCompanionSearchInputBinding(rootView, iconClear, textInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a search bar made of a clear-text icon and an edit field, whose views are inflated
 * straight into a parent the caller supplies instead of under a root of their own. inflate
 * attaches the layout to that parent and then binds the parent, so the parent becomes the
 * binding's root.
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

import java.util.Objects;

import ru.melrano.sdakit.designsystem.R;

/** Helper class for {@link R.layout.evlatix_view_search_bar}. */
public final class EvlatixViewSearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** Clear Text. */
  @NonNull
  public final ImageView clearText;

  /** Main Edittext. */
  @NonNull
  public final EditText editText;

  private EvlatixViewSearchBarBinding(@NonNull View rootView, @NonNull ImageView clearText,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.editText = editText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent" on null, because the layout has no root of its own
    // and must be attached somewhere.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.evlatix_view_search_bar, parent);
    // Binds the parent itself, since the inflated views now sit among its children.
    return bind(parent);
  }

  @NonNull
  public static EvlatixViewSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run clear_text then edit_text, and a break reports whichever of them was missing
    // first.
    missingId: {
      id = R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new EvlatixViewSearchBarBinding(rootView, clearText, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

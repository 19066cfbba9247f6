/*
 * Binds a tab switcher of four text tabs whose views are inflated directly into a parent the
 * caller supplies. inflate attaches the layout and then binds that parent, so the parent is also
 * the binding's root. bind finds each tab by id and throws if any one is absent.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.melrano.sdakit.designsystem.R;

/** Helper class for {@link R.layout.evlatix_view_tab_switcher}. */
public final class EvlatixViewTabSwitcherBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** First tab. */
  @NonNull
  public final TextView first;

  /** Fourth tab. */
  @NonNull
  public final TextView fourth;

  /** Second tab. */
  @NonNull
  public final TextView second;

  /** Third tab. */
  @NonNull
  public final TextView third;

  private EvlatixViewTabSwitcherBinding(@NonNull View rootView, @NonNull TextView first,
      @NonNull TextView fourth, @NonNull TextView second, @NonNull TextView third) {
    this.rootView = rootView;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EvlatixViewTabSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", because the layout can only be attached
    // into an existing container.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.evlatix_view_tab_switcher, parent);
    // Binds the container, since the tabs were added among its children and no separate root
    // exists.
    return bind(parent);
  }

  @NonNull
  public static EvlatixViewTabSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the field order first, fourth, second, third, not the tab order. So with
    // second and third both missing, for example, the exception names second.
    missingId: {
      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fourth;
      TextView fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // The constructor arguments also follow that alphabetical order, so a new tab has to be
      // slotted into the same order in both places.
      return new EvlatixViewTabSwitcherBinding(rootView, first, fourth, second, third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ru.melrano.sdakit.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.melrano.sdakit.bottompanel.BottomPanelButtonView;
import ru.melrano.sdakit.dialog.ui.presentation.views.KpssButtonView;
import ru.melrano.sdakit.tray.presentation.TrayView;
import ru.selranex.dgismobile.R;

/**
 * Holds the views of input_panel_view, a merge layout inflated into InputPanelView.
 */
public final class InputPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final KpssButtonView inputPanelButton;

  @NonNull
  public final EditText inputPanelEditText;

  @NonNull
  public final FrameLayout inputPanelEditTextContainer;

  @NonNull
  public final ImageView inputPanelKeyboardButton;

  @NonNull
  public final TrayView inputPanelTrayView;

  @NonNull
  public final BottomPanelButtonView leftButton;

  private InputPanelBinding(@NonNull View rootView, @NonNull KpssButtonView inputPanelButton,
      @NonNull EditText inputPanelEditText, @NonNull FrameLayout inputPanelEditTextContainer,
      @NonNull ImageView inputPanelKeyboardButton, @NonNull TrayView inputPanelTrayView,
      @NonNull BottomPanelButtonView leftButton) {
    this.rootView = rootView;
    this.inputPanelButton = inputPanelButton;
    this.inputPanelEditText = inputPanelEditText;
    this.inputPanelEditTextContainer = inputPanelEditTextContainer;
    this.inputPanelKeyboardButton = inputPanelKeyboardButton;
    this.inputPanelTrayView = inputPanelTrayView;
    this.leftButton = leftButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout's root is a merge tag: its views go straight into parent, which is bound.
    inflater.inflate(R.layout.input_panel_view, parent);
    return bind(parent);
  }

  /**
   * Stops at the first missing view and reports its ID.
   */
  @NonNull
  public static InputPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_panel_button;
      KpssButtonView inputPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (inputPanelButton == null) {
        break missingId;
      }

      id = R.id.input_panel_edit_text;
      EditText inputPanelEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputPanelEditText == null) {
        break missingId;
      }

      id = R.id.input_panel_edit_text_container;
      FrameLayout inputPanelEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputPanelEditTextContainer == null) {
        break missingId;
      }

      id = R.id.input_panel_keyboard_button;
      ImageView inputPanelKeyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (inputPanelKeyboardButton == null) {
        break missingId;
      }

      id = R.id.input_panel_tray_view;
      TrayView inputPanelTrayView = ViewBindings.findChildViewById(rootView, id);
      if (inputPanelTrayView == null) {
        break missingId;
      }

      id = R.id.left_button;
      BottomPanelButtonView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      return new InputPanelBinding(rootView, inputPanelButton, inputPanelEditText,
          inputPanelEditTextContainer, inputPanelKeyboardButton, inputPanelTrayView, leftButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ru.melrano.sdakit.tiny.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.melrano.sdakit.bottompanel.BottomPanelButtonView;
import ru.melrano.sdakit.designsystem.R;
import ru.melrano.sdakit.kpss.ui.KpssAnimatedView;
import ru.melrano.sdakit.tiny.AssistantTinyAsrTextView;
import ru.melrano.sdakit.tiny.AssistantTinyQueryTextView;
import ru.melrano.sdakit.tiny.AssistantTinySendButton;
import ru.melrano.sdakit.tiny.greetings.AssistantTinyGreetingsView;
import ru.melrano.sdakit.tray.presentation.TrayView;

/**
 * Holds the views of sdakit_tiny_panel, a merge layout inflated into AssistantTinyPanelView.
 */
public final class TinyPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Space backgroundTopSpace;

  @NonNull
  public final View bottomInset;

  @NonNull
  public final AssistantTinyAsrTextView asrContent;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final KpssAnimatedView kpssButton;

  @NonNull
  public final AssistantTinyQueryTextView queryTextEdit;

  @NonNull
  public final AssistantTinySendButton sendButton;

  @NonNull
  public final ImageView keyboardButton;

  @NonNull
  public final BottomPanelButtonView leftButton;

  @NonNull
  public final AssistantTinyGreetingsView suggestContent;

  @NonNull
  public final AssistantTinyGreetingsView greetingsContent;

  @NonNull
  public final TrayView tray;

  @NonNull
  public final Barrier topContentBarrier;

  private TinyPanelBinding(@NonNull View rootView, @NonNull ImageView background, @NonNull Space backgroundTopSpace, @NonNull View bottomInset, @NonNull AssistantTinyAsrTextView asrContent, @NonNull TextView messageContent, @NonNull KpssAnimatedView kpssButton, @NonNull AssistantTinyQueryTextView queryTextEdit, @NonNull AssistantTinySendButton sendButton, @NonNull ImageView keyboardButton, @NonNull BottomPanelButtonView leftButton, @NonNull AssistantTinyGreetingsView suggestContent, @NonNull AssistantTinyGreetingsView greetingsContent, @NonNull TrayView tray, @NonNull Barrier topContentBarrier) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundTopSpace = backgroundTopSpace;
    this.bottomInset = bottomInset;
    this.asrContent = asrContent;
    this.messageContent = messageContent;
    this.kpssButton = kpssButton;
    this.queryTextEdit = queryTextEdit;
    this.sendButton = sendButton;
    this.keyboardButton = keyboardButton;
    this.leftButton = leftButton;
    this.suggestContent = suggestContent;
    this.greetingsContent = greetingsContent;
    this.tray = tray;
    this.topContentBarrier = topContentBarrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TinyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout's root is a merge tag: its views go straight into parent, which is bound.
    inflater.inflate(R.layout.sdakit_tiny_panel, parent);
    return bind(parent);
  }

  /**
   * Stops at the first missing view and reports its ID.
   */
  @NonNull
  public static TinyPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_top_space;
      Space backgroundTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTopSpace == null) {
        break missingId;
      }

      id = R.id.bottom_inset;
      View bottomInset = ViewBindings.findChildViewById(rootView, id);
      if (bottomInset == null) {
        break missingId;
      }

      id = R.id.asr_content;
      AssistantTinyAsrTextView asrContent = ViewBindings.findChildViewById(rootView, id);
      if (asrContent == null) {
        break missingId;
      }

      id = R.id.message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.kpss_button;
      KpssAnimatedView kpssButton = ViewBindings.findChildViewById(rootView, id);
      if (kpssButton == null) {
        break missingId;
      }

      id = R.id.query_text_edit;
      AssistantTinyQueryTextView queryTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (queryTextEdit == null) {
        break missingId;
      }

      id = R.id.send_button;
      AssistantTinySendButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.keyboard_button;
      ImageView keyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButton == null) {
        break missingId;
      }

      id = R.id.left_button;
      BottomPanelButtonView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.suggest_content;
      AssistantTinyGreetingsView suggestContent = ViewBindings.findChildViewById(rootView, id);
      if (suggestContent == null) {
        break missingId;
      }

      id = R.id.greetings_content;
      AssistantTinyGreetingsView greetingsContent = ViewBindings.findChildViewById(rootView, id);
      if (greetingsContent == null) {
        break missingId;
      }

      id = R.id.tray;
      TrayView tray = ViewBindings.findChildViewById(rootView, id);
      if (tray == null) {
        break missingId;
      }

      id = R.id.top_content_barrier;
      Barrier topContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topContentBarrier == null) {
        break missingId;
      }

      return new TinyPanelBinding(rootView, background, backgroundTopSpace, bottomInset, asrContent, messageContent, kpssButton, queryTextEdit, sendButton, keyboardButton, leftButton, suggestContent, greetingsContent, tray, topContentBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

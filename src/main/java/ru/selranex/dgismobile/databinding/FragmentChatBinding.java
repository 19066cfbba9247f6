/*
 * Binds the chat fragment layout, a LinearLayout root, to typed fields for its back button, nav
 * bar, image, web view container and two included sub-layouts. The error and loading areas are not
 * exposed as raw views. bind finds their roots by id and hands them to ChatErrorLayoutBinding.bind
 * and ChatLoadingLayoutBinding.bind, so this binding nests those two bindings. Lookups run in a
 * fixed order and stop at the first missing id with a NullPointerException. A missing view inside
 * the error sub-layout surfaces through the nested bind, which reports that sub-layout's own id.
 */
package ru.selranex.dgismobile.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import ru.selranex.dgismobile.AppResources;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final LinearLayout chatAppLayout;

  @NonNull
  public final AppCompatButton chatBackButton;

  /**
   * Nested binding whose root is the child view with id chatErrorContent. Reach its button and
   * texts through its own fields.
   */
  @NonNull
  public final ChatErrorLayoutBinding chatErrorContent;

  /**
   * Nested binding over the loading sub-layout. It exposes only that sub-layout's root.
   */
  @NonNull
  public final ChatLoadingLayoutBinding chatProgressBar;

  @NonNull
  public final FrameLayout chatWebViewContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final TextView navBarText;

  @NonNull
  public final RelativeLayout webViewLayout;

  private FragmentChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatAppLayout, @NonNull AppCompatButton chatBackButton,
      @NonNull ChatErrorLayoutBinding chatErrorContent,
      @NonNull ChatLoadingLayoutBinding chatProgressBar,
      @NonNull FrameLayout chatWebViewContainer, @NonNull ImageView imageView,
      @NonNull RelativeLayout navBar, @NonNull TextView navBarText,
      @NonNull RelativeLayout webViewLayout) {
    this.rootView = rootView;
    this.chatAppLayout = chatAppLayout;
    this.chatBackButton = chatBackButton;
    this.chatErrorContent = chatErrorContent;
    this.chatProgressBar = chatProgressBar;
    this.chatWebViewContainer = chatWebViewContainer;
    this.imageView = imageView;
    this.navBar = navBar;
    this.navBarText = navBarText;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can name the id that was not found.
    int id;
    missingId: {
      // Cast from the root rather than looked up, so it cannot be missing. A root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout chatAppLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.chatBackButton;
      AppCompatButton chatBackButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (chatBackButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chatErrorContent;
      // Looked up as a plain View because the nested bind does the typing, casting it to
      // ConstraintLayout there.
      View chatErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (chatErrorContent == null) {
        break missingId;
      }
      // Runs before the remaining lookups. An incomplete error sub-layout therefore throws from
      // here with its inner id, even if later views are also missing.
      ChatErrorLayoutBinding binding_chatErrorContent = ChatErrorLayoutBinding.bind(chatErrorContent);

      id = AppResources.ViewIds.chatProgressBar;
      View chatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chatProgressBar == null) {
        break missingId;
      }
      // This nested bind only rejects null and casts, so it cannot fail for lack of children.
      ChatLoadingLayoutBinding binding_chatProgressBar = ChatLoadingLayoutBinding.bind(chatProgressBar);

      id = AppResources.ViewIds.chatWebViewContainer;
      FrameLayout chatWebViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatWebViewContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navBar;
      RelativeLayout navBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navBarText;
      TextView navBarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (navBarText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webViewLayout;
      RelativeLayout webViewLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      return new FragmentChatBinding((LinearLayout) rootView, chatAppLayout, chatBackButton,
          binding_chatErrorContent, binding_chatProgressBar, chatWebViewContainer, imageView,
          navBar, navBarText, webViewLayout);
    }
    // For example, if every view up to imageView is found but navBar is not, id holds navBar's
    // value and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is not delegated to the inflater; the parent here only shapes the root's layout
    // params.
    View root = inflater.inflate(AppResources.layout.fragment_chat, parent, false);
    // When true, the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

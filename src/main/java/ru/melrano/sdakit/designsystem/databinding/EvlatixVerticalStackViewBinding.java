/*
 * Binds the evlatix_vertical_stack_view layout to typed fields so callers never look views up by
 * ID themselves. inflate() builds the view tree and hands its root to bind(), which resolves each
 * required child in a fixed order and only then calls the private constructor. Callers reach the
 * ConstraintLayout through getRoot() and the children through the public final fields. Lookup
 * stops at the first absent ID. For example, if both back_card and cards_gallery are missing, the
 * exception names back_card only, because it is checked first.
 */
package ru.melrano.sdakit.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.sdakit.designsystem.R;
import ru.melrano.sdakit.designsystem.views.buttons.CompanionButton;
import ru.melrano.sdakit.designsystem.views.buttons.CompanionRoundButton;

/**
 * Use the static functions to create an instance of this class.
 */
public final class EvlatixVerticalStackViewBinding implements ViewBinding {
  /**
   * The binding holds the root and the ten child views of evlatix_vertical_stack_view. bind()
   * builds an instance only after all ten lookups succeed, so no public field is ever null.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods here without casting; whatever widget
   * the layout puts under back_card is accepted.
   */
  @NonNull
  public final View backCard;

  @NonNull
  public final Barrier bottomTopCardBarrier;

  @NonNull
  public final CompanionRoundButton buttonQuickRollUp;

  @NonNull
  public final CompanionButton buttonRollUpAll;

  @NonNull
  public final CompanionButton buttonShowMore;

  @NonNull
  public final RecyclerView cardsGallery;

  @NonNull
  public final View closedGalleryClickZone;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding
   * closedGalleryGroup hides all its member views at once instead of one by one; the same holds
   * for the two Group fields below.
   */
  @NonNull
  public final Group closedGalleryGroup;

  @NonNull
  public final Group openGalleryGroup;

  @NonNull
  public final Group partlyOpenGalleryButtonsGroup;

  /**
   * Private so that bind() is the only way in, which keeps the rule that every field was found
   * before an instance exists.
   */
  private EvlatixVerticalStackViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backCard, @NonNull Barrier bottomTopCardBarrier,
      @NonNull CompanionRoundButton buttonQuickRollUp, @NonNull CompanionButton buttonRollUpAll,
      @NonNull CompanionButton buttonShowMore, @NonNull RecyclerView cardsGallery,
      @NonNull View closedGalleryClickZone, @NonNull Group closedGalleryGroup,
      @NonNull Group openGalleryGroup, @NonNull Group partlyOpenGalleryButtonsGroup) {
    this.rootView = rootView;
    this.backCard = backCard;
    this.bottomTopCardBarrier = bottomTopCardBarrier;
    this.buttonQuickRollUp = buttonQuickRollUp;
    this.buttonRollUpAll = buttonRollUpAll;
    this.buttonShowMore = buttonShowMore;
    this.cardsGallery = cardsGallery;
    this.closedGalleryClickZone = closedGalleryClickZone;
    this.closedGalleryGroup = closedGalleryGroup;
    this.openGalleryGroup = openGalleryGroup;
    this.partlyOpenGalleryButtonsGroup = partlyOpenGalleryButtonsGroup;
  }

  /**
   * Returns the same object bind() received, narrowed to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container and the
   * view is not attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static EvlatixVerticalStackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used both to resolve the root's layout parameters and, when attachToParent is true,
   * as the target of addView, so in that case it must be non-null.
   */
  @NonNull
  public static EvlatixVerticalStackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root rather than parent,
    // which is what bind() needs. Attaching is then done separately by addView below.
    View root = inflater.inflate(R.layout.evlatix_vertical_stack_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a ConstraintLayout; findChildViewById searches its
   * descendants for each ID in turn.
   */
  @NonNull
  public static EvlatixVerticalStackViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the code below the block knows
    // exactly which view was missing.
    int id;
    // Every break skips the return and lands on the throw below; the block can only be left
    // normally through its return, so the throw runs only on a failed lookup.
    missingId: {
      id = R.id.back_card;
      View backCard = ViewBindings.findChildViewById(rootView, id);
      if (backCard == null) {
        break missingId;
      }

      id = R.id.bottom_top_card_barrier;
      Barrier bottomTopCardBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomTopCardBarrier == null) {
        break missingId;
      }

      id = R.id.button_quick_roll_up;
      CompanionRoundButton buttonQuickRollUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuickRollUp == null) {
        break missingId;
      }

      id = R.id.button_roll_up_all;
      CompanionButton buttonRollUpAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonRollUpAll == null) {
        break missingId;
      }

      id = R.id.button_show_more;
      CompanionButton buttonShowMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowMore == null) {
        break missingId;
      }

      id = R.id.cards_gallery;
      RecyclerView cardsGallery = ViewBindings.findChildViewById(rootView, id);
      if (cardsGallery == null) {
        break missingId;
      }

      id = R.id.closed_gallery_click_zone;
      View closedGalleryClickZone = ViewBindings.findChildViewById(rootView, id);
      if (closedGalleryClickZone == null) {
        break missingId;
      }

      id = R.id.closed_gallery_group;
      Group closedGalleryGroup = ViewBindings.findChildViewById(rootView, id);
      if (closedGalleryGroup == null) {
        break missingId;
      }

      id = R.id.open_gallery_group;
      Group openGalleryGroup = ViewBindings.findChildViewById(rootView, id);
      if (openGalleryGroup == null) {
        break missingId;
      }

      id = R.id.partly_open_gallery_buttons_group;
      Group partlyOpenGalleryButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (partlyOpenGalleryButtonsGroup == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups, so a root that is not a ConstraintLayout but
      // holds every ID fails here with ClassCastException rather than the missing-view error.
      return new EvlatixVerticalStackViewBinding((ConstraintLayout) rootView, backCard,
          bottomTopCardBarrier, buttonQuickRollUp, buttonRollUpAll, buttonShowMore, cardsGallery,
          closedGalleryClickZone, closedGalleryGroup, openGalleryGroup,
          partlyOpenGalleryButtonsGroup);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/entry, for
    // example ending in id/cards_gallery when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that wants to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

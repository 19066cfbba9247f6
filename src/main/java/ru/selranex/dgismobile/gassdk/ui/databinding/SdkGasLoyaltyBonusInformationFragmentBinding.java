/*
 * Turns one fragment layout into an object whose fields hold typed references to the layout's
 * children, so callers reach each child without looking it up again. A caller either inflates the
 * layout through one of the two inflate methods or passes an already inflated root to bind. Both
 * paths end in bind, which finds every required child by its resource ID, wraps each included
 * sub-layout in its own binding object, and hands everything to the private constructor. After
 * construction every reference is final and non-null. If a required child is absent, bind stops at
 * the first one it misses and throws an exception naming that resource.
 */
package ru.selranex.dgismobile.gassdk.ui.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.selranex.dgismobile.gassdk.ui.R;

/**
 * Implements ViewBinding so that code working with any binding can still get the root view. The
 * constructor is private, so instances come only from bind, directly or through inflate.
 */
public final class SdkGasLoyaltyBonusInformationFragmentBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. It is typed as CoordinatorLayout because bind casts the
     * root to that class before building the object.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ProgressBar sdkGasBonusProgress;

    @NonNull
    public final ImageView sdkGasClose;

    @NonNull
    public final ProgressBar sdkGasConnectProgress;

    /**
     * Holds a nested binding rather than a View. bind wraps the child found under this ID with
     * SdkGasLandscapePlaceholderSmallBinding.bind, so that sub-layout's own children are reached
     * through this object.
     */
    @NonNull
    public final SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent;

    @NonNull
    public final CheckBox sdkGasLoyaltyAgreementCheckBox;

    /**
     * A ConstraintLayout Group. Setting its visibility applies to all the views it references, so
     * one call can show or hide a set of views together.
     */
    @NonNull
    public final Group sdkGasLoyaltyBonusAmountGroup;

    @NonNull
    public final TextView sdkGasLoyaltyBonusInfoAgreementText;

    @NonNull
    public final TextView sdkGasLoyaltyBonusInfoRulesText;

    @NonNull
    public final ConstraintLayout sdkGasLoyaltyConnectButton;

    @NonNull
    public final ConstraintLayout sdkGasLoyaltyFailContainer;

    @NonNull
    public final TextView sdkGasLoyaltyFailDescription;

    @NonNull
    public final TextView sdkGasLoyaltyFailText;

    @NonNull
    public final TextView sdkGasLoyaltyGreenBonusAmount;

    @NonNull
    public final ImageView sdkGasLoyaltyGreenIc;

    @NonNull
    public final TextView sdkGasLoyaltyGreenText;

    @NonNull
    public final TextView sdkGasLoyaltyGreenTextTitle;

    @NonNull
    public final Group sdkGasLoyaltyHeadGroup;

    @NonNull
    public final ImageView sdkGasLoyaltyIcBonus;

    /**
     * This field and the next two share one binding type but are bound from three different child
     * IDs. Each therefore wraps its own copy of that sub-layout, and changing one does not affect
     * the others.
     */
    @NonNull
    public final SdkGasLoyaltyInformationBlockViewBinding sdkGasLoyaltyInfoBlockFirst;

    @NonNull
    public final SdkGasLoyaltyInformationBlockViewBinding sdkGasLoyaltyInfoBlockFirstSecond;

    @NonNull
    public final SdkGasLoyaltyInformationBlockViewBinding sdkGasLoyaltyInfoBlockFirstThird;

    /**
     * A nested binding of a different type from the three fields above. It is built from the child
     * with ID sdk_gas_loyalty_info_block_second.
     */
    @NonNull
    public final SdkGasLoyaltyDiscountBlockViewBinding sdkGasLoyaltyInfoBlockSecond;

    /**
     * A nested binding built from the child with ID sdk_gas_loyalty_info_block_third, using the
     * GreenId block binding type.
     */
    @NonNull
    public final SdkGasLoyaltyGreenIdBlockViewBinding sdkGasLoyaltyInfoBlockThird;

    @NonNull
    public final Group sdkGasLoyaltyInfoStateGroup;

    @NonNull
    public final ConstraintLayout sdkGasLoyaltyMainInfoContainer;

    @NonNull
    public final TextView sdkGasLoyaltyOkButtonText;

    @NonNull
    public final CheckBox sdkGasLoyaltyRulesCheckBox;

    @NonNull
    public final ConstraintLayout sdkGasLoyaltyRulesContainer;

    @NonNull
    public final ImageView sdkGasLoyaltyTopimage;

    @NonNull
    public final ProgressBar sdkGasMainProgress;

    @NonNull
    public final ConstraintLayout sdkGasPortraitContent;

    @NonNull
    public final ImageView sdkGasSwiperIcon;

    /**
     * Only stores the references it is given and checks nothing. It relies on bind having already
     * confirmed that every argument is non-null and of the right type.
     */
    private SdkGasLoyaltyBonusInformationFragmentBinding(@NonNull CoordinatorLayout rootView,
        @NonNull ProgressBar sdkGasBonusProgress, @NonNull ImageView sdkGasClose,
        @NonNull ProgressBar sdkGasConnectProgress,
        @NonNull SdkGasLandscapePlaceholderSmallBinding sdkGasLandscapeContent,
        @NonNull CheckBox sdkGasLoyaltyAgreementCheckBox,
        @NonNull Group sdkGasLoyaltyBonusAmountGroup,
        @NonNull TextView sdkGasLoyaltyBonusInfoAgreementText,
        @NonNull TextView sdkGasLoyaltyBonusInfoRulesText,
        @NonNull ConstraintLayout sdkGasLoyaltyConnectButton,
        @NonNull ConstraintLayout sdkGasLoyaltyFailContainer,
        @NonNull TextView sdkGasLoyaltyFailDescription, @NonNull TextView sdkGasLoyaltyFailText,
        @NonNull TextView sdkGasLoyaltyGreenBonusAmount, @NonNull ImageView sdkGasLoyaltyGreenIc,
        @NonNull TextView sdkGasLoyaltyGreenText, @NonNull TextView sdkGasLoyaltyGreenTextTitle,
        @NonNull Group sdkGasLoyaltyHeadGroup, @NonNull ImageView sdkGasLoyaltyIcBonus,
        @NonNull SdkGasLoyaltyInformationBlockViewBinding sdkGasLoyaltyInfoBlockFirst,
        @NonNull SdkGasLoyaltyInformationBlockViewBinding sdkGasLoyaltyInfoBlockFirstSecond,
        @NonNull SdkGasLoyaltyInformationBlockViewBinding sdkGasLoyaltyInfoBlockFirstThird,
        @NonNull SdkGasLoyaltyDiscountBlockViewBinding sdkGasLoyaltyInfoBlockSecond,
        @NonNull SdkGasLoyaltyGreenIdBlockViewBinding sdkGasLoyaltyInfoBlockThird,
        @NonNull Group sdkGasLoyaltyInfoStateGroup,
        @NonNull ConstraintLayout sdkGasLoyaltyMainInfoContainer,
        @NonNull TextView sdkGasLoyaltyOkButtonText, @NonNull CheckBox sdkGasLoyaltyRulesCheckBox,
        @NonNull ConstraintLayout sdkGasLoyaltyRulesContainer,
        @NonNull ImageView sdkGasLoyaltyTopimage, @NonNull ProgressBar sdkGasMainProgress,
        @NonNull ConstraintLayout sdkGasPortraitContent, @NonNull ImageView sdkGasSwiperIcon) {
        this.rootView = rootView;
        this.sdkGasBonusProgress = sdkGasBonusProgress;
        this.sdkGasClose = sdkGasClose;
        this.sdkGasConnectProgress = sdkGasConnectProgress;
        this.sdkGasLandscapeContent = sdkGasLandscapeContent;
        this.sdkGasLoyaltyAgreementCheckBox = sdkGasLoyaltyAgreementCheckBox;
        this.sdkGasLoyaltyBonusAmountGroup = sdkGasLoyaltyBonusAmountGroup;
        this.sdkGasLoyaltyBonusInfoAgreementText = sdkGasLoyaltyBonusInfoAgreementText;
        this.sdkGasLoyaltyBonusInfoRulesText = sdkGasLoyaltyBonusInfoRulesText;
        this.sdkGasLoyaltyConnectButton = sdkGasLoyaltyConnectButton;
        this.sdkGasLoyaltyFailContainer = sdkGasLoyaltyFailContainer;
        this.sdkGasLoyaltyFailDescription = sdkGasLoyaltyFailDescription;
        this.sdkGasLoyaltyFailText = sdkGasLoyaltyFailText;
        this.sdkGasLoyaltyGreenBonusAmount = sdkGasLoyaltyGreenBonusAmount;
        this.sdkGasLoyaltyGreenIc = sdkGasLoyaltyGreenIc;
        this.sdkGasLoyaltyGreenText = sdkGasLoyaltyGreenText;
        this.sdkGasLoyaltyGreenTextTitle = sdkGasLoyaltyGreenTextTitle;
        this.sdkGasLoyaltyHeadGroup = sdkGasLoyaltyHeadGroup;
        this.sdkGasLoyaltyIcBonus = sdkGasLoyaltyIcBonus;
        this.sdkGasLoyaltyInfoBlockFirst = sdkGasLoyaltyInfoBlockFirst;
        this.sdkGasLoyaltyInfoBlockFirstSecond = sdkGasLoyaltyInfoBlockFirstSecond;
        this.sdkGasLoyaltyInfoBlockFirstThird = sdkGasLoyaltyInfoBlockFirstThird;
        this.sdkGasLoyaltyInfoBlockSecond = sdkGasLoyaltyInfoBlockSecond;
        this.sdkGasLoyaltyInfoBlockThird = sdkGasLoyaltyInfoBlockThird;
        this.sdkGasLoyaltyInfoStateGroup = sdkGasLoyaltyInfoStateGroup;
        this.sdkGasLoyaltyMainInfoContainer = sdkGasLoyaltyMainInfoContainer;
        this.sdkGasLoyaltyOkButtonText = sdkGasLoyaltyOkButtonText;
        this.sdkGasLoyaltyRulesCheckBox = sdkGasLoyaltyRulesCheckBox;
        this.sdkGasLoyaltyRulesContainer = sdkGasLoyaltyRulesContainer;
        this.sdkGasLoyaltyTopimage = sdkGasLoyaltyTopimage;
        this.sdkGasMainProgress = sdkGasMainProgress;
        this.sdkGasPortraitContent = sdkGasPortraitContent;
        this.sdkGasSwiperIcon = sdkGasSwiperIcon;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot from View to CoordinatorLayout, so callers
     * need no cast to use the coordinator.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The inflated root is therefore attached to nothing and gets
     * no layout parameters from a parent, and the caller must add it to a container itself.
     */
    @NonNull
    public static SdkGasLoyaltyBonusInformationFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SdkGasLoyaltyBonusInformationFragmentBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent set to false so that inflate returns the layout root
        // and not the parent. If true were passed here, the parent would be returned, and bind
        // would search and cast the wrong view.
        View root = inflater.inflate(R.layout.sdk_gas_loyalty_bonus_information_fragment, parent, false);
        // Attaches manually only after inflation. A caller that passes true must also pass a
        // non-null parent, or the addView call throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths run through bind, so an inflated layout gets exactly the same checks
        // as a root passed in directly.
        return bind(root);
    }

    /**
     * Preconditions: rootView must be a CoordinatorLayout, and every ID listed below must belong
     * to a view beneath it with the expected class. A missing ID throws a NullPointerException. A
     * view of the wrong class throws a ClassCastException at its cast.
     */
    @NonNull
    public static SdkGasLoyaltyBonusInformationFragmentBinding bind(@NonNull View rootView) {
      // Declared outside the labeled block so that, after a break, it still holds the ID that
      // failed. The code after the block uses it to build the error message.
      int id;
      // Any failed lookup breaks out of this block and falls through to the throw below. A run
      // that finds every view returns from inside the block, so the throw is reached only when a
      // view is missing.
      missingId: {
        // Lookups run in a fixed order and stop at the first miss. For example, if both
        // sdk_gas_close and sdk_gas_main_progress are absent, the exception names only
        // sdk_gas_close, because sdk_gas_close is checked first.
        id = R.id.sdk_gas_bonus_progress;
        // findChildViewById searches the views beneath rootView for this ID. The cast to
        // ProgressBar fails with a ClassCastException if a view of another class carries the ID.
        ProgressBar sdkGasBonusProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasBonusProgress == null) {
          break missingId;
        }

        id = R.id.sdk_gas_close;
        ImageView sdkGasClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasClose == null) {
          break missingId;
        }

        id = R.id.sdk_gas_connect_progress;
        ProgressBar sdkGasConnectProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasConnectProgress == null) {
          break missingId;
        }

        id = R.id.sdk_gas_landscape_content;
        // Kept as a plain View because it is the root of an included sub-layout. Its children are
        // bound by the nested binding below, not by this method.
        View sdkGasLandscapeContent = ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLandscapeContent == null) {
          break missingId;
        }
        // The nested bind does its own lookups and can throw for a child missing from the
        // sub-layout. It runs before the remaining lookups here, so if a later view is missing,
        // this nested binding is simply discarded.
        SdkGasLandscapePlaceholderSmallBinding binding_sdkGasLandscapeContent = SdkGasLandscapePlaceholderSmallBinding.bind(sdkGasLandscapeContent);

        id = R.id.sdk_gas_loyalty_agreement_checkBox;
        CheckBox sdkGasLoyaltyAgreementCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyAgreementCheckBox == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_bonus_amount_group;
        Group sdkGasLoyaltyBonusAmountGroup = (Group) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyBonusAmountGroup == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_bonus_info_agreement_text;
        TextView sdkGasLoyaltyBonusInfoAgreementText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyBonusInfoAgreementText == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_bonus_info_rules_text;
        TextView sdkGasLoyaltyBonusInfoRulesText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyBonusInfoRulesText == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_connect_button;
        ConstraintLayout sdkGasLoyaltyConnectButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyConnectButton == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_fail_container;
        ConstraintLayout sdkGasLoyaltyFailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyFailContainer == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_fail_description;
        TextView sdkGasLoyaltyFailDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyFailDescription == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_fail_text;
        TextView sdkGasLoyaltyFailText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyFailText == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_green_bonus_amount;
        TextView sdkGasLoyaltyGreenBonusAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyGreenBonusAmount == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_green_ic;
        ImageView sdkGasLoyaltyGreenIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyGreenIc == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_green_text;
        TextView sdkGasLoyaltyGreenText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyGreenText == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_green_text_title;
        TextView sdkGasLoyaltyGreenTextTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyGreenTextTitle == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_head_group;
        Group sdkGasLoyaltyHeadGroup = (Group) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyHeadGroup == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_ic_bonus;
        ImageView sdkGasLoyaltyIcBonus = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyIcBonus == null) {
          break missingId;
        }

        // The first of three lookups whose views are each wrapped with the same
        // SdkGasLoyaltyInformationBlockViewBinding type. The IDs differ, so each wrapped view must
        // be a separate child.
        id = R.id.sdk_gas_loyalty_info_block_first;
        View sdkGasLoyaltyInfoBlockFirst = ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyInfoBlockFirst == null) {
          break missingId;
        }
        // Binds the first information block. The second and third blocks are bound the same way
        // below, each from its own child view.
        SdkGasLoyaltyInformationBlockViewBinding binding_sdkGasLoyaltyInfoBlockFirst = SdkGasLoyaltyInformationBlockViewBinding.bind(sdkGasLoyaltyInfoBlockFirst);

        id = R.id.sdk_gas_loyalty_info_block_first_second;
        View sdkGasLoyaltyInfoBlockFirstSecond = ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyInfoBlockFirstSecond == null) {
          break missingId;
        }
        SdkGasLoyaltyInformationBlockViewBinding binding_sdkGasLoyaltyInfoBlockFirstSecond = SdkGasLoyaltyInformationBlockViewBinding.bind(sdkGasLoyaltyInfoBlockFirstSecond);

        id = R.id.sdk_gas_loyalty_info_block_first_third;
        View sdkGasLoyaltyInfoBlockFirstThird = ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyInfoBlockFirstThird == null) {
          break missingId;
        }
        SdkGasLoyaltyInformationBlockViewBinding binding_sdkGasLoyaltyInfoBlockFirstThird = SdkGasLoyaltyInformationBlockViewBinding.bind(sdkGasLoyaltyInfoBlockFirstThird);

        id = R.id.sdk_gas_loyalty_info_block_second;
        View sdkGasLoyaltyInfoBlockSecond = ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyInfoBlockSecond == null) {
          break missingId;
        }
        // Uses the discount block binding type, unlike the three information blocks above. The
        // view under this ID must therefore contain the children that binding requires.
        SdkGasLoyaltyDiscountBlockViewBinding binding_sdkGasLoyaltyInfoBlockSecond = SdkGasLoyaltyDiscountBlockViewBinding.bind(sdkGasLoyaltyInfoBlockSecond);

        id = R.id.sdk_gas_loyalty_info_block_third;
        View sdkGasLoyaltyInfoBlockThird = ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyInfoBlockThird == null) {
          break missingId;
        }
        // Uses the GreenId block binding type. Like the other nested binds, it can throw for a
        // child missing from its own sub-layout.
        SdkGasLoyaltyGreenIdBlockViewBinding binding_sdkGasLoyaltyInfoBlockThird = SdkGasLoyaltyGreenIdBlockViewBinding.bind(sdkGasLoyaltyInfoBlockThird);

        id = R.id.sdk_gas_loyalty_info_state_group;
        Group sdkGasLoyaltyInfoStateGroup = (Group) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyInfoStateGroup == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_main_info_container;
        ConstraintLayout sdkGasLoyaltyMainInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyMainInfoContainer == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_ok_button_text;
        TextView sdkGasLoyaltyOkButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyOkButtonText == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_rules_checkBox;
        CheckBox sdkGasLoyaltyRulesCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyRulesCheckBox == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_rules_container;
        ConstraintLayout sdkGasLoyaltyRulesContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyRulesContainer == null) {
          break missingId;
        }

        id = R.id.sdk_gas_loyalty_topimage;
        ImageView sdkGasLoyaltyTopimage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasLoyaltyTopimage == null) {
          break missingId;
        }

        id = R.id.sdk_gas_main_progress;
        ProgressBar sdkGasMainProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasMainProgress == null) {
          break missingId;
        }

        id = R.id.sdk_gas_portrait_content;
        ConstraintLayout sdkGasPortraitContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasPortraitContent == null) {
          break missingId;
        }

        // The last required lookup. Reaching the return below means all the direct lookups above
        // found a view of the expected class.
        id = R.id.sdk_gas_swiper_icon;
        ImageView sdkGasSwiperIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (sdkGasSwiperIcon == null) {
          break missingId;
        }

        // The root is cast only here, after every lookup. A root of another class can therefore
        // pass all the lookups and still fail at this point with a ClassCastException. The
        // arguments must follow the constructor's parameter order; where neighbours share a type,
        // such as the TextViews, swapping two would still compile but would give them wrong
        // fields.
        return new SdkGasLoyaltyBonusInformationFragmentBinding((CoordinatorLayout) rootView,
            sdkGasBonusProgress, sdkGasClose, sdkGasConnectProgress, binding_sdkGasLandscapeContent,
            sdkGasLoyaltyAgreementCheckBox, sdkGasLoyaltyBonusAmountGroup,
            sdkGasLoyaltyBonusInfoAgreementText, sdkGasLoyaltyBonusInfoRulesText,
            sdkGasLoyaltyConnectButton, sdkGasLoyaltyFailContainer, sdkGasLoyaltyFailDescription,
            sdkGasLoyaltyFailText, sdkGasLoyaltyGreenBonusAmount, sdkGasLoyaltyGreenIc,
            sdkGasLoyaltyGreenText, sdkGasLoyaltyGreenTextTitle, sdkGasLoyaltyHeadGroup,
            sdkGasLoyaltyIcBonus, binding_sdkGasLoyaltyInfoBlockFirst,
            binding_sdkGasLoyaltyInfoBlockFirstSecond, binding_sdkGasLoyaltyInfoBlockFirstThird,
            binding_sdkGasLoyaltyInfoBlockSecond, binding_sdkGasLoyaltyInfoBlockThird,
            sdkGasLoyaltyInfoStateGroup, sdkGasLoyaltyMainInfoContainer, sdkGasLoyaltyOkButtonText,
            sdkGasLoyaltyRulesCheckBox, sdkGasLoyaltyRulesContainer, sdkGasLoyaltyTopimage,
            sdkGasMainProgress, sdkGasPortraitContent, sdkGasSwiperIcon);
      }
      // Reached only through a break. getResourceName turns the numeric ID into its
      // package:type/entry name, so a missing close icon gives a message ending in
      // id/sdk_gas_close.
      String missingId = rootView.getResources().getResourceName(id);
      // No partial binding is ever returned. A caller either gets a binding with every field
      // filled, or gets this exception naming the first missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

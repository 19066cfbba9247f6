/*
 * Extension functions on the generated view bindings for the payment screens and dialogs, which
 * set each text view's typeface to `SdkTypeface.semibold` or `SdkTypeface.main`. Every
 * `applyFonts` returns its own binding through `apply`, so it can be chained after inflation. The
 * payment fragment's `applyFonts` also calls the `applyFonts` of its three included layouts, so
 * one call styles the whole screen. `initAutoTextSize` caps the selected-card title width to its
 * anchor view's width, either at once or after the anchor's next layout.
 */
package modern.payments.clientBle.presentation.util.extension

import android.view.View
import android.view.View.OnLayoutChangeListener
import modern.payments.clientBle.databinding.ClientBleFragmentBoardingBinding
import modern.payments.clientBle.databinding.ClientBleFragmentPaymentBinding
import modern.payments.clientBle.databinding.ClientBleFragmentPaymentCardSelectionBinding
import modern.payments.clientBle.databinding.ClientBleIncludeLayoutPaymentFailBinding
import modern.payments.clientBle.databinding.ClientBleIncludeLayoutPaymentSuccessBinding
import modern.payments.clientBle.databinding.ClientBleIncludeLayoutSelectedCardBinding
import modern.payments.clientBle.databinding.ClientBleItemInsufficientBalanceHeaderBinding
import modern.payments.clientBle.databinding.ClientBleLayoutDialogBinding
import modern.payments.clientBle.databinding.ClientBleRvItemPayModeBindingCardBinding
import modern.payments.clientBle.databinding.ClientBleTwoButtonsDialogBinding
import modern.payments.clientBle.presentation.base.SdkTypeface

fun ClientBleIncludeLayoutPaymentSuccessBinding.applyFonts() = apply {
    clientBleCbilpsPaymentAmount.typeface = SdkTypeface.semibold

    clientBleCbilpsTvMessage.typeface = SdkTypeface.semibold

    clientBleCbilpsConfirmButton.typeface = SdkTypeface.semibold
}

// Limits the title width to the anchor's width, waiting for layout if the anchor is not measured yet.
fun ClientBleIncludeLayoutSelectedCardBinding.initAutoTextSize() {
    val anchor = clientBleCbilscTvTitleAnchor

    // Both checks must pass before `anchor.width` can be trusted: before its first layout the
    // width is 0, and with a layout pending it may be stale.
    if (anchor.isLaidOut && !anchor.isLayoutRequested) {
        clientBleCbilscTvTitle.setMaxAvailableWidth(anchor.width)
        return
    }

    // Otherwise a one-shot listener defers the work until the anchor has been measured.
    anchor.addOnLayoutChangeListener(object : OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself before doing its work, so it runs once; if it stayed
            // attached, every later relayout of the anchor would reset the title's width again.
            v.removeOnLayoutChangeListener(this)
            // Reads the anchor's width after it has been laid out, which equals right minus left
            // here.
            clientBleCbilscTvTitle.setMaxAvailableWidth(anchor.width)
        }
    })
}

fun ClientBleIncludeLayoutPaymentFailBinding.applyFonts() = apply {
    clientBleCbilpfPaymentAmount.typeface = SdkTypeface.semibold

    clientBleCbilpfTvMessage.typeface = SdkTypeface.semibold

    clientBleCbilpfConfirmButton.typeface = SdkTypeface.semibold
}

fun ClientBleIncludeLayoutSelectedCardBinding.applyFonts() = apply {
    clientBleCbilscTvTitle.typeface = SdkTypeface.semibold

    clientBleCbilscTvSubtitle.typeface = SdkTypeface.main
}

/**
 * This item binding uses the same id names as the selected-card layout and gives them the same
 * faces.
 */
fun ClientBleRvItemPayModeBindingCardBinding.applyFonts() = apply {
    clientBleCbilscTvSubtitle.typeface = SdkTypeface.main

    clientBleCbilscTvTitle.typeface = SdkTypeface.semibold
}

fun ClientBleItemInsufficientBalanceHeaderBinding.applyFonts() = apply {
    clientBleCbiibhTitle.typeface = SdkTypeface.semibold
}

fun ClientBleLayoutDialogBinding.applyFonts() = apply {
    clientBleDialogTvTitle.typeface = SdkTypeface.semibold

    clientBleDialogTvSubtitle.typeface = SdkTypeface.main

    clientBleDialogBtn.typeface = SdkTypeface.semibold
}

fun ClientBleFragmentPaymentBinding.applyFonts() = apply {
    clientBleCbfpmPreTitle.typeface = SdkTypeface.semibold

    clientBleCbfpmTvSum.typeface = SdkTypeface.main

    clientBleCbfpmBtnPay.typeface = SdkTypeface.semibold

    // These nested calls rely on the included bindings' own `applyFonts` extensions defined above.
    clientBleCbfpmIncludeError.applyFonts()
    clientBleCbfpmIncludeSelectedCard.applyFonts()
    clientBleCbfpmIncludePaymentSuccess.applyFonts()
}

fun ClientBleTwoButtonsDialogBinding.applyFonts() = apply {
    clientBleDialogTitle.typeface = SdkTypeface.semibold

    clientBleDialogSubtitle.typeface = SdkTypeface.main

    clientBlePositiveBtn.typeface = SdkTypeface.semibold

    clientBleNegativeBtn.typeface = SdkTypeface.semibold
}

fun ClientBleFragmentBoardingBinding.applyFonts() = apply {
    clientBleCbfbTry.typeface = SdkTypeface.semibold
}

fun ClientBleFragmentPaymentCardSelectionBinding.applyFonts() = apply {
    clientBleCbfpcsTvTitle.typeface = SdkTypeface.semibold
}

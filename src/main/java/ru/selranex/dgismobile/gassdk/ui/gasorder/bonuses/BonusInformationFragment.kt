/*
 * Shows a bottom sheet that explains the loyalty bonus program and lets the user connect to it,
 * drawing whatever UiState the BonusInformationViewModel emits. onViewCreated wires the clicks and
 * checkboxes to the view model and collects its uiState while the fragment is started. It then
 * reports either a show event or an error event, based on the bonus state at that moment. Each
 * emitted state goes through updateUiState, which either dismisses on a close flag or redraws the
 * fail or information layout. Show, tap and close analytics are routed by the from_screen argument
 * given to newInstance, and the close event is sent from onDismiss.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.bonuses

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.Calendar
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.checkout.AnalyticCheckoutManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.column.AnalyticColumnManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.errors.AnalyticErrorManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.fuel.AnalyticFuelManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.LoyaltyBottomSheetKind
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.LoyaltyButtonKind
import ru.selranex.dgismobile.gassdk.ui.common.analytics.statuses.AnalyticStatusManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasLoyaltyBonusInformationFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.launchBrowserDocViewerIntent
import ru.selranex.dgismobile.gassdk.ui.utils.setClickableLinkText
import ru.selranex.dgismobile.gassdk.ui.utils.toMoneyString

class BonusInformationFragment: GasOrderBottomSheetDialogFragment() {

    companion object {

        /**
         * Bundle key for the raw parent-screen string; the analytics methods map it through
         * BonusInformationParentScreen.of to pick which manager call to make.
         */
        private const val FROM_SCREEN_ARG = "from_screen"

        /**
         * These fields together mark the last millisecond of the cutoff day, in the device's
         * default time zone; CUTOFF_MONTH uses Calendar's zero-based month numbering.
         */
        private const val CUTOFF_YEAR = 2026
        private const val CUTOFF_MONTH = 4 // May
        private const val CUTOFF_DAY = 31
        private const val CUTOFF_END_HOUR = 23
        private const val CUTOFF_END_MINUTE = 59
        private const val CUTOFF_END_SECOND = 59
        private const val CUTOFF_END_MILLISECOND = 999

        /**
         * Percentages put into the accrue title of the first, second and third info blocks, used
         * only while shouldShowAccrueSteps is true.
         */
        private const val ACCRUE_FIRST_PERCENT = 1
        private const val ACCRUE_SECOND_PERCENT = 3
        private const val ACCRUE_THIRD_PERCENT = 5

        const val TAG = "BonusInformationFragment"

        /**
         * The empty default stores a blank argument, and blank input makes the show, tap and close
         * analytics methods send nothing.
         */
        fun newInstance(fromScreen: String = ""): BonusInformationFragment {
            return BonusInformationFragment().apply {
                arguments = Bundle().apply {
                    putString(FROM_SCREEN_ARG, fromScreen)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; any method that reaches views, including setLayout and
     * updateUiState, must run after it or the lateinit access throws.
     */
    private lateinit var binding: SdkGasLoyaltyBonusInformationFragmentBinding

    override val animationForwardRes: Int = R.style.sdk_gas_init_dialog

    /**
     * Its bonusState chooses which analytics events fire, and its uiState drives all drawing; it
     * is also read from the click, checkbox and link handlers.
     */
    val viewModel: BonusInformationViewModel by viewModel()

    /**
     * The analytics managers are resolved lazily through Koin on first use; only the one that
     * matches the parent screen is called.
     */
    private val analyticColumnManager by inject<AnalyticColumnManager>()

    private val analyticFuelManager by inject<AnalyticFuelManager>()

    private val analyticCheckoutManager by inject<AnalyticCheckoutManager>()

    private val analyticStatusManager by inject<AnalyticStatusManager>()

    private val analyticErrorManager by inject<AnalyticErrorManager>()

    /**
     * Doubles every newline and shrinks each inserted one, so paragraphs get a small gap instead
     * of a full empty line; for example "A\nB" becomes "A\n\nB" with a span over index 2 to 3.
     */
    private fun addParagraphSpace(text: String): SpannableString {
        val formattedText = text.replace("\n", "\n\n")

        val builder = SpannableString(formattedText)

        // Matches do not overlap, so an existing empty line ("\n\n") becomes four newlines and
        // yields two shrunk gaps.
        val pattern = Pattern.compile("\n\n")
        val matcher = pattern.matcher(formattedText)

        while (matcher.find()) {
            // The span starts one past the match, so it covers only the second newline; the true
            // flag makes the 4 a dp size, which sets the height of that blank line.
            builder.setSpan(
                AbsoluteSizeSpan(4, true),
                matcher.start() + 1,
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return builder
    }

    /**
     * Runs from onDismiss; a null or blank from_screen sends nothing, and screens not listed fall
     * into the empty else.
     */
    private fun sendAnalyticLoyaltyDescriptionCloseEvent() {
        arguments?.getString(FROM_SCREEN_ARG)?.takeIf { it.isNotBlank() }?.let { fromScreenRaw ->
            when (BonusInformationParentScreen.of(fromScreenRaw)) {
                BonusInformationParentScreen.FUEL_COLUMN -> {
                    analyticColumnManager.columnsLoyaltyDescriptionClose(bonusState = viewModel.bonusState)
                }
                BonusInformationParentScreen.FUEL_TYPE -> {
                    analyticFuelManager.fuelsLoyaltyDescriptionClose(bonusState = viewModel.bonusState)
                }
                BonusInformationParentScreen.CHECKOUT -> {
                    analyticCheckoutManager.checkoutLoyaltyDescriptionClose(bonusState = viewModel.bonusState)
                }
                BonusInformationParentScreen.PAYMENT_VARIANTS -> {
                    analyticCheckoutManager.checkoutPaymethodsLoyaltyDescriptionClose(bonusState = viewModel.bonusState)
                }
                BonusInformationParentScreen.STATUS_FINAL -> {
                    analyticStatusManager.completedLoyaltyDescriptionClose(bonusState = viewModel.bonusState)
                }
                else -> {}
            }
        }
    }

    /**
     * Each branch passes both the bonus state and the sheet kind derived from it by
     * LoyaltyBottomSheetKind.of.
     */
    private fun sendAnalyticLoyaltyDescriptionShowEvent() {
        arguments?.getString(FROM_SCREEN_ARG)?.takeIf { it.isNotBlank() }?.let { fromScreenRaw ->
            when (BonusInformationParentScreen.of(fromScreenRaw)) {
                BonusInformationParentScreen.FUEL_COLUMN -> {
                    analyticColumnManager.columnsLoyaltyDescriptionShow(
                        bottomSheet = LoyaltyBottomSheetKind.of(viewModel.bonusState),
                        bonusState = viewModel.bonusState
                    )
                }
                BonusInformationParentScreen.FUEL_TYPE -> {
                    analyticFuelManager.fuelsLoyaltyDescriptionShow(
                        bottomSheet = LoyaltyBottomSheetKind.of(viewModel.bonusState),
                        bonusState = viewModel.bonusState
                    )
                }
                BonusInformationParentScreen.CHECKOUT -> {
                    analyticCheckoutManager.checkoutLoyaltyDescriptionShow(
                        bottomSheet = LoyaltyBottomSheetKind.of(viewModel.bonusState),
                        bonusState = viewModel.bonusState
                    )
                }
                BonusInformationParentScreen.PAYMENT_VARIANTS -> {
                    analyticCheckoutManager.checkoutPaymethodsLoyaltyDescriptionShow(
                        bottomSheet = LoyaltyBottomSheetKind.of(viewModel.bonusState),
                        bonusState = viewModel.bonusState
                    )
                }
                BonusInformationParentScreen.STATUS_FINAL -> {
                    analyticStatusManager.completedLoyaltyDescriptionShow(
                        bottomSheet = LoyaltyBottomSheetKind.of(viewModel.bonusState),
                        bonusState = viewModel.bonusState
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Fired before viewModel.connect on a connect tap; STATUS_FINAL has no branch here, so taps
     * opened from that screen fall into the else and report nothing.
     */
    private fun sendAnalyticLoyaltyDescriptionTapEvent() {
        arguments?.getString(FROM_SCREEN_ARG)?.takeIf { it.isNotBlank() }?.let { fromScreenRaw ->
            when (BonusInformationParentScreen.of(fromScreenRaw)) {
                BonusInformationParentScreen.FUEL_COLUMN -> {
                    analyticColumnManager.columnsLoyaltyDescriptionTap(
                        button = LoyaltyButtonKind.of(viewModel.bonusState),
                        bonusState = viewModel.bonusState
                    )
                }
                BonusInformationParentScreen.FUEL_TYPE -> {
                    analyticFuelManager.fuelsLoyaltyDescriptionTap(
                        button = LoyaltyButtonKind.of(viewModel.bonusState),
                        bonusState = viewModel.bonusState
                    )
                }
                BonusInformationParentScreen.CHECKOUT -> {
                    analyticCheckoutManager.checkoutLoyaltyDescriptionTap(
                        button = LoyaltyButtonKind.of(viewModel.bonusState),
                        bonusState = viewModel.bonusState
                    )
                }
                BonusInformationParentScreen.PAYMENT_VARIANTS -> {
                    analyticCheckoutManager.checkoutPaymethodsLoyaltyDescriptionTap(
                        button = LoyaltyButtonKind.of(viewModel.bonusState),
                        bonusState = viewModel.bonusState
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Used in place of the show event when the bonus state is outside AVAILABLE, NO_GREEN_ID and
     * NOT_REGISTERED: DISABLED and UNAVAILABLE get their own events, and every other state reports
     * loyalty not working.
     */
    private fun sendErrorAnalyticEvents() {
        when (viewModel.bonusState) {
            BonusState.DISABLED -> analyticErrorManager.errorLoyaltyStoppedByYouShow(viewModel.bonusState)
            BonusState.UNAVAILABLE -> analyticErrorManager.errorLoyaltyStopped(viewModel.bonusState)
            else -> analyticErrorManager.errorLoyaltyNotWorking(viewModel.bonusState)
        }
    }

    /**
     * Turns two substrings of the agreement text into links for the terms of use and personal-data
     * documents, then makes one link in the news text; every link opens its view model URL in the
     * document viewer.
     */
    private fun setUpLinks() {
        val text = requireContext().getString(R.string.sdk_gas_loyalty_agreement_text)
        val clickableTerms = requireContext().getString(R.string.sdk_gas_loyalty_rules_clickable_text)
        val clickablePersonalData =
            getString(R.string.sdk_gas_loyalty_agreement_clickable_text)
        val termOfUseClickable =
            clickableTerms to { _: String -> launchBrowserDocViewerIntent(context, viewModel.tosUrl) }
        val personalDataClickable =
            clickablePersonalData to { _: String -> launchBrowserDocViewerIntent(context, viewModel.pdUrl) }

        binding.sdkGasLoyaltyBonusInfoAgreementText.setClickableLinkText(
            text = text,
            clickables = arrayOf(termOfUseClickable, personalDataClickable)
        )

        // The full news sentence; only the substring taken from the clickable-text resource
        // becomes the link to the ads URL.
        val clickableAll = getString(R.string.sdk_gas_loyalty_news_text)

        val clickable = getString(R.string.sdk_gas_loyalty_news_text_clickable_text) to {
            _: String -> launchBrowserDocViewerIntent(context, viewModel.advUrl)
        }

        binding.sdkGasLoyaltyBonusInfoRulesText.setClickableLinkText(
            text = clickableAll,
            clickables = arrayOf(clickable)
        )
    }

    /**
     * Builds the current time and the cutoff instant fresh on each call, so the answer can change
     * while the sheet stays open.
     */
    private fun shouldShowAccrueSteps(): Boolean {
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        val cutoffTimeMillis = Calendar.getInstance().apply {
            set(Calendar.YEAR, CUTOFF_YEAR)
            set(Calendar.MONTH, CUTOFF_MONTH)
            set(Calendar.DATE, CUTOFF_DAY)
            set(Calendar.HOUR_OF_DAY, CUTOFF_END_HOUR)
            set(Calendar.MINUTE, CUTOFF_END_MINUTE)
            set(Calendar.SECOND, CUTOFF_END_SECOND)
            set(Calendar.MILLISECOND, CUTOFF_END_MILLISECOND)
        }.timeInMillis

        // The comparison is inclusive, so the final millisecond still counts; after it, the first
        // block shows the cashback title and the extra accrue blocks are hidden.
        return currentTimeMillis <= cutoffTimeMillis
    }

    /**
     * Hides the loyalty content and top image and shows the fail container; it also resets the
     * button text, icon and close-button look that updateInformation may have changed.
     */
    private fun updateFail(state: UiState.Fail) {
        binding.sdkGasLoyaltyHeadGroup.visibility = View.GONE
        binding.sdkGasLoyaltyInfoStateGroup.visibility = View.GONE
        binding.sdkGasLoyaltyFailContainer.visibility = View.VISIBLE
        binding.sdkGasSwiperIcon.visibility = View.GONE

        // While loading, the three progress indicators show and the button label is hidden, so the
        // label and connect progress never show together.
        binding.sdkGasBonusProgress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.sdkGasMainProgress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.sdkGasConnectProgress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.sdkGasLoyaltyOkButtonText.visibility = if (state.isLoading) View.GONE else View.VISIBLE

        binding.sdkGasLoyaltyRulesContainer.visibility = View.GONE
        binding.sdkGasLoyaltyInfoBlockSecond.root.visibility = View.GONE
        binding.sdkGasLoyaltyInfoBlockThird.root.visibility = View.GONE
        // The connect button stays visible and clickable in the fail state, so taps still go to
        // sendAnalyticLoyaltyDescriptionTapEvent and viewModel.connect.
        binding.sdkGasLoyaltyConnectButton.visibility = View.VISIBLE
        binding.sdkGasLoyaltyConnectButton.isClickable = true
        binding.sdkGasLoyaltyOkButtonText.text =
            resources.getText(R.string.sdk_gas_loyalty_ok_button)
        // Clears the green logo that updateInformation adds for NO_GREEN_ID.
        binding.sdkGasLoyaltyOkButtonText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        // Puts back the plain close icon with no background, replacing the loyalty icon and
        // background that updateInformation sets.
        binding.sdkGasClose.setImageResource(R.drawable.sdk_gas_ic_close)
        binding.sdkGasClose.setBackgroundResource(android.R.color.transparent)

        binding.sdkGasLoyaltyFailText.text = state.title
        // The message is a string resource id, while the title is set as given.
        binding.sdkGasLoyaltyFailDescription.text = resources.getText(state.message)

        binding.sdkGasLoyaltyTopimage.visibility = View.GONE
    }

    /**
     * Draws the normal loyalty layout; most views depend on the bonus state and on two loading
     * flags, with isLoyaltyInfoLoading hiding the head and info groups behind the main progress.
     */
    private fun updateInformation(state: UiState.Information) {
        binding.sdkGasLoyaltyFailContainer.visibility = View.GONE
        binding.sdkGasSwiperIcon.visibility = View.VISIBLE

        binding.sdkGasBonusProgress.visibility = if (state.isBonusUpdating) View.VISIBLE else View.GONE

        binding.sdkGasLoyaltyHeadGroup.visibility = if (state.isLoyaltyInfoLoading) View.GONE else View.VISIBLE
        binding.sdkGasMainProgress.visibility = if (state.isLoyaltyInfoLoading) View.VISIBLE else View.GONE

        binding.sdkGasClose.setImageResource(R.drawable.sdk_gas_loyalty_ic_close)
        binding.sdkGasClose.setBackgroundResource(R.drawable.sdk_gas_loyalty_ic_close_background)

        // The bonus amount group shows only when the state is AVAILABLE and the loyalty info has
        // loaded; the green icon shows for every other state.
        binding.sdkGasLoyaltyBonusAmountGroup.visibility = if (state.state == BonusState.AVAILABLE && !state.isLoyaltyInfoLoading) View.VISIBLE else View.GONE
        binding.sdkGasLoyaltyGreenIc.visibility = if (state.state != BonusState.AVAILABLE) View.VISIBLE else View.GONE

        binding.sdkGasLoyaltyGreenBonusAmount.text = (state.amount).toMoneyString()

        // Inside AVAILABLE, the amount goes INVISIBLE rather than GONE during a bonus update, so
        // its space is kept while the bonus progress shows over it.
        if (state.state == BonusState.AVAILABLE) {
            if (!state.isLoyaltyInfoLoading) {
                binding.sdkGasBonusProgress.visibility = if (state.isBonusUpdating) View.VISIBLE else View.GONE
                binding.sdkGasLoyaltyGreenBonusAmount.visibility = if (state.isBonusUpdating) View.INVISIBLE else View.VISIBLE
            }

            binding.sdkGasLoyaltyGreenTextTitle.setText(R.string.sdk_gas_loyalty_greenspasibo_available_title)
        } else {
            // The description is set only for states other than AVAILABLE; the AVAILABLE branch
            // leaves sdkGasLoyaltyGreenText as it was.
            binding.sdkGasLoyaltyGreenTextTitle.setText(R.string.sdk_gas_loyalty_greenspasibo_title)
            binding.sdkGasLoyaltyGreenText.setText(R.string.sdk_gas_loyalty_greenspasibo_description)
        }

        binding.sdkGasLoyaltyInfoStateGroup.visibility = if (state.isLoyaltyInfoLoading) View.GONE else View.VISIBLE

        // AVAILABLE removes the top image; other states pick the large or normal background from
        // the is_tablet boolean resource.
        binding.sdkGasLoyaltyTopimage.apply {
            if (state.state == BonusState.AVAILABLE) {
                setImageDrawable(null)
            } else {
                setImageResource(
                    if (resources.getBoolean(R.bool.is_tablet))
                        R.drawable.sdk_gas_loyalty_bonus_info_background_large
                    else
                        R.drawable.sdk_gas_loyalty_bonus_info_background
                )
            }
        }

        // The rules container, which holds the checkboxes and their link texts, shows only for
        // NOT_REGISTERED.
        val isNotRegistered = state.state == BonusState.NOT_REGISTERED
        binding.sdkGasLoyaltyRulesContainer.visibility = if (isNotRegistered) View.VISIBLE else View.GONE

        // Runs on every Information state, so the link spans and click handlers are rebuilt each
        // time a state arrives.
        setUpLinks()

        // AVAILABLE and NOT_REGISTERED use fixed labels; every other state gets the green-id label
        // through the view's own context resources.
        binding.sdkGasLoyaltyOkButtonText.text = when (state.state) {
            BonusState.AVAILABLE -> resources.getText(R.string.sdk_gas_loyalty_ok_button)
            BonusState.NOT_REGISTERED -> resources.getText(R.string.sdk_gas_loyalty_connect_button)
            else -> binding.sdkGasLoyaltyOkButtonText.context?.resources?.getText(R.string.sdk_gas_loyalty_ok_button_green_id)
        }

        // Only NO_GREEN_ID gets the green logo at the start of the label; the zeros clear the
        // other three drawable slots.
        binding.sdkGasLoyaltyOkButtonText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (state.state == BonusState.NO_GREEN_ID) R.drawable.sdk_gas_ic_green_logo else 0, 0, 0, 0
        )

        // For example, NOT_REGISTERED with agreementAccepted false gives false, and the button
        // stays disabled until a state arrives with the agreement accepted; the listed error-like
        // states are always enabled.
        val buttonClickable = (state.state == BonusState.NOT_REGISTERED && state.agreementAccepted)
                        || state.state == BonusState.NO_GREEN_ID
                        || state.state == BonusState.UNKNOWN
                        || state.state == BonusState.UNAVAILABLE
                        || state.state == BonusState.DISABLED

        // AVAILABLE is always enabled, but the next line hides the button in that state, and it is
        // also hidden while the loyalty info loads.
        binding.sdkGasLoyaltyConnectButton.isEnabled = buttonClickable || state.state == BonusState.AVAILABLE
        binding.sdkGasLoyaltyConnectButton.visibility = if (state.state != BonusState.AVAILABLE && !state.isLoyaltyInfoLoading) View.VISIBLE else View.GONE

        binding.sdkGasLoyaltyOkButtonText.isEnabled = buttonClickable || state.state == BonusState.AVAILABLE
        binding.sdkGasConnectProgress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.sdkGasLoyaltyOkButtonText.visibility = if (state.isLoading) View.GONE else View.VISIBLE

        // During a connect request the button still looks enabled but stops taking clicks, which
        // prevents a second connect call while one is running.
        binding.sdkGasLoyaltyConnectButton.isClickable = !state.isLoading

        // Computed once, so all three first-row blocks agree even if the cutoff passes during this
        // call.
        val shouldShowAccrueSteps = shouldShowAccrueSteps()

        with(binding.sdkGasLoyaltyInfoBlockFirst) {
            sdkGasLoyaltyRulesTitleText.text = if (shouldShowAccrueSteps) {
                getString(R.string.sdk_gas_loyalty_accrue_title, ACCRUE_FIRST_PERCENT)
            } else {
                // Once the cutoff has passed, the title shows the maximum cashback, with 0 used
                // when the loyalty information or its cashback is null.
                getString(R.string.sdk_gas_loyalty_spacibo_title, (state.loyaltyInformation?.cashback?.max ?: 0))
            }
            sdkGasLoyaltyRulesText.text = addParagraphSpace(getString(R.string.sdk_gas_loyalty_spacibo_description))
        }

        // The second and third accrue blocks are shown and filled only before the cutoff; after it
        // they are hidden and keep their old text.
        with(binding.sdkGasLoyaltyInfoBlockFirstSecond) {
            root.visibility = if (shouldShowAccrueSteps) View.VISIBLE else View.GONE

            if (shouldShowAccrueSteps) {
                sdkGasLoyaltyRulesTitleText.text = getString(R.string.sdk_gas_loyalty_accrue_title, ACCRUE_SECOND_PERCENT)
                sdkGasLoyaltyRulesText.text =
                    addParagraphSpace(getString(R.string.sdk_gas_loyalty_accrue_second_description))
            }
        }

        with(binding.sdkGasLoyaltyInfoBlockFirstThird) {
            root.visibility = if (shouldShowAccrueSteps) View.VISIBLE else View.GONE

            if (shouldShowAccrueSteps) {
                sdkGasLoyaltyRulesTitleText.text = getString(R.string.sdk_gas_loyalty_accrue_title, ACCRUE_THIRD_PERCENT)
                sdkGasLoyaltyRulesText.text =
                    addParagraphSpace(getString(R.string.sdk_gas_loyalty_accrue_third_description))
            }
        }

        with(binding.sdkGasLoyaltyInfoBlockSecond) {
            sdkGasLoyaltyDiscount.text =
                getString(R.string.sdk_gas_loyalty_discount_title, state.loyaltyInformation?.discount?.max)
        }

        // The green-id block shows only for NO_GREEN_ID and UNKNOWN, but its text is set in every
        // case.
        with(binding.sdkGasLoyaltyInfoBlockThird) {
            root.visibility = if (state.state == BonusState.NO_GREEN_ID || state.state == BonusState.UNKNOWN) View.VISIBLE else View.GONE
            sdkGasLoyaltyDescription1.setText(R.string.sdk_gas_loyalty_green_id_description)
        }
    }

    /**
     * Single entry point for state drawing, used by the uiState collector and by setLayout; a
     * close flag dismisses the sheet before anything is drawn.
     */
    @VisibleForTesting
    fun updateUiState(state: UiState) {
        if (state.isClose) {
            dismiss()
            return
        }

        when (state) {
            is UiState.Fail -> updateFail(state)
            is UiState.Information -> updateInformation(state)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SdkGasLoyaltyBonusInformationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The close event is sent before the base class handles the dismiss, whether the close button
     * or a closing state triggered it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        sendAnalyticLoyaltyDescriptionCloseEvent()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close button only dismisses; the close analytics come from onDismiss.
        binding.sdkGasClose.clickWithDebounce { dismiss() }
        binding.sdkGasLoyaltyConnectButton.clickWithDebounce {
            sendAnalyticLoyaltyDescriptionTapEvent()

            viewModel.connect()
        }
        // The checkboxes only forward their state to the view model; the button enabling shown
        // here changes only when a new state comes back through uiState.
        binding.sdkGasLoyaltyAgreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAgreementAccepted(isChecked)
        }
        binding.sdkGasLoyaltyRulesCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setRulesAccepted(isChecked)
        }

        // Collection starts each time the fragment reaches STARTED and is cancelled when it stops,
        // so no views are updated while the fragment is in the background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(::updateUiState)
            }
        }

        // Uses the view model's bonusState once per view creation; three states count as a normal
        // show and every other state goes to the error events.
        when (viewModel.bonusState) {
            BonusState.AVAILABLE, BonusState.NO_GREEN_ID, BonusState.NOT_REGISTERED -> {
                sendAnalyticLoyaltyDescriptionShowEvent()
            }
            else -> {
                sendErrorAnalyticEvents()
            }
        }
    }

    /**
     * Switches between the portrait and landscape containers; it needs binding, so it must not run
     * before onCreateView.
     */
    override fun setLayout(isLandscape: Boolean) {
        with(binding) {
            sdkGasPortraitContent.visibility = if (isLandscape) View.GONE else View.VISIBLE
            sdkGasLandscapeContent.root.visibility = if (isLandscape) View.VISIBLE else View.GONE

            // Redraws the current state right away, so the container that just became visible
            // shows up-to-date content without waiting for a new emission.
            updateUiState(viewModel.uiState.value)
        }
    }
}

/*
 * Shows a bottom sheet built from parcelable boarding settings (image, title, subtitle, theme) and
 * reports its outcome to a BoardingStateManager resolved through EasyDI. onCreateView creates the
 * binding and starts event observation. onViewCreated then reads the settings, fills the views,
 * applies the theme and wires the pay and close buttons. While started, the sheet dismisses itself
 * when a CloseBottomSheet event arrives. onDismiss reports the settings and whether the close
 * button was used, then finishes the hosting activity.
 */
package modern.payments.clientBle.presentation.fragment

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import kotlinx.coroutines.launch
import modern.payments.clientBle.R
import modern.payments.clientBle.api.BleSdkConfig
import modern.payments.clientBle.databinding.ClientBleLayoutBoardingBottomsheetBinding
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.domain.manager.BoardingEvent
import modern.payments.clientBle.domain.manager.BoardingStateManager
import modern.payments.clientBle.domain.model.response.DetectionBoardingSettings
import modern.payments.clientBle.presentation.base.BaseBottomSheetDialogFragment
import modern.payments.clientBle.presentation.base.SdkTypeface
import modern.payments.clientBle.presentation.util.extension.addArguments
import modern.payments.clientBle.presentation.util.extension.toProxyUrl

internal class BoardingBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "BoardingBottomSheetDialogFragment"
        private const val ARG_BOARDING_FRAGMENT = "ARG_BOARDING_FRAGMENT"

        /**
         * Stores the settings in the arguments under ARG_BOARDING_FRAGMENT, so both onViewCreated
         * and onDismiss can read them back from there.
         */
        fun newInstance(settings: DetectionBoardingSettings) = BoardingBottomSheetDialogFragment()
            .addArguments(ARG_BOARDING_FRAGMENT to settings)
    }


    /**
     * Assigned in onCreateView; each setup method returns early while it is still null.
     */
    private var _binding: ClientBleLayoutBoardingBottomsheetBinding? = null

    /**
     * Lazy, so the manager is resolved only on first use, either in observeEvents or in a click
     * handler.
     */
    private val boardingManager: BoardingStateManager by lazy {
        EasyDI.rootLocator.resolve(BoardingStateManager::class, null)
    }

    /**
     * Set to true only by the close button, so onBoardingShown can tell a close through the cross
     * apart from a pay click or an event-driven dismissal.
     */
    private var needIncreaseCounterOnClose = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ClientBleLayoutBoardingBottomsheetBinding.inflate(layoutInflater)
        _binding = binding
        // Collection does not begin until the lifecycle reaches STARTED.
        observeEvents()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // The typed getParcelable is used only above API 33 (TIRAMISU). On 33 and below, the
            // deprecated untyped call is used with a safe cast, which yields null instead of
            // throwing for a mismatched type.
            val settings: DetectionBoardingSettings? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_BOARDING_FRAGMENT, DetectionBoardingSettings::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_BOARDING_FRAGMENT) as? DetectionBoardingSettings
            }
            // With missing or unreadable settings, no content, theme or click listeners are set
            // up.
            settings?.let { s ->
                setUpViews(s)
                setUpTheme(s.theme)
                initClickListeners()
            }
        }
    }

    private fun setUpViews(fragmentArgs: DetectionBoardingSettings) {
        val binding = _binding ?: return
        with(binding) {
            // A null image passes null to load.
            clientBleBrdngDialogIv.load(fragmentArgs.image?.toProxyUrl())
            clientBleBrdngDialogTvTitle.text = fragmentArgs.title
            clientBleBrdngDialogTvSubtitle.text = fragmentArgs.subtitle
        }
    }

    private fun setUpTheme(theme: BleSdkConfig.SdkTheme?) {
        val binding = _binding ?: return
        with(binding) {
            with(SdkTypeface) {
                clientBleBrdngDialogTvTitle.typeface = semibold
                clientBleBrdngDialogTvSubtitle.typeface = semibold
                clientBleBrdngDialogBtn.typeface = semibold
            }
            // Any theme other than Dark, including null, gets the light background with black
            // text.
            val themeResources = when (theme) {
                BleSdkConfig.SdkTheme.Dark -> Pair(R.drawable.client_ble_bg_bottom_sheet_style, R.color.client_ble_white)
                else -> Pair(R.drawable.client_ble_bg_bottom_sheet_light_style, R.color.client_ble_black)
            }
            binding.root.setBackgroundResource(themeResources.first)
            binding.clientBleBrdngDialogTvTitle.setTextColor(ContextCompat.getColor(root.context, themeResources.second))
            binding.clientBleBrdngDialogTvSubtitle.setTextColor(ContextCompat.getColor(root.context, themeResources.second))

            // The close button's tint and background follow the same Dark-or-else split as the
            // sheet.
            val crossResources = when (theme) {
                BleSdkConfig.SdkTheme.Dark -> Pair(R.color.client_ble_cross_dark_color, R.drawable.client_ble_cross_dark_shape)
                else -> Pair(R.color.client_ble_cross_light_color, R.drawable.client_ble_cross_light_shape)
            }
            binding.clientBleBrdngDialogClose.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(root.context, crossResources.first))
            binding.clientBleBrdngDialogClose.setBackgroundResource(crossResources.second)
        }
    }

    private fun initClickListeners() {
        val binding = _binding ?: return
        with(binding) {
            clientBleBrdngDialogBtn.setOnClickListener(::onPayClick)
            clientBleBrdngDialogClose.setOnClickListener(::onCloseClick)
        }
    }

    /**
     * dismiss runs only after payScenarioTriggered returns. If the scope is cancelled first, the
     * sheet stays open, and the close flag stays false.
     */
    private fun onPayClick(@Suppress("UNUSED_PARAMETER") view: View) {
        lifecycleScope.launch {
            boardingManager.payScenarioTriggered()
            dismiss()
        }
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        needIncreaseCounterOnClose = true
        dismiss()
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts when it
            // returns, so events are not handled while the sheet is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                boardingManager.getEventFlow().collect { state ->
                    if (state.peekOrNull() is BoardingEvent.CloseBottomSheet) {
                        Log.d("DetectionBoardingSdk", "Close boarding Dialog because of background triggered")
                        state.process { dismiss() }
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        Log.d("DetectionBoardingSdk", "Boarding Dialog was dismissed!")
        // Rereads the settings with the same API-level split as onViewCreated.
        val settings: DetectionBoardingSettings? = arguments?.let {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_BOARDING_FRAGMENT, DetectionBoardingSettings::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_BOARDING_FRAGMENT) as? DetectionBoardingSettings
            }
        }
        // Without settings, nothing is reported to the manager.
        settings?.let { boardingManager.onBoardingShown(it, needIncreaseCounterOnClose) }
        super.onDismiss(dialog)
        // Finishing the activity closes the sheet's host on every dismissal, whichever path caused
        // it.
        activity?.finish()
    }
}

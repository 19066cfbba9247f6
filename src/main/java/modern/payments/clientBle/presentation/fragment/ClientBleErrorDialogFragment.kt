/*
 * Shows a transparent AlertDialog built from one DialogType read from its arguments, with an
 * image, title, subtitle and tinted button text taken from that type's resource ids. The button's
 * action depends on the type: it opens app or Bluetooth settings, ends the SDK, posts a result
 * asking the parent to open the card list, or simply dismisses. Cancelling the dialog ends the SDK
 * with an SPayState mapped from a matching SDK error. The binding is only assigned in
 * onCreateDialog, so setupView and the swipe delegate rely on that call coming first.
 */
package modern.payments.clientBle.presentation.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.api.BleSdkUnavailableError
import modern.payments.clientBle.api.mapper.toSPayState
import modern.payments.clientBle.databinding.ClientBleLayoutDialogBinding
import modern.payments.clientBle.presentation.util.extension.addArguments
import modern.payments.clientBle.presentation.util.extension.applyFonts
import modern.payments.clientBle.presentation.util.extension.closeSdk
import modern.payments.clientBle.presentation.view.SwipeToCloseDelegate

internal class ClientBleErrorDialogFragment : DialogFragment() {

    private lateinit var binding: ClientBleLayoutDialogBinding

    /**
     * The value is lazy and read from the arguments. It is null when the dialog was created
     * without getInstance or with another parcelable stored under DIALOG_ARG.
     */
    val dialogType: DialogType? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(DIALOG_ARG, DialogType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(DIALOG_ARG) as? DialogType
            }
        }
    }

    private var swipeToCloseDelegate: SwipeToCloseDelegate? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The back button can still cancel the dialog, which runs onCancel, while touches outside
        // the dialog are turned off further down.
        isCancelable = true

        binding = ClientBleLayoutDialogBinding.inflate(layoutInflater)

        // With no type, the views keep their layout defaults and the button gets no click
        // listener.
        dialogType?.let { setupView(binding, dialogType = it) }

        binding.applyFonts()

        // Swipe handling is handed to the delegate, which receives closeSdk as the action to run
        // when the user swipes.
        swipeToCloseDelegate = SwipeToCloseDelegate(
            fragment = this,
            rootView = binding.root,
            actionOnSwipe = ::closeSdk,
        )

        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
            .also {
                it.setCanceledOnTouchOutside(false)
                // The window background is made transparent, so only the inflated layout's own
                // background shows around the content.
                it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    private fun getDrawable(id: Int): Drawable? {
        return AppCompatResources.getDrawable(requireContext(), id)
    }

    private fun setupView(
        binding: ClientBleLayoutDialogBinding,
        dialogType: DialogType,
    ) {
        binding.apply {
            clientBleDialogIv.setImageDrawable(getDrawable(dialogType.imageId))
            clientBleDialogTvTitle.text = getString(dialogType.titleId)
            clientBleDialogTvSubtitle.text = getString(dialogType.subtitleId)
            clientBleDialogBtn.apply {
                backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    dialogType.buttonColor,
                )
                text = getString(dialogType.buttonId)
                setOnClickListener(::onActionClicked)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        closeSdk()
    }

    private fun onActionClicked(view: View?) {
        doAction()
    }

    private fun doAction() {
        // NotEnoughMoney closes nothing; it posts the card-list result and dismisses. Unauthorized
        // and a null type are not listed above, so they reach the else branch and only dismiss.
        when (dialogType) {
            is DialogType.NoPermissionBluetooth -> {
                openAppSettings()
            }

            is DialogType.EnableBluetooth -> {
                openBluetoothSettings()
            }

            is DialogType.TooOldBluetooth, is DialogType.ConnectToInternetError -> {
                closeSdk()
            }

            is DialogType.NoPermissionGeoposition -> {
                openAppSettings()
            }

            is DialogType.NotEnoughMoney -> {
                openCardList()
            }

            else -> dismiss()
        }
    }

    private fun openAppSettings() {
        // The package URI is built from the context's package name, so the system opens this app's
        // own details screen.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
            val uri = Uri.parse("package:${context?.packageName}")
            intent.data = uri
            startActivity(intent)
        }
        // dismiss does not trigger onCancel, so the SDK stays open while the user changes
        // settings.
        dismiss()
    }

    private fun closeSdk() {
        // Used as an expression, this when must cover every type plus null. Each case yields an
        // SDK error whose SPayState goes to the closeSdk extension. ConnectToInternetError also
        // passes its reason along. Both permission types map to PermissionsDeny, and a null type
        // becomes an Unexpected error.
        when (val dialogType = dialogType) {
            is DialogType.ConnectToInternetError -> {
                BleSdkError.NetworkRequiredForOffline(dialogType.reason)
            }

            DialogType.TooOldBluetooth -> {
                BleSdkUnavailableError.TooOldBluetooth()
            }

            DialogType.EnableBluetooth -> {
                BleSdkUnavailableError.BluetoothDisabled()
            }

            DialogType.NoPermissionBluetooth -> {
                BleSdkUnavailableError.PermissionsDeny()
            }

            DialogType.NoPermissionGeoposition -> {
                BleSdkUnavailableError.PermissionsDeny()
            }

            DialogType.NotEnoughMoney -> {
                BleSdkError.InsufficientFunds()
            }

            DialogType.Unauthorized -> {
                BleSdkError.BankUnauthorized()
            }

            null -> {
                BleSdkError.Unexpected(
                    Throwable(
                        "Close SDK from unknown error dyalog type",
                    ),
                )
            }
        }.toSPayState().also { closeSdk(it) }
    }

    private fun openBluetoothSettings() {
        Intent().apply {
            action = Settings.ACTION_BLUETOOTH_SETTINGS
            startActivity(this)
        }
        // As with the app settings case, the dialog is dismissed without ending the SDK.
        dismiss()
    }

    private fun openCardList() {
        // The true flag sits under DIALOG_RESULT_OPEN_CARD_LIST_RESULT. Whatever listens on this
        // key in the parent fragment manager decides how the card list is opened.
        parentFragmentManager.setFragmentResult(
            DIALOG_RESULT_OPEN_CARD_LIST_KEY,
            bundleOf(DIALOG_RESULT_OPEN_CARD_LIST_RESULT to true),
        )
        dismiss()
    }

    companion object {

        const val TAG = "ClientBleErrorDialogFragment"

        const val DIALOG_RESULT_OPEN_CARD_LIST_KEY = "DIALOG_RESULT_OPEN_CARD_LIST_KEY"
        const val DIALOG_RESULT_OPEN_CARD_LIST_RESULT =
            "DIALOG_RESULT_OPEN_CARD_LIST_ARG_RESULT"

        private const val DIALOG_ARG = "DIALOG_ARG"

        /**
         * The type is stored in the arguments so it survives recreation and is read back by
         * dialogType.
         */
        fun getInstance(dialogType: DialogType): ClientBleErrorDialogFragment {
            return ClientBleErrorDialogFragment().apply {
                addArguments(
                    DIALOG_ARG to dialogType,
                )
            }
        }
    }
}

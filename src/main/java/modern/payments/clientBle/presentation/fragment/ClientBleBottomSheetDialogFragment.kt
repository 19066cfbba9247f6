/*
 * Hosts a bottom sheet whose content is chosen by a parcelable StartFragment that newInstance
 * places in the arguments. When the view is created, it reads that value back. For
 * PaymentCardSelection, it synchronously places a ClientBlePaymentCardSelectionFragment carrying
 * the order sum into the sheet's container.
 */
package modern.payments.clientBle.presentation.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commitNow
import kotlinx.parcelize.Parcelize
import modern.payments.clientBle.R
import modern.payments.clientBle.presentation.base.BaseBottomSheetDialogFragment
import modern.payments.clientBle.presentation.util.extension.addArguments

internal class ClientBleBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.client_ble_layout_bottomsheet,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the arguments are missing or hold something other than a StartFragment, the result is
        // null and no child fragment is added.
        arguments?.let {
            // Newer API levels use the typed getParcelable overload. Older ones fall back to the
            // untyped call plus a safe cast.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_START_FRAGMENT, StartFragment::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_START_FRAGMENT) as? StartFragment
            }
        }?.let { initialFragment ->
            // Used as an expression so that the when stays exhaustive
            when (initialFragment) {
                is StartFragment.PaymentCardSelection -> {
                    // commitNow applies the replace before onViewCreated returns, rather than on a
                    // later frame.
                    childFragmentManager.commitNow {
                        val paymentCardSelection =
                            ClientBlePaymentCardSelectionFragment.newInstance(
                                orderSum = initialFragment.orderSum,
                            )

                        // This uses replace rather than add, so a second run of onViewCreated
                        // swaps out the fragment already in the container instead of stacking
                        // another one on it.
                        replace(
                            R.id.client_ble_cblb_fcv_container,
                            paymentCardSelection,
                        )
                    }
                }
            }::class
        }
    }

    /**
     * The interface is sealed, so the when in onViewCreated has to name every variant. A new
     * variant will not compile until it is handled there.
     */
    sealed interface StartFragment : Parcelable {
        @Parcelize
        data class PaymentCardSelection(
            val orderSum: Long?,
        ) : StartFragment
    }

    companion object {

        const val BOTTOM_SHEET_FRAGMENT = "ClientBleBottomSheetDialogFragment"

        private const val ARG_START_FRAGMENT = "ARG_START_FRAGMENT"

        fun newInstance(fragment: StartFragment) = ClientBleBottomSheetDialogFragment().apply {
            addArguments(ARG_START_FRAGMENT to fragment)
        }
    }
}

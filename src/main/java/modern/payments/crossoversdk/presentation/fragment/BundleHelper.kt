package modern.payments.crossoversdk.presentation.fragment

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.presentation.viewmodel.ProductDetailsSource

/**
 * Typed reads of the product details dialog's arguments, for the API levels where the untyped
 * getParcelable is deprecated. The keys are the ones ProductDetailsDialogFragment.newInstance
 * writes.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal object BundleHelper {

    private const val ARG_DATA = "ARG_DATA"
    private const val SOURCE = "SOURCE"

    fun getShortProduct(bundle: Bundle): ShortProduct? =
        bundle.getParcelable(ARG_DATA, ShortProduct::class.java)

    fun getSource(bundle: Bundle): ProductDetailsSource? =
        bundle.getParcelable(SOURCE, ProductDetailsSource::class.java)
}

/*
 * Supplies the payment screen's view model as a no-argument function. Each call builds a
 * ViewModelProvider scoped to the given fragment, with a factory that takes the instance from the
 * root EasyDI locator, narrowed by the qualifier when one is set.
 */
package modern.payments.clientBle.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.di.qualifier.Qualifier
import modern.payments.clientBle.presentation.viewModel.ClientBlePaymentViewModel

internal class ClientBlePaymentViewModelProvider(
    private val paymentFragment: Fragment,
    private val qualifier: Qualifier?
) : () -> ClientBlePaymentViewModel {

    override fun invoke(): ClientBlePaymentViewModel {
        // Factory that resolves the view model from the root EasyDI locator
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return (if (qualifier != null) {
                    EasyDI.rootLocator.resolve(ClientBlePaymentViewModel::class, qualifier)
                } else {
                    EasyDI.rootLocator.resolve(ClientBlePaymentViewModel::class, null)
                }) as T
            }
        }
        // The factory runs only when the fragment's ViewModelStore holds no instance yet. Later
        // calls return the stored one, so the locator is asked once per store.
        return ViewModelProvider(paymentFragment, factory).get(ClientBlePaymentViewModel::class.java)
    }
}

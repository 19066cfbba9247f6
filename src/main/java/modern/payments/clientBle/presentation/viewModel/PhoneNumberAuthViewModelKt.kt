@file:JvmName("PhoneNumberAuthViewModelKt")

package modern.payments.clientBle.presentation.viewModel

/**
 * Прослушиваемый редирект урл для тогоб чтобы webView сдк перехватил результат авторизации вместо редиректа в приямую.
 */
const val NMT_REDIRECT_URI = "bluepaysdk://payment"

/*
 * Holds the redirect URI sent as redirect_uri in every phone authorize request.
 */
@file:JvmName("PhoneNumberAuthViewModelKt")

package modern.payments.crossoversdk.presentation.viewmodel

const val NMT_REDIRECT_URI = "crossoversdk://payment"

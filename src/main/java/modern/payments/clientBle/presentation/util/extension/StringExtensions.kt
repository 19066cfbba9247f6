/*
 * Helpers that turn hosts and URLs into https URLs, paths or flat strings. Amount strings are
 * shown with the rouble sign, which both rouble ISO 4217 codes map to.
 */
package modern.payments.clientBle.presentation.util.extension

import android.content.Context
import java.net.URI
import modern.payments.clientBle.R
import modern.payments.clientBle.util.holder.StringHolder
import modern.payments.clientBle.util.holder.getText

internal fun String.toUrl(): String = "https://$this"

internal fun String.stripDomainUrl() = try {
    URI(this).path.orEmpty()
} catch (e: Exception) {
    substringAfter("//", this)
        .let { value -> value.substringAfter("/", value) }
        .let { value -> "/$value" }
}

internal fun String.fixUrlToPath() = replace("[./:]".toRegex(),"")

internal fun String.addNegativeSymbol(isNegative: Boolean): String =
    if (isNegative) "-$this" else this

/**
 * toLong throws on non-numeric input.
 */
internal fun String.getAmountText(context: Context): String =
    StringHolder(
        R.string.client_ble_sum,
        toLong().formatToStringAmount(),
        RUB_ISO_2.iso4217ToSymbol(),
    ).getText(context)

internal fun String.iso4217ToSymbol(): String = when (this) {
    RUB_ISO_1 -> RUB
    RUB_ISO_2 -> RUB
    else -> ""
}

private const val RUB = "₽"
private const val RUB_ISO_1 = "643"
private const val RUB_ISO_2 = "810"

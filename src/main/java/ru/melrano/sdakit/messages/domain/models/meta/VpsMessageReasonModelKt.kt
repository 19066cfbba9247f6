@file:JvmName("VpsMessageReasonModelKt")

package ru.melrano.sdakit.messages.domain.models.meta

import android.net.Uri

import androidx.annotation.Keep

import ru.melrano.sdakit.messages.domain.models.meta.VpsMessageReasonModel.Companion.NAME_PARAM
import ru.melrano.sdakit.messages.domain.models.meta.VpsMessageReasonModel.Companion.TYPE_PARAM

/**
 * Содержит подготовленную to VPS информацию о источнике запроса.
 */
@Keep
public fun Uri.getVpsMessageReason(
    defaultType: ReasonType = ReasonType.DEEPLINK
): VpsMessageReasonModel = VpsMessageReasonModel(
    type = getQueryParameter(TYPE_PARAM).findReasonType(defaultType),
    name = getQueryParameter(NAME_PARAM).orEmpty()
)

/**
 * Если текущий url содержит параметры с Reason, то они будут заменены на данные
 * из [VpsMessageReasonModel].
 */
public fun String.replaceReasonInUrl(reason: VpsMessageReasonModel): String {
    val uri = Uri.parse(this)
    return uri.rebuildUriWithReason(reason).toString()
}

private fun Uri.rebuildUriWithReason(
    reason: VpsMessageReasonModel
): Uri {
    // Get a list of all query parameter keys excluding the reason type and name parameters
    val queryParams = queryParameterNames.filterNot {
        // Existing reason keys are always dropped, so an UNKNOWN type or an empty name removes
        // them from the URL.
        it == TYPE_PARAM || it == NAME_PARAM
    }.associateWith {
        // Only the first value of a repeated key survives.
        getQueryParameter(it)
    }.toMutableMap()

    // Add or update the reason type and name parameters
    if (reason.type != ReasonType.UNKNOWN) {
        queryParams[TYPE_PARAM] = reason.type.typeName
    }
    if (reason.name.isNotEmpty()) {
        queryParams[NAME_PARAM] = reason.name
    }

    // Build a new URI with the updated parameters
    val newUriBuilder = buildUpon()
    // Without clearing, the appended parameters would duplicate the old ones.
    newUriBuilder.clearQuery()

    // The other keys keep their order, and the reason keys come after them.
    queryParams.forEach { (key, value) ->
        newUriBuilder.appendQueryParameter(key, value)
    }

    return newUriBuilder.build()
}

private fun String?.findReasonType(defaultType: ReasonType): ReasonType {
    return this?.let {
        // A null or unmatched value falls back to defaultType.
        ReasonType.values().find { it.typeName == this } ?: defaultType
    } ?: defaultType
}

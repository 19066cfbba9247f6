/*
 * Describes where a request came from as a ReasonType plus an optional name, and can turn itself
 * into a JSON string; the companion's empty() value, UNKNOWN with an empty name, is what
 * isNotEmpty compares against.
 */
package ru.melrano.sdakit.messages.domain.models.meta

import androidx.annotation.Keep

import org.json.JSONObject

@Keep
public data class VpsMessageReasonModel(
    val type: ReasonType,
    val name: String = ""
) {

    /**
     * Uses data class equality, so a name that is not empty or a type other than UNKNOWN makes
     * this true.
     */
    public val isNotEmpty: Boolean
        get() = this != Companion.empty()

    public fun toJsonString(): String? {
        val json = JSONObject().apply {
            put("sourceType", type.typeName)
            if (name.isNotEmpty()) {
                put("sourceName", name)
            }
        }
        return if (json.length() != 0) json.toString() else null
    }

    public companion object {

        /**
         * Short query keys that the Uri helpers read and rewrite, separate from the JSON keys
         * sourceType and sourceName.
         */
        public const val TYPE_PARAM: String = "sT"

        public const val NAME_PARAM: String = "sN"

        @JvmStatic
        public fun empty(): VpsMessageReasonModel {
            return VpsMessageReasonModel(ReasonType.UNKNOWN, "")
        }
    }
}

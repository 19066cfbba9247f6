/*
 * Holds a web link plus optional settings; toOpenInType converts any given string through
 * SIDOpenInType.from.
 */
package sid.sdk.global.models

class LinkInformation(
    val webLink: String,
    val clientId: String? = null,
    val partnerColorInt: Int? = null,
    val openIn: String? = null,
) {

    fun toOpenInType(openIn:String):SIDOpenInType{
        return openIn.let { SIDOpenInType.from(it) }
    }
}

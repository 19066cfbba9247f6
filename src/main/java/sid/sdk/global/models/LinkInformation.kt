package sid.sdk.global.models

import org.koin.generated.DefaultKy.eIIIIl1IIIIII1IIIII
import org.koin.generated.DefaultKy.elll1lllllI1lllll

/**
 * toOpenInType reads its argument, not the openIn property it shadows.
 */
class LinkInformation(
    val webLink: String,
    val clientId: String? = null,
    val partnerColorInt: Int? = null,
    val openIn: String? = null,
) {

    fun toOpenInType(openIn:String):elll1lllllI1lllll{
        return openIn.let { eIIIIl1IIIIII1IIIII.do_(it) }
    }
}

package sid.sdk.elk

import androidx.lifecycle.A_2
import me.t_2
import sid.sdk.global.models.SIDPreferencesELK

internal fun gATLink(owner: A_2, link: (String) -> Unit) {}
internal fun isisis(): String? = null
internal fun pproperty() = t_2.c(SIDPreferencesELK())

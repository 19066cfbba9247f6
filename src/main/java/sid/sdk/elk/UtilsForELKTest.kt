/*
 * Declares internal helpers: gATLink ignores its arguments, isisis returns null, and pproperty
 * returns t_2.c.
 */
package sid.sdk.elk

import androidx.lifecycle.LifecycleOwner
import me.t_2
import sid.sdk.global.models.SIDPreferencesELK

internal fun gATLink(owner: LifecycleOwner, link: (String) -> Unit) {}
internal fun isisis(): String? = null
internal fun pproperty() = t_2.c(SIDPreferencesELK())

package ru.melrano.sdakit.earcons.domain

import androidx.annotation.Keep

/**
 * Reports the moments that an earcon marks.
 */
@Keep
interface EarconEventDispatcher {

    fun dispatch(event: EarconEvent)
}

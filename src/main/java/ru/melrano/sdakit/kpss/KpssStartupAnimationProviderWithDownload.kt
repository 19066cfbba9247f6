/*
 * Supplies a named animation as an Observable stream, taking an immediately flag with each
 * request.
 */
package ru.melrano.sdakit.kpss

import androidx.annotation.Keep
import io.reactivex.Observable

@Keep
interface KpssStartupAnimationProviderWithDownload {

    fun getAnimation(name: String, immediately: Boolean): Observable<KpssAnimation>
}

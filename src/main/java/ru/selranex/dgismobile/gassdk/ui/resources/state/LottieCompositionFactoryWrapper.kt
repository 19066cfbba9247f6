/*
 * Suspending loader mapping a raw resource id to an id-composition pair, or null.
 */
package ru.selranex.dgismobile.gassdk.ui.resources.state

import android.content.Context
import com.airbnb.lottie.LottieComposition

interface LottieCompositionFactoryWrapper {
    suspend fun loadComposition(context: Context, rawRes: Int) : Pair<Int, LottieComposition>?
}

/*
 * Loads a Lottie composition synchronously from a raw resource and pairs it with the requested id,
 * returning null when the load yields no composition.
 */
package ru.selranex.dgismobile.gassdk.ui.resources.state

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

class LottieCompositionFactoryWrapperImpl : LottieCompositionFactoryWrapper {
    override suspend fun loadComposition(context: Context, rawRes: Int): Pair<Int, LottieComposition>? {
        return LottieCompositionFactory.fromRawResSync(context, rawRes).value?.let { rawRes to it }
    }
}

/*
 * Starts the background video from each emitted flag and file, then hides the loading overlay.
 */
package modern.payments.clientBle.presentation.fragment

import android.view.View
import java.io.File
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class VideoCollector<T>(
    private val fragment: ClientBlePaymentFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) = with(fragment.binding) {
        // first is the Boolean flag and second the File; startVideo takes them in reverse order.
        val emission = value as Pair<Boolean, File>

        clientBleCbfpmVideoBg.startVideo(emission.second, emission.first)
        clientBleCbfpmIncludeLoading.root.visibility = View.GONE
    }
}

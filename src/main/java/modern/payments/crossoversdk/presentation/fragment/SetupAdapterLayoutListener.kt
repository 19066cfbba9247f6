/*
 * Waits for a layout pass, then adds side paddings to the recycler and attaches the fragment's
 * snap helper to it, removing itself first so the setup runs once per registration.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import modern.payments.crossoversdk.presentation.util.addSidePaddings

internal class SetupAdapterLayoutListener(
    private val recyclerView: RecyclerView,
    private val fragment: COCatalogFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Detaching on the first call keeps later layout passes from repeating the padding and
        // snap setup.
        view.removeOnLayoutChangeListener(this)

        recyclerView.addSidePaddings()
        fragment.linearSnapHelper.attachToRecyclerView(recyclerView)
    }
}

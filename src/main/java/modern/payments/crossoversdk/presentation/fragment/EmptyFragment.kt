/*
 * Fragment whose view is only the inflated empty layout, with a TAG constant and factory for
 * callers that add it by tag.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import modern.payments.crossoversdk.databinding.CoFragmentEmptyBinding

internal class EmptyFragment: Fragment() {

    companion object {
        const val TAG = "EmptyFragment"

        fun newInstance() = EmptyFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root comes back unattached for the fragment
        // manager to add.
        return CoFragmentEmptyBinding.inflate(layoutInflater).root
    }
}

/*
 * Base for order status screens that swaps an action button for a loading view while the shared
 * OrderStatusViewModel reports progress. Subclasses supply both views, and exactly one of them is
 * visible at a time.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status

import android.os.Bundle
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.common.analytics.statuses.AnalyticStatusManager
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinComponent

abstract class StatusBaseFragment : Fragment(), GasSdkKoinComponent {

    // The view model is owned by the parent fragment and shared between status screens
    protected val viewModel by lazyNotThreadSafe { requireParentFragment().getViewModel<OrderStatusViewModel>() }
    protected val analyticStatusManager by inject<AnalyticStatusManager>()

    /**
     * Subclasses must return views from the current view hierarchy, ready by the time
     * onViewCreated runs.
     */
    abstract val loadingView: View
    abstract val buttonView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so a dead
        // view is never touched.
        viewModel.progress.observe(viewLifecycleOwner) { inProgress ->
            if (inProgress) {
                buttonView.isGone = true
                loadingView.isVisible = true
            } else {
                buttonView.isVisible = true
                loadingView.isGone = true
            }
        }
    }
}

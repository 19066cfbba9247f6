/*
 * Base fragment that owns a view binding, a back-press callback and at most one tracked snackbar.
 * onCreateView stores the binding, registers a callback routed to onBackClicked and starts
 * observing. onViewCreated then runs the view, font and click-listener hooks, and onDestroyView
 * removes the callback and drops the binding.
 */
package modern.payments.crossoversdk.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import modern.payments.crossoversdk.presentation.util.ViewBindingNotCreatedYet
import modern.payments.crossoversdk.util.extension.addOnBackPressedCallback

abstract class BaseFragment<B : ViewBinding> : Fragment() {

    private var _binding: B? = null
    /**
     * Valid only between onCreateView and onDestroyView; at any other time it throws
     * ViewBindingNotCreatedYet.
     */
    val binding: B get() = _binding ?: throw ViewBindingNotCreatedYet()

    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Defaults to no title, a navigation icon and no orders button; subclasses can override it,
     * and the type allows null.
     */
    open val appBarSettings: DefaultAppBarSettings? = DefaultAppBarSettings()
    var snackbar: Snackbar? = null

    open fun setUpViews() {}
    abstract fun getViewBinding(): B
    abstract fun setUpFonts()
    open fun initClickListeners() {}
    open fun observeViewModel() {}
    open fun onBackClicked() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = getViewBinding()
        val view = binding.root

        backPressedCallback = addOnBackPressedCallback {
            onBackClicked()
        }
        observeViewModel()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
        setUpFonts()
        initClickListeners()
    }

    override fun onDestroyView() {
        backPressedCallback?.remove()
        _binding = null
        super.onDestroyView()
    }

    fun showSnackbar(anchorView: View, text: String) {
        // Dismisses the previous snackbar first, so only the newest one is tracked and shown.
        snackbar?.dismiss()
        snackbar = anchorView.showSwipeableSnackbar(text)
    }

}

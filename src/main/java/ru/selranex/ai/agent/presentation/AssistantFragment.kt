package ru.selranex.ai.agent.presentation

import ru.tordabex.mobile.core.assistantb2c.sdk.assistantlib.AssistantLibInstance
import ru.tordabex.mobile.core.assistantb2c.sdk.assistantstate.AssistantLibState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.tordabex.mobile.core.assistantb2c.sdk.assistantui.AssistantScreen
import java.lang.ref.WeakReference
import ru.tordabex.mobile.core.assistantb2c.presentation.launcher.AssistantLauncherResult
import ru.selranex.logging.Log

class AssistantFragment : Fragment() {
    /**
     * Held weakly so the fragment never keeps the library alive; once the instance is collected,
     * onCreateView closes the screen instead of showing it.
     */
    private var libInstanceRef: WeakReference<AssistantLibInstance>? = null
    internal var onFinishCallback: (() -> Unit)? = null

    companion object {
        private const val TAG = "Grym/AI/AssistantFragment"

        fun newInstance(
            libInstance: AssistantLibInstance,
            onFinish: () -> Unit
        ): AssistantFragment {
            // Both fields are set only on this object and not in arguments, so a fragment the
            // system recreates starts with them null and onCreateView closes it.
            val fragment = AssistantFragment()
            fragment.libInstanceRef = WeakReference(libInstance)
            fragment.onFinishCallback = onFinish
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(TAG, "onCreateView")

        val libInstance = libInstanceRef?.get()
        // A collected instance and a non-Ready state are handled alike: the finish callback fires
        // and a bare View is returned, since onCreateView must not return null.
        if (libInstance == null || libInstance.stateHolder.state() != AssistantLibState.Ready) {
            Log.e(TAG, "libInstance is null or not initialized")
            onFinishCallback?.invoke()
            return View(requireContext()) // Возвращаем пустой View, который сразу закроется
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // Keyed on the fragment so recomposition keeps one lambda; it reads
                // onFinishCallback when called, so after onDestroy it does nothing.
                val onFinishHandler = remember(this@AssistantFragment) {
                    { result: AssistantLauncherResult ->
                        Log.d(TAG, "AssistantScreen onFinish called")
                        onFinishCallback?.invoke()
                        Unit
                    }
                }

                // Вызываем наш Composable, передавая ему нужные зависимости.
                AssistantScreen(
                    libInstance = libInstance,
                    onFinish = onFinishHandler,
                    null,
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        libInstanceRef?.clear()
        libInstanceRef = null
        // Cleared with the fragment, not its view, so a view recreated from the back stack still
        // closes the screen, and a late finish after destroy cannot reach the caller.
        onFinishCallback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView")
    }
}

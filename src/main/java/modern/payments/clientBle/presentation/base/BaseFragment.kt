package modern.payments.clientBle.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.presentation.util.exception.ViewBindingNotCreatedYet
import modern.payments.clientBle.presentation.util.extension.addOnBackPressedCallback
import modern.payments.clientBle.presentation.view.SwipeToCloseDelegate

/**
 * Базовый класс для всех Fragment в ClientBleApi.
 *
 * Предоставляет общую логику для работы с ViewBinding, DI (Dependency Injection),
 * обработкой событий и т.п.
 *
 * Параметры дженерика:
 * @param B Тип ViewBinding, используемый во фрагменте
 */
abstract class BaseFragment<B : ViewBinding> : Fragment() {
    /**
     * This is null outside the view lifecycle. `binding` throws ViewBindingNotCreatedYet before
     * onCreateView and after onDestroyView.
     */
    private var _binding: B? = null
    val binding get() = _binding ?: throw ViewBindingNotCreatedYet()
    var snackbar: Snackbar? = null
    private var swipeToCloseDelegate: SwipeToCloseDelegate? = null


    /**
     * This is read once in onViewCreated, so changing it later has no effect.
     */
    abstract val needSwipe: Boolean

    abstract fun onBackClicked()

    /**
     * ViewBinding для фрагмента.
     * Всегда должен быть переопределён в дочерних классах.
     */
    open val viewBinding: B?
        get() = null

    /**
     * Метод, вызываемый в onViewCreated и предназначенный для настройки параметров вью
     *  (например, для задания шрифта и размера шрифта)
     *
     * Переопределить в дочернем классе и не забывать вызывать super.setUpViews()
     */
    open fun setUpViews() {}

    /**
     * Дополнительная настройка шрифтов в UI компонентах
     * Переопределить в дочернем классе и не забывать вызывать super.setUpFonts()
     */
    open fun setUpFonts() {}

    open fun initClickListeners() {}
    open fun initFragmentResultListeners() {}

    open fun onSwipe() {
        onBackClicked()
    }

    /**
     * Метод, вызываемый в onCreateView для подписки на состояние.
     *
     * Переопределить в дочернем классе и не забывать вызывать super.observeState()
     */
    open fun observeState() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = viewBinding
        val root = binding.root
        // Without DI, observeState is skipped here and setup is skipped in onViewCreated. The back
        // callback and the swipe delegate are still attached.
        if (!EasyDI.isInitialized()) {
            // Если sdk не инициализирован, то завершаем активность.
            requireActivity().finish()
            // Возвращаем root, хоть и пустой.
            return root
        }

        observeState()
        return root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so no view references outlive the view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addOnBackPressedCallback { onBackClicked() }
        if (needSwipe) {
            swipeToCloseDelegate = SwipeToCloseDelegate(
                this,
                binding.root,
                ::onSwipe
            )
        }
        // This uses the same DI check as onCreateView, so setup never runs for an activity that is
        // finishing.
        if (EasyDI.isInitialized()) {
            setUpFonts()
            setUpViews()
            initClickListeners()
            initFragmentResultListeners()
        }
    }


    /**
     * Для показа самописного снека.
     */
    fun showSnackbar(anchorView: View, text: String) {
        // The previous snackbar is dismissed first, so this fragment holds at most one.
        snackbar?.dismiss()
        snackbar = anchorView.showSwipeableSnackbar(text)
    }
}

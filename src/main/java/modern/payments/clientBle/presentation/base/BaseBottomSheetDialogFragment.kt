package modern.payments.clientBle.presentation.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import modern.payments.clientBle.R
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

/**
 * Базовый класс для BottomSheetDialogFragment.
 * Каждая шторка ClientBle должна наследоваться от этого класса, чтобы соблюдать
 * Material Styling контракт для BottomSheetDialogFragment.
 * Также здесь убираем системные отступы у шторки.
 */
internal open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate because onCreateDialog reads `theme`. A theme set after the
        // dialog is built would not apply to it.
        setStyle(STYLE_NORMAL, R.style.ClientBleBaseBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {

            @SuppressLint("RestrictedApi")
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()

                // This runs after super.onAttachedToWindow(). A null window is skipped.
                window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

                val bottomSheet = findViewById<View>(R.id.container)
                bottomSheet?.fitsSystemWindows = false
                // The listener zeroes only the bottom padding on every insets pass. The insets are
                // returned unchanged, so the sheet still reaches the bottom edge.
                bottomSheet?.let { View ->
                    // Работаем с системными отступами и отрисовываем на всю высоту экрана,
                    // регулируя offset нижней границы отрисовки
                    ViewCompat.setOnApplyWindowInsetsListener(View) { v, insets ->
                        // Работаем только в нижней границе вью
                        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, 0)
                        insets
                    }
                }

                // The m_sheet view gets the same fitsSystemWindows override. If the view is
                // absent, nothing happens.
                val mBottomSheet = findViewById<View>(R.id.m_sheet)
                mBottomSheet?.fitsSystemWindows = false
            }
        }
    }
}

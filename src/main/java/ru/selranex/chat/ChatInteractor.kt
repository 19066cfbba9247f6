/*
 * Shows a chat fragment over the activity content and removes it again, reporting each to native
 * code through openHandle and closeHandle. The activity comes once from the native getActivity at
 * construction and is kept only if it is a GrymMobileActivity. The fragment field is set by open
 * and cleared by close. While open, a back press goes to the fragment first and closes the chat if
 * the fragment does not consume it.
 */
package ru.selranex.chat

import android.app.Activity
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import java.util.concurrent.FutureTask
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.dgismobile.OutsideClickHandler
import ru.selranex.logging.Log

/**
 * Интерактор для управления чат-фрагментом
 */
class ChatInteractor(@Volatile private var nativePtr: Long) :
    OutsideClickHandler {

    // Ссылка на активити
    private var activity: GrymMobileActivity? = getActivity() as? GrymMobileActivity

    private var fragment: ChatFragment? = null

    /**
     * Обработка кнопки "назад"
     */
    private fun backHandle(): Boolean {
        val activity = activity ?: return false
        val fragment = fragment ?: return false

        // runOnUiThread runs the task at once when already on the UI thread, so get() below does
        // not deadlock there; from another thread it blocks until backPressed returns.
        val backHandleFuture = FutureTask { fragment.backPressed() }
        activity.runOnUiThread(backHandleFuture)
        return try {
            // Если чат не обработал кнопку "назад", закрываем его
            if (!backHandleFuture.get()) {
                close()
            }
            true
        } catch (e: Exception) {
            Log.e("Grym/ChatInteractor", "Error in backHandle: $e")
            false
        }
    }

    /**
     * Закрытие чата
     */
    fun close() {
        // closeHandle is called even when activity or fragment is null, so native hears about
        // every close.
        closeHandle(nativePtr)
        val activity = activity ?: return
        val fragment = fragment ?: return

        // Удаляем фрагмент
        activity.removeFragment(fragment)
        activity.unregisterOutsideClickHandler(this)

        // Если состояние фрагментного менеджера не сохранено,
        // снимаем фрагмент со стека вместе с его записью
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.popBackStack(FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        this.fragment = null
    }

    /**
     * Обработка клика вне чата
     */
    override fun handleOutsideClick(isBackPress: Boolean): Boolean {
        return if (isBackPress) {
            backHandle()
        } else {
            // Clicks outside the chat that are not back presses are reported as handled without
            // closing it.
            true
        }
    }

    /**
     * Открытие чата с указанным URL
     */
    fun open(url: String, initialData: String, userAgent: String) {
        val activity = activity  ?: return
        // Запускаем на главном потоке
        activity.runOnUiThread {
            try {
                // Если фрагмент уже существует, не создаем новый
                if (activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
                    Log.e("Grym/ChatInteractor", "Fragment already exist")
                    return@runOnUiThread
                }

                val fragment = ChatFragment(WeakReference(this), url, initialData, userAgent).also {
                    this.fragment = it
                }

                val fragmentManager = activity.supportFragmentManager

                // The same FRAGMENT_TAG is used as the back-stack name, which is what close pops
                // inclusively.
                fragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment, FRAGMENT_TAG)
                    .addToBackStack(FRAGMENT_TAG)
                    .commit()

                activity.registerOutsideClickHandler(this)
                activity.addFragment(fragment)

                // Native is notified only after the commit and registrations succeeded; any
                // throwable before it skips openHandle.
                openHandle(nativePtr)
            } catch (e: Throwable) {
                Log.e("Grym/ChatInteractor", "Exception in open: ", e)
            }
        }
    }

    private external fun getActivity(): Activity?
    private external fun closeHandle(nativePtr: Long)
    private external fun openHandle(nativePtr: Long)

    companion object {
        private const val TAG = "Grym/ChatInteractor"
        private const val FRAGMENT_TAG = "WEB_CHAT_FRAGMENT"
    }
}

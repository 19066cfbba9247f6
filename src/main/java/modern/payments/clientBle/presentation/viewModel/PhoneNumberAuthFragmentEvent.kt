package modern.payments.clientBle.presentation.viewModel

import android.net.Uri

import androidx.fragment.app.FragmentActivity

/**
 * События, определяющие поведение webView окна авторизации по номеру телефона.
 */
internal sealed interface PhoneNumberAuthFragmentEvent {

    /**
     * Событие на открытие webView окна авторизации.
     */
    data class OnStartAuth(val activity: FragmentActivity, val phoneNumber: String) : PhoneNumberAuthFragmentEvent

    /**
     * Событие на загрузку url в webView.
     */
    data class OnUrlLoaded(val url: Uri) : PhoneNumberAuthFragmentEvent

    /**
     * Событие, уведомляющее о том что окно webView авторизации отпало от приложения и невозможно вернуться обратно.
     */
    data class OnConnectionLost(val activity: FragmentActivity?, val reason: String) : PhoneNumberAuthFragmentEvent

    /**
     * Обработка результата авторизации в webView. В зависимости от результата вызывается одна из функций.
     * Если авторизоваться не удалось, то будет вызван callback ошибки.
     */
    data class OnProcessAuthSdk(val url: Uri? = null, val activity: FragmentActivity) : PhoneNumberAuthFragmentEvent

    /**
     * Возврат к шагу ввода номера телефона.
     */
    data class OnBack(val activity: FragmentActivity) : PhoneNumberAuthFragmentEvent
}

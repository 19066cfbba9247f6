package modern.payments.clientBle.presentation.reducer

import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.api.SPayState
import modern.payments.clientBle.domain.model.response.SessionIdModel
import modern.payments.clientBle.presentation.fragment.action.PaymentModeAction
import modern.payments.clientBle.presentation.fragment.state.PaymentModeState
import modern.payments.clientBle.presentation.viewModel.PaymentModeEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The payment screen's rules: bank sign-in is launched by an event, a card step without a card
 * is a NoCard error, and closing keeps the screen's state while the result leaves as an event.
 */
class PaymentModeReducerTest {

    private val reducer = ClientBlePaymentModeReducer()

    @Test
    fun bankAuthCardAndCloseRules() {
        val session = SessionIdModel("st", "sid", "cid", "cidPhone", "n", "S256", "ch", "openid", null)
        val (authState, authEvent) = reducer.reduce(PaymentModeState.Unit, PaymentModeAction.StartBankAuth(session))
        assertSame(PaymentModeState.Unit, authState)
        assertSame(PaymentModeEvent.LaunchAuth, authEvent)

        val (noCard, _) = reducer.reduce(PaymentModeState.Unit, PaymentModeAction.CardSelected(null, false, false))
        assertTrue((noCard as PaymentModeState.Error.SimpleError).throwable is BleSdkError.NoCard)

        val started = PaymentModeState.Content.PaymentStarted
        val (closed, closeEvent) = reducer.reduce(started, PaymentModeAction.CloseSdk(SPayState.Cancel))
        assertSame(started, closed)
        assertEquals(PaymentModeEvent.CloseSdk(SPayState.Cancel), closeEvent)
    }
}

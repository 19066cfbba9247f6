package modern.payments.crossoversdk.data

import androidx.fragment.app.FragmentActivity
import modern.payments.crossoversdk.data.network.model.response.AuthResponse
import modern.payments.crossoversdk.domain.model.AuthStage

/**
 * Авторизация пользователя в SDK: через банк (приложение или веб) или по refresh-токену
 */
interface AuthService {

    sealed interface AuthMethod {
        data object BankAuth : AuthMethod
        data object Refresh : AuthMethod
    }

    suspend fun auth(authMethod: AuthMethod, authStage: AuthStage, activity: FragmentActivity): Result<AuthResponse>
}

package modern.payments.clientBle.domain.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Платежный токен карты: поля полезной нагрузки токена и сам токен целиком
 */
@Parcelize
data class PaymentToken(
    val sub: String? = null,
    val atc: Int? = null,
    val token: String = "",
    val paymentToken: String = "",
) : Parcelable

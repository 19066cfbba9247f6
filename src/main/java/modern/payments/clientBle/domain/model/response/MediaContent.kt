package modern.payments.clientBle.domain.model.response

/**
 * Адреса медиафайлов SDK (видео экранов и картинка онбординга)
 */
data class MediaContent(
    val errorUrl: String,
    val terminalUrl: String,
    val successUrl: String,
    val paymentUrl: String,
    val boardingUrl: String,
)

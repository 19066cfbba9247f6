package modern.payments.clientBle.domain.model.response

/**
 * Тексты SDK, приходящие в удаленной конфигурации
 */
data class StaticStrings(
    val npmLinkText: String? = null,
)

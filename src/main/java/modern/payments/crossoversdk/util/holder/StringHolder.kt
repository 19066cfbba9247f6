package modern.payments.crossoversdk.util.holder

/**
 * Внутренний класс-обертка для хранения текстовых данных.
 * Необходим для обеспечения обработки двух вариантов - для Resource и для CharSequence.
 * Обработка происходит в методе getText в фасаде.
 */
sealed interface StringHolder {
    /**
     * Args may themselves be StringHolder values; getText resolves them to text before formatting.
     */
    data class Resource(val resId: Int, val args: List<Any> = listOf()) : StringHolder
    data class Text(val text: CharSequence) : StringHolder
}

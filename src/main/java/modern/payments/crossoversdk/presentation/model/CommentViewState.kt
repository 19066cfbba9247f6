package modern.payments.crossoversdk.presentation.model

/**
 * Комментарий к заказу и признак, показывать ли поле комментария
 */
data class CommentViewState(
    val text: String = "",
    val showComment: Boolean = false,
)

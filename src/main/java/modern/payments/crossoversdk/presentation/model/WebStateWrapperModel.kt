/*
 * Holds a web state string with an optional session id, which stays null unless given.
 */
package modern.payments.crossoversdk.presentation.model

data class WebStateWrapperModel(
    val state: String,
    val sessionId: String? = null
)

package ru.melrano.sdakit.messages.domain.interactors.cards

import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.messages.di.CardParser
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.cards.CardModel

/**
 * Implementation of [RawCardFactory] interface that creates a [CardModel] from a JSON object representing a card.
 *
 * @param externalCardMapping The map of card types to their parsers, provided by external modules.
 * @param loggerFactory The factory for creating loggers.
 *
 * @property cardParsersByType The map of card types to their parsers.
 * @property logger The logger for logging information.
 *
 * @constructor Creates a new instance of the [RawCardFactoryImpl] class.
 *
 * @see [RawCardFactory]
 *
 * @see [CardModel]
 * @see [CardParser]
 * @see [LocalLogger]
 * @see [LoggerFactory]
 * @see [RawCardFactoryImpl.CardParserNotFoundException]
 * @see [RawCardFactoryImpl.CardTypeNotFoundException]
 */
class RawCardFactoryImpl @Inject constructor(
    cardMapping: @JvmSuppressWildcards Map<String, CardParser>,
    externalCardMapping: @JvmSuppressWildcards Set<Pair<String, CardParser>>,
    loggerFactory: LoggerFactory,
) : RawCardFactory {

    private val logger: LocalLogger = loggerFactory.get("RawCardFactoryImpl")
    /**
     * On a duplicate type the right operand wins, so cardMapping overrides an external parser.
     * Among external pairs sharing a type, the last one iterated wins.
     */
    private val cardParsersByType = externalCardMapping.toMap() + cardMapping

    override fun parseCard(card: JSONObject, appInfo: AppInfo?, onError: (Throwable, JSONObject) -> Unit): CardModel? {
        return try {
            // A missing "type" key and an empty value both become "", which is reported as
            // CardTypeNotFoundException.
            val type = card.optString("type", "")
            val model = if (type != "") {
                val cardParser = cardParsersByType[type]
                if (cardParser != null) {
                    cardParser.parse(card, appInfo)
                } else {
                    // For an unknown type, onError gets the shared singleton and null is returned
                    // instead of throwing.
                    onError.invoke(CardParserNotFoundException, card)
                    null
                }
            } else {
                onError.invoke(CardTypeNotFoundException, card)
                null
            }
            model
        } catch (e: JSONException) {
            val message = "Parsing card, but exception occurred: $e"
            logger.logInternals.sendError(message, e)
            val logInternals = logger.logInternals
            val tag = logger.tag
            // Writes to the core logger only when logging is always on
            if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                logInternals.coreLogger.e(logInternals.prepareTag(tag), message, e)
                logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
            }
            onError.invoke(e, card)
            null
        }
    }

    /**
     * These are singletons, so callers can match them by identity. Each stack trace is captured
     * once, when the object is first used.
     */
    object CardParserNotFoundException : Throwable("type not matched")
    object CardTypeNotFoundException : Throwable("type not found")
}

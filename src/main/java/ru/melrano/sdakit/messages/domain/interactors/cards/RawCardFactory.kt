package ru.melrano.sdakit.messages.domain.interactors.cards

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.cards.CardModel

/**
 * A null result means the card was not turned into a model, and the reason is passed to onError
 * along with the same JSON object.
 */
internal interface RawCardFactory {

    /**
     * Creates a [CardModel] from a JSON object representing a card.
     *
     * @param card The JSON object representing the card.
     * @param appInfo Optional app info to pass to the card parser.
     * @param onError A callback function to handle errors during card creation.
     * @return The [CardModel] created from the JSON object, or null if the card cannot be parsed.
     */
    fun parseCard(card: JSONObject, appInfo: AppInfo? = null, onError: (Throwable, JSONObject) -> Unit = { _, _ -> }): CardModel?

}

package ru.melrano.sdakit.messages.di

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.cards.CardModel

/**
 * Turns the JSON of one card type into its model; registered by card type.
 */
fun interface CardParser {
    fun parse(card: JSONObject, appInfo: AppInfo?): CardModel
}

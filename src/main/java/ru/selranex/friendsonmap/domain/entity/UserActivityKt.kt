/*
 * Converts UserActivityTransition to JSON with Gson, and parses it back from either a compact
 * "transition-activity" string or JSON.
 */
package ru.selranex.friendsonmap.domain.entity

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import kotlin.text.Regex

import ru.selranex.logging.Log

/**
 * The output is a JSON object, so parsing it back takes the JSON branch.
 */
fun UserActivityTransition.toJsonString(): String{
    return Gson().toJson(this)
}

/**
 * Blank input gives null. For example, "enter-walking" gives transitionType "enter" and activity
 * "walking" with startTime 0.
 */
fun String.toUserActivityTransition(): UserActivityTransition?{
    val trimmed = this.trim()
    if (trimmed.isEmpty()) return null

    // Компактный формат: "<тип перехода>-<тип активности>"
    if (trimmed.matches(Regex("^[A-Za-z_]+-[A-Za-z_]+$"))) {
        val parts = trimmed.split('-')
        if (parts.size == 2) {
            val activityTypeStr = parts[1]
            val transType = parts[0]
            // The compact format carries no start time, so it is set to 0.
            return UserActivityTransition(transType, UserActivity(activityTypeStr, 0L))
        }
    }

    // Иначе пробуем JSON-парсинг
    return try {
        // Reached only for non-compact input. JsonSyntaxException and IllegalStateException give null.
        Gson().fromJson(trimmed, UserActivityTransition::class.java)
    } catch (e: JsonSyntaxException) {
        Log.w("UserActivity", "Parse user activity string failed", e)
        null
    } catch (e: IllegalStateException) {
        Log.w("UserActivity", "Parse user activity string failed", e)
        null
    }
}

package ru.selranex.friendsonmap.domain.entity

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import ru.selranex.logging.Log

fun ServerTimestamp.toJson() :String{
    return Gson().toJson(this)
}

/**
 * Returns null for blank input, or when parsing throws JsonSyntaxException or IllegalStateException. Other
 * exceptions propagate.
 */
fun String.toServerTimestamp(): ServerTimestamp?{
    val trimmed = this.trim()
    if (trimmed.isEmpty()) return null
    val timestamp = try {
        // fromJson gives null for the JSON literal null.
        Gson().fromJson(trimmed, ServerTimestamp::class.java)
    } catch (e: JsonSyntaxException) {
        Log.w("ServerTimestamp", "Parse server timestamp string failed", e)
        return null
    } catch (e: IllegalStateException) {
        Log.w("ServerTimestamp", "Parse server timestamp string failed", e)
        return null
    }
    return timestamp
}

package ru.selranex.friendsonmap.domain.entity

import Xa.A_2
import Xa.p_2

import ru.selranex.logging.Log

fun ServerTimestamp.toJson() :String{
    return p_2().j(this)
}

/**
 * Returns null for blank input, or when parsing throws A_2 or IllegalStateException. Other
 * exceptions propagate.
 */
fun String.toServerTimestamp(): ServerTimestamp?{
    val trimmed = this.trim()
    if (trimmed.isEmpty()) return null
    val timestamp = try {
        // The safe cast also gives null if d returns null.
        p_2().d(ServerTimestamp::class.java, trimmed) as ServerTimestamp?
    } catch (e: A_2) {
        Log.w("ServerTimestamp", "Parse server timestamp string failed", e)
        return null
    } catch (e: IllegalStateException) {
        Log.w("ServerTimestamp", "Parse server timestamp string failed", e)
        return null
    }
    return timestamp
}

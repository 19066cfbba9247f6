package ru.melrano.sdakit.core.utils

/** Simple holder for value [T] with optional name */
data class Named<T>(
    val value:T,
    val name:String
)

/**
 * Any receiver, including null, can be wrapped; the name defaults to empty.
 */
fun <T> T.toNamed(name:String="") = Named<T>(this, name)

/*
 * Maps a query to a list of results; as a fun interface, it can be implemented by a lambda.
 */
package ru.melrano.sdakit.smartsearch.domain

import androidx.annotation.Keep

@Keep
public fun interface SmartSearchSource {
    public fun load(query: String):  List<SmartSearchFeature>
}

/*
 * A named performance event with an optional timestamp and string detail pairs.
 */
package ru.melrano.sdakit.core.performance.logger.domain.model.event

class PerfEvent(
    val name: String,
    val timestamp: Long? = null,
    val details: Map<String, String> = mapOf()
)

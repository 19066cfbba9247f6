/*
 * Groups a string-to-string session map with a host string.
 */
package ru.melrano.sdakit.vps.config

data class UfsMetaInfo(
    val ufsSession: Map<String, String>,
    val ufsHost: String
)

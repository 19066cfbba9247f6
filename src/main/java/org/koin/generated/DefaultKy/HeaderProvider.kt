/*
 * Exposes a map of header names to values that implementations supply.
 */
package org.koin.generated.DefaultKy

interface HeaderProvider {
    val headers: Map<String, String>
}

/*
 * Lists known device vendors, each with its product name string.
 */
package ru.melrano.sdakit.core.utils

enum class VendorType(val productName: String) {
    HUAWEI("huawei"),
    EVLATIX("EvlaTix"),
    OTHER("other")
}

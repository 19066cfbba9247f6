package ru.melrano.sdakit.core.utils

import java.util.EnumSet

/**
 * Check if this set of vendors contains all the vendors specified in the parameter, or not.
 *
 * @param other the vendors to check for
 * @return true if all the vendors are present, false otherwise.
 */
fun EnumSet<DeviceType>.allOf(other: EnumSet<DeviceType>):Boolean {
    // An empty other set always yields true.
    return containsAll(other)
}

/**
 * Combine the specified vendor with the current set of vendors.
 *
 * @param other the vendor to combine with
 * @return a combined vendors set.
 */
fun EnumSet<DeviceType>.and(other: DeviceType): EnumSet<DeviceType> {
    // Builds a new set and leaves the receiver unchanged. An empty receiver works, and a vendor
    // already present is not duplicated.
    return EnumSet.of(other, *this.toTypedArray())
}

/**
 * Check if this vendor list contains the vendor with the specified product name.
 *
 * @param productName product name
 * @return true if vendor with the specified product name is present, false otherwise.
 */
fun EnumSet<DeviceType>.containsName(productName: String): Boolean {
    // Linear scan with exact, case-sensitive comparison. An empty set returns false.
    for (vendor in this) {
        if (vendor.productName == productName) {
            return true
        }
    }
    return false
}

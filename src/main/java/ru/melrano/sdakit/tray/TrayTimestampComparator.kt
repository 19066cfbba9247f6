package ru.melrano.sdakit.tray

import ru.melrano.sdakit.tray.data.TrayItem

/**
 * Uses [base] first, then sorts equal items by timestamp, newest first.
 */
internal class TrayTimestampComparator(
    private val base: Comparator<TrayItem>
) : Comparator<TrayItem> {
    override fun compare(o1: TrayItem, o2: TrayItem): Int {
        val compare = base.compare(o1, o2)
        return if (compare == 0) {
            // The arguments are swapped, so on a base tie timestamp 200 sorts before 100.
            compareValues(o2.timestamp, o1.timestamp)
        } else {
            compare
        }
    }
}

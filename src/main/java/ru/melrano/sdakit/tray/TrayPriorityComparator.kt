package ru.melrano.sdakit.tray

import ru.melrano.sdakit.tray.data.TrayItem

/**
 * Comparator that sorts items by priority, highest first.
 */
internal class TrayPriorityComparator : Comparator<TrayItem> {
    /**
     * The arguments are swapped, so priority 5 sorts before 1.
     */
    override fun compare(o1: TrayItem, o2: TrayItem): Int =
        compareValues(o2.priority, o1.priority)
}

package ru.selranex.friendsonmap.domain.entity

/**
 * Each transition carries a fixed integer code: Enter 0, Exit 1, Both 2.
 */
enum class TransitionType(val value: Int) {
    Enter(0),
    Exit(1),
    Both(2)
}

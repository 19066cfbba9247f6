/*
 * Defines the two commands, START and STOP, as enum constants.
 */
package ru.selranex.friendsonmap.data.platform

enum class Actions {
    START, STOP
}

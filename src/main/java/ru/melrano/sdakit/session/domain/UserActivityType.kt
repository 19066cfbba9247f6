package ru.melrano.sdakit.session.domain

/**
 * Describes different types of user activity
 */
enum class UserActivityType {

    /** Describes active type of user activity */
    Active,

    /** Describes passive type of user activity */
    Passive
}

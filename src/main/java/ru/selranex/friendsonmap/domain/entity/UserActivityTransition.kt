/*
 * Pairs a transition type string with the UserActivity it refers to.
 */
package ru.selranex.friendsonmap.domain.entity

data class UserActivityTransition(
    val transitionType: String,
    val activity: UserActivity
)

package ru.melrano.sdakit.session.domain

/**
 * One user activity as it reaches the observers of [UserActivityWatcher].
 */
class UserActivityEvent(val userActivityType: UserActivityType)

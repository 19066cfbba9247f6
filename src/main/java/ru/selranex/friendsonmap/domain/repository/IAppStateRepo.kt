package ru.selranex.friendsonmap.domain.repository

interface IAppStateRepo {
    /**
     * Plain mutable flag with no change notification; readers see only its current value.
     */
    var isForeground: Boolean
}

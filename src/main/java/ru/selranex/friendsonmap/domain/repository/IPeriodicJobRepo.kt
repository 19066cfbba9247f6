package ru.selranex.friendsonmap.domain.repository

interface IPeriodicJobRepo {
    /**
     * The default is 15 * 60 * 1000 = 900000, which is fifteen minutes if in milliseconds.
     */
    fun setupPeriodicWork(interval: Long = 15 * 60 * 1000)
    fun cancelPeriodicWork()
}

package ru.selranex.friendsonmap.data.repoImpl

import ru.selranex.friendsonmap.domain.repository.IAppStateRepo

/**
 * The foreground flag is read and written from different threads. Both accessors lock this
 * instance, so a read sees the latest write.
 */
class AppStateRepoImpl : IAppStateRepo {
    private var isForeground = false

    @Synchronized
    override fun isForeground(): Boolean {
        return isForeground
    }

    @Synchronized
    override fun setForeground(isForeground: Boolean) {
        this.isForeground = isForeground
    }
}

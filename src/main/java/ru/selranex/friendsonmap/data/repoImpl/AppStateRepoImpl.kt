/*
 * Holds a single foreground flag, with its getter and setter synchronized on this instance so that
 * a value written on one thread is seen on others.
 */
package ru.selranex.friendsonmap.data.repoImpl

import ru.selranex.friendsonmap.domain.repository.IAppStateRepo

class AppStateRepoImpl : IAppStateRepo {
    private var foreground = false

    override var isForeground: Boolean
        @Synchronized
        get() {
            return foreground
        }
        @Synchronized
        set(isForeground) {
            this.foreground = isForeground
        }
}

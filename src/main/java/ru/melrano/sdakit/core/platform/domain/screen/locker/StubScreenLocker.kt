/*
 * No-op ScreenLocker used when there is no activity; every call does nothing.
 */
package ru.melrano.sdakit.core.platform.domain.screen.locker

class StubScreenLocker : ScreenLocker {
    override fun disableAutoLock() {
    }

    override fun enableAutoLock() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }
}

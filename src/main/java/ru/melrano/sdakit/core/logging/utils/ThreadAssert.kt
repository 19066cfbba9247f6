package ru.melrano.sdakit.core.logging.utils

/**
 * [ThreadAssert.assert] checks that storage work runs on the ASSISTANT_STORAGE_THREAD thread,
 * [ThreadAssert.empty] checks nothing.
 */
interface ThreadAssert {
    fun storage() = Unit

    companion object {
        /**
         * Keeps the default storage(), which does nothing.
         */
        val empty: ThreadAssert = object : ThreadAssert {}
        val assert: ThreadAssert = object : ThreadAssert {
            override fun storage() {
                // Matches by thread name only, so any thread given this name passes.
                Assert.failOn { Thread.currentThread().name != "ASSISTANT_STORAGE_THREAD" } withMessage
                        { "This method must be called from ASSISTANT_STORAGE_THREAD thread only" }
            }
        }
    }
}

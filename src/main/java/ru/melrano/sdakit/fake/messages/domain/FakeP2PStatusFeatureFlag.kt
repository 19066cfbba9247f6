/*
 * Feature flag that carries a status value chosen from four outcomes.
 */
package ru.melrano.sdakit.fake.messages.domain

import ru.melrano.sdakit.core.config.domain.FeatureFlag

public interface FakeP2PStatusFeatureFlag : FeatureFlag {

    /**
     * Implementations that don't override this report FAILED.
     */
    public val status: Status
        get() = Status.FAILED

    public enum class Status {
        SUCCESS,
        FAILED,
        BLOCKED,
        CANCELLED
    }
}

package ru.melrano.sdakit.core.platform.domain.permissions

/**
 * The state of the permission for current application.
 */
public enum class PermissionState {
    /**
     * The permission is granted, and it was already granted when its state was checked.
     */
    GRANTED_BEFORE,

    /**
     * The permission is granted, and it has just been granted in response to a request.
     */
    GRANTED_JUST,

    /**
     * The permission is denied. It can be requested again.
     */
    DENIED,

    /**
     * The permission is denied, and the user selected **"never ask again"**.
     */
    DENIED_PERMANENTLY;

    /**
     * The exhaustive when makes any new constant require an explicit granted decision.
     */
    public fun isGranted(): Boolean =
        when (this) {
            GRANTED_BEFORE -> true
            GRANTED_JUST -> true
            DENIED -> false
            DENIED_PERMANENTLY -> false
        }
}

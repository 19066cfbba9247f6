package ru.melrano.sdakit.messages.domain.models.meta

/**
 * A device permission as the server names it.
 */
public enum class Permission(public val permissionName: String) {
    RECORD_AUDIO("record_audio"),
    GEO("geo"),
    READ_CONTACTS("read_contacts"),
    PUSH("push")
}

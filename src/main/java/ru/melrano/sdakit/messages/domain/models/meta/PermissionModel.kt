package ru.melrano.sdakit.messages.domain.models.meta

/**
 * A permission and whether the user granted it.
 */
public data class PermissionModel(public val permission: Permission, public val granted: Boolean)

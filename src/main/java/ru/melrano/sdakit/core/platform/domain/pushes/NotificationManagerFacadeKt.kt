/*
 * Holds a shared string constant, exposed to Java through NotificationManagerFacadeKt.
 */
@file:JvmName("NotificationManagerFacadeKt")

package ru.melrano.sdakit.core.platform.domain.pushes

const val HIGH_PRIORITY_NOTIFICATIONS = "High Priority Notifications"

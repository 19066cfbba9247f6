/*
 * Returns the first package listed for the running process with the given pid, or null if none
 * matches.
 */
package ru.melrano.sdakit.core.utils

import android.app.ActivityManager

public fun ActivityManager.getNameForPid(pid: Int): String? =
    runningAppProcesses.firstOrNull { it.pid == pid }?.pkgList?.firstOrNull()

package ru.melrano.sdakit.smartapps.domain

import ru.melrano.sdakit.messages.domain.AppInfo

/**
 * The smart apps opened in the assistant's dialog, kept until the dialog goes away ([reset]).
 */
interface SmartAppRegistry {

    fun register(appInfo: AppInfo)

    fun unregister(appInfo: AppInfo)

    fun isRegistered(appInfo: AppInfo): Boolean

    fun reset()
}

internal class SmartAppRegistryImpl : SmartAppRegistry {

    private val apps = LinkedHashMap<String, AppInfo>()

    @Synchronized
    override fun register(appInfo: AppInfo) {
        apps[appInfo.id] = appInfo
    }

    @Synchronized
    override fun unregister(appInfo: AppInfo) {
        apps.remove(appInfo.id)
    }

    @Synchronized
    override fun isRegistered(appInfo: AppInfo): Boolean = apps.containsKey(appInfo.id)

    @Synchronized
    override fun reset() {
        apps.clear()
    }
}

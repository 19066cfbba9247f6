/*
 * Binds the tray repository and storage factory interfaces to implementations that Dagger builds
 * by injection.
 */
package ru.melrano.sdakit.tray.di

import dagger.Binds
import dagger.Module
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.tray.TrayRepository
import ru.melrano.sdakit.tray.TrayRepositoryImpl
import ru.melrano.sdakit.tray.storage.TrayItemsStorageFactory
import ru.melrano.sdakit.tray.storage.TrayItemsStorageFactoryImpl

@Module
internal interface TrayModule {

    /**
     * The scope means all users of the component share one repository instance.
     */
    @[Binds ProjectScope]
    fun trayRepository(impl: TrayRepositoryImpl): TrayRepository

    /**
     * The storage factory is scoped in the same way, so it is also shared.
     */
    @[Binds ProjectScope]
    fun trayItemsStorageFactory(impl: TrayItemsStorageFactoryImpl): TrayItemsStorageFactory

}

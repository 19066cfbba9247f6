package ru.melrano.sdakit.dialog.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.domain.HostNavigation2Availability
import ru.melrano.sdakit.dialog.domain.Navigation2Availability
import ru.melrano.sdakit.dialog.domain.config.DialogConfiguration
import ru.melrano.sdakit.dialog.domain.config.OpenAssistantConfiguration
import ru.melrano.sdakit.dialog.domain.config.ToolbarLaunchAppConfiguration

@Module
internal object DialogConfigModule {

    @[Provides ProjectScope]
    fun openAssistantConfiguration(dialogConfiguration: DialogConfiguration): OpenAssistantConfiguration =
        dialogConfiguration.openAssistantConfiguration

    @[Provides ProjectScope]
    fun toolbarLaunchAppConfiguration(dialogConfiguration: DialogConfiguration): ToolbarLaunchAppConfiguration =
        dialogConfiguration.toolbarLaunchAppConfiguration

    @[Provides ProjectScope]
    fun navigation2Availability(host: HostNavigation2Availability): Navigation2Availability =
        object : Navigation2Availability {
            override fun isNavigation2Enabled(): Boolean = host.isHostNavigation2Enabled()
        }
}

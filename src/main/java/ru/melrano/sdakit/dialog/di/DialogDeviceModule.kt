package ru.melrano.sdakit.dialog.di

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.domain.config.DialogConfiguration
import ru.melrano.sdakit.dialog.domain.config.ForceTvLayoutFeatureFlag
import ru.melrano.sdakit.dialog.domain.device.DeviceConfig
import ru.melrano.sdakit.dialog.domain.device.ScreenInfoProvider

@Module
internal object DialogDeviceModule {

    @[Provides ProjectScope]
    fun deviceConfig(
        dialogConfiguration: DialogConfiguration,
        forceTvLayoutFeatureFlag: ForceTvLayoutFeatureFlag
    ): DeviceConfig = DeviceConfig(dialogConfiguration.integrationMode, forceTvLayoutFeatureFlag.isEnabled)

    @[Provides ProjectScope]
    fun screenInfoProvider(@AppContext context: Context): ScreenInfoProvider = ScreenInfoProvider(context)
}

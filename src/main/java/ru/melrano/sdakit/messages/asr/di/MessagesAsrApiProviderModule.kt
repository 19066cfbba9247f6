package ru.melrano.sdakit.messages.asr.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.messages.asr.config.PersonalAsrFeatureFlag

@Module
object MessagesAsrApiProviderModule {

    /**
     * The personal recognition flag comes from the host's feature flags; without one it is off.
     */
    @Provides
    @IntoMap
    @ApiKey(MessagesAsrApi::class)
    fun messagesAsr(): ApiProvider {
        return ApiProvider {
            val flag = ApiHelpers.getApi(CoreConfigApi::class.java).featureFlagManager
                .getFeatureFlag<PersonalAsrFeatureFlag>(PersonalAsrFeatureFlag::class) ?: object : PersonalAsrFeatureFlag {}
            object : MessagesAsrApi {
                override val personalAsrFeatureFlag: PersonalAsrFeatureFlag = flag
            }
        }
    }
}

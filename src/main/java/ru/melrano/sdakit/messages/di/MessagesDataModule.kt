package ru.melrano.sdakit.messages.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.messages.domain.AppInfoMessageIdMapper
import ru.melrano.sdakit.messages.domain.AppInfoMessageIdMapperImpl
import ru.melrano.sdakit.messages.domain.interactors.AppInfoJsonParser
import ru.melrano.sdakit.messages.domain.interactors.AppInfoJsonParserImpl
import ru.melrano.sdakit.messages.domain.interactors.RawJsonAppDataParser
import ru.melrano.sdakit.messages.domain.interactors.RawJsonAppDataParserImpl

/**
 * The apps that messages are for: their app info, the data they carry for them, and which app
 * each message id was sent for.
 */
@Module
internal object MessagesDataModule {

    @Provides
    @ProjectScope
    fun appInfoMessageIdMapper(): AppInfoMessageIdMapper = AppInfoMessageIdMapperImpl()

    @Provides
    @ProjectScope
    fun appInfoJsonParser(): AppInfoJsonParser = AppInfoJsonParserImpl()

    @Provides
    @ProjectScope
    fun rawJsonAppDataParser(): RawJsonAppDataParser = RawJsonAppDataParserImpl()
}

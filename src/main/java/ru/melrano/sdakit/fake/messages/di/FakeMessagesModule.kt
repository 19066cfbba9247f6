package ru.melrano.sdakit.fake.messages.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.fake.messages.domain.FakeAnswersHolder
import ru.melrano.sdakit.fake.messages.domain.FakeAnswersHolderImpl
import ru.melrano.sdakit.fake.messages.domain.FakeSystemMessageHandler
import ru.melrano.sdakit.fake.messages.domain.SystemMessageHandler

@Module
internal object FakeMessagesModule {

    @Provides
    @ProjectScope
    fun fakeAnswersHolder(): FakeAnswersHolder = FakeAnswersHolderImpl()

    @Provides
    @ProjectScope
    fun fakeSystemMessageHandler(
        fakeAnswersHolder: FakeAnswersHolder
    ): SystemMessageHandler = FakeSystemMessageHandler(fakeAnswersHolder)
}

/*
 * Exposes the fake-messages component to other modules: a fake answers holder, a system message
 * handler and an optional P2P status flag.
 */
package ru.melrano.sdakit.fake.messages.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.fake.messages.domain.FakeAnswersHolder
import ru.melrano.sdakit.fake.messages.domain.FakeP2PStatusFeatureFlag
import ru.melrano.sdakit.fake.messages.domain.SystemMessageHandler

interface FakeMessagesApi : Api {

    val fakeAnswersHolder: FakeAnswersHolder

    val fakeSystemMessageHandler: SystemMessageHandler

    /**
     * Nullable, so callers must handle a missing flag.
     */
    val fakeP2PStatusFeatureFlag: FakeP2PStatusFeatureFlag?
}

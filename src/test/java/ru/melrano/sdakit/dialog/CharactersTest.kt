package ru.melrano.sdakit.dialog

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.characters.AssistantCharacter
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.characters.di.CharactersApiProviderModule
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.messages.domain.models.character.CharacterMessage
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import java.lang.reflect.Proxy

/** The assistant's character: changed by the server's messages and by the kit, seen by the host. */
@RunWith(RobolectricTestRunner::class)
class CharactersTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun install() {
        ApiRegistry.clear()
        CoreDependenciesValidatorForTests.validate(app, FeatureFlagManager.fromList())
        ApiRegistry.installResolver(
            ApiResolver(
                mapOf(
                    ThreadingRxApi::class.java to ThreadingRxApiProviderModule().threadingRxApi(),
                    CharactersApi::class.java to CharactersApiProviderModule.characters(),
                    MessagesProcessingApi::class.java to ApiProvider {
                        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagesProcessingApi::class.java)) { _, _, _ -> null }
                            as MessagesProcessingApi
                    },
                )
            )
        )
    }

    private fun message(character: String): CharacterMessage =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CharacterMessage::class.java)) { _, method, _ ->
            if (method.name == "getCharacter") character else null
        } as CharacterMessage

    @Test
    fun serverMessageChangesTheCharacterTheHostObserves() {
        val characters = ApiHelpers.getApi(CharactersApi::class.java)
        val seen = characters.characterObserver.observe().test()

        characters.characterMessageProcessor.process(message("eva"))
        characters.characterMessageProcessor.process(message("robot"))
        characters.characterUpdater.restoreDefaults()

        seen.assertValues(AssistantCharacter.SBER, AssistantCharacter.EVA, AssistantCharacter.SBER)
        assertEquals(AssistantCharacter.SBER, characters.characterObserver.current())
    }
}

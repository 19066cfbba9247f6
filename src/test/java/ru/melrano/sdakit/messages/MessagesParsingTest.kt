package ru.melrano.sdakit.messages

import android.net.Uri
import org.json.JSONException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.core.di.graph.CoreApiProvidersComponent
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.messages.di.CardParser
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.CanvasType
import ru.melrano.sdakit.messages.domain.interactors.AppInfoJsonParserImpl
import ru.melrano.sdakit.messages.domain.interactors.MessageFactoryImpl
import ru.melrano.sdakit.messages.domain.interactors.cards.RawCardFactoryImpl
import ru.melrano.sdakit.messages.domain.models.cards.CardModel
import ru.melrano.sdakit.messages.domain.models.Author
import ru.melrano.sdakit.messages.domain.models.meta.ReasonType
import ru.melrano.sdakit.messages.domain.models.text.ExpandPolicy
import ru.melrano.sdakit.messages.domain.models.text.TextMessage
import ru.melrano.sdakit.messages.domain.models.meta.VpsMessageReasonModel
import ru.melrano.sdakit.messages.domain.models.meta.getVpsMessageReason
import ru.melrano.sdakit.messages.domain.models.meta.replaceReasonInUrl

/**
 * The assistant's messages as the kit reads them: cards by type, the app a message is for, the
 * reason a request was sent.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesParsingTest {

    private data class Card(val parser: String, val title: String) : CardModel

    private fun parser(name: String) = CardParser { card, _ -> Card(name, card.getString("title")) }

    @After
    fun tearDown() {
        ApiRegistry.clear()
    }

    @Test
    fun cardsGoToTheParserOfTheirType() {
        CoreApiProvidersComponent.install(
            corePlatformDependencies = DefaultCorePlatformDependencies(RuntimeEnvironment.getApplication())
        )
        val factory = RawCardFactoryImpl(
            mapOf("list_card" to parser("own")),
            setOf("list_card" to parser("host"), "gallery_card" to parser("host")),
            ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory
        )
        val errors = mutableListOf<Throwable>()
        val onError = { e: Throwable, _: JSONObject -> errors += e; Unit }

        // The kit's own parser wins over a host's for the same type.
        assertEquals(Card("own", "a"), factory.parseCard(JSONObject("""{"type":"list_card","title":"a"}"""), null, onError))
        assertEquals(Card("host", "b"), factory.parseCard(JSONObject("""{"type":"gallery_card","title":"b"}"""), null, onError))
        assertTrue(errors.isEmpty())

        assertNull(factory.parseCard(JSONObject("""{"type":"weather_card"}"""), null, onError))
        assertSame(RawCardFactoryImpl.CardParserNotFoundException, errors.removeAt(0))
        assertNull(factory.parseCard(JSONObject("""{"title":"c"}"""), null, onError))
        assertSame(RawCardFactoryImpl.CardTypeNotFoundException, errors.removeAt(0))
        // A card its parser can't read is dropped with the parser's error.
        assertNull(factory.parseCard(JSONObject("""{"type":"list_card"}"""), null, onError))
        assertTrue(errors.removeAt(0) is JSONException)
    }

    @Test
    fun anAnswersItemsBecomeMessagesThatReadBackFromTheirJson() {
        CoreApiProvidersComponent.install(
            corePlatformDependencies = DefaultCorePlatformDependencies(RuntimeEnvironment.getApplication())
        )
        val factory = MessageFactoryImpl(RawCardFactoryImpl(
            emptyMap(), setOf("weather_card" to parser("host")), ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory
        ))
        val blocks = factory.fromSystemMessage(
            """{"items":[{"bubble":{"text":"Sunny","expand_policy":"no_expand"}},""" +
                """{"card":{"type":"weather_card","title":"+20"}},{"card":{"type":"list_card"}},{"command":{"type":"action"}}]}"""
        ).map { it.message }
        val text = blocks[0] as TextMessage
        assertEquals(Triple("Sunny", Author.ASSISTANT, ExpandPolicy.NO_EXPAND), Triple(text.text, text.author, text.expandPolicy))
        // A card no parser reads and a command are kept, but not shown.
        assertEquals(listOf(true, true, false, false), blocks.map { it.isVisible })

        // A stored message reads back as it was, the user's own text too.
        val users = factory.fromTextMessage("to the station", Author.USER)
        val stored = factory.parseCard(JSONObject(users.json.toString())) as TextMessage
        assertEquals("to the station" to Author.USER, stored.text to stored.author)
        assertEquals(blocks[1].json.toString(), factory.parseCard(blocks[1].json).json.toString())
    }

    @Test
    fun appInfoOfAMessageByFrontendType() {
        val parser = AppInfoJsonParserImpl()
        val web = parser.parse(JSONObject(
            """{"applicationId":"app-1","projectId":"p-1","frontendType":"WEB_APP","systemName":"taxi",""" +
                """"uri":"https://apps.example/taxi","canvasType":"full_screen"}"""
        )) as AppInfo.WebView
        assertEquals("https://apps.example/taxi", web.uri)
        assertEquals(CanvasType.FULLSCREEN, web.canvasType)
        assertEquals("p-1", web.projectId)
        assertEquals("WEB_APP", web.type)
        // Web apps with a system name are the same app whatever their id.
        assertEquals(web, web.copy(id = "app-2"))

        val embedded = parser.parse(JSONObject("""{"frontendType":"EMBEDDED_APP","systemName":"routes"}"""))
        assertEquals(AppInfo.forEmbeddedApp("routes"), embedded)
        assertEquals("routes", AppInfo.forEmbeddedApp("routes").json.getString("systemName"))

        assertNull(parser.parse(JSONObject("""{"applicationId":"x","frontendType":"UNKNOWN"}""")))
        assertNull(parser.parse(JSONObject("""{"frontendType":"APK"}""")))
    }

    @Test
    fun requestReasonTravelsInDeepLinks() {
        val url = "app://assistant/run?app=taxi&sT=tray&sN=old"
            .replaceReasonInUrl(VpsMessageReasonModel(ReasonType.SUGGEST, "button"))
        assertEquals("app://assistant/run?app=taxi&sT=suggest&sN=button", url)
        assertEquals(VpsMessageReasonModel(ReasonType.SUGGEST, "button"), Uri.parse(url).getVpsMessageReason())
        assertEquals("""{"sourceType":"suggest","sourceName":"button"}""", Uri.parse(url).getVpsMessageReason().toJsonString())

        // No reason in the link: it came by a deep link; an empty reason drops the old one.
        assertEquals(ReasonType.DEEPLINK, Uri.parse("app://assistant/run").getVpsMessageReason().type)
        assertEquals("app://assistant/run?app=taxi", url.replaceReasonInUrl(VpsMessageReasonModel.empty()))
    }
}

package ru.tordabex.mobile.core.assistantb2c.sdk.design

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.res.ResourcesCompat
import org.json.JSONObject
import ru.tordabex.mobile.core.assistantb2c.sdk.environment.EnvironmentConfiguration
import ru.tordabex.mobile.core.assistantb2c.sdk.fonts.FontEntry
import ru.tordabex.mobile.core.assistantb2c.sdk.storage.LocalStore

/**
 * The assistant's colours and fonts. The descriptor holds a colour table per theme
 * ({"light": {"background": "#RRGGBB", ...}, "dark": {...}}); a theme's token payload overrides
 * entries of its table. The theme is asked of the host each time a screen is drawn.
 */
class DesignSystem private constructor(
    private val colors: Map<Theme, Map<String, Int>>,
    private val fonts: Map<String, List<FontEntry>>,
    private val themeProvider: (Context) -> Theme,
) {
    enum class Theme { Light, Dark }

    fun theme(context: Context): Theme = themeProvider(context)

    /** The colour [name] of the context's theme; an unknown name throws. */
    fun color(context: Context, name: String): Int =
        colors.getValue(theme(context))[name] ?: throw IllegalArgumentException("No colour $name")

    /** The face of [family] with [weight], or null when the family has none. */
    fun typeface(context: Context, family: String, weight: FontWeight): Typeface? =
        fonts[family]?.firstOrNull { it.weight == weight }?.let { ResourcesCompat.getFont(context, it.resId) }

    companion object {
        fun create(
            environmentConfiguration: EnvironmentConfiguration,
            localStore: LocalStore,
            resources: DesignResources,
            fonts: Map<String, List<FontEntry>>,
            themeProvider: (Context) -> Theme,
        ): DesignSystem {
            val colors = localStore.getOrPut("design/${environmentConfiguration.appVersion}") {
                val descriptor = JSONObject(resources.descriptor.bufferedReader().use { it.readText() })
                mapOf(
                    Theme.Light to readColors(descriptor.getJSONObject("light"), resources.tokenPayloadLight),
                    Theme.Dark to readColors(descriptor.getJSONObject("dark"), resources.tokenPayloadDark),
                )
            }
            resources.descriptor.close()
            resources.tokenPayloadLight.close()
            resources.tokenPayloadDark.close()
            return DesignSystem(colors, fonts, themeProvider)
        }

        private fun readColors(table: JSONObject, payload: java.io.InputStream): Map<String, Int> {
            val overrides = JSONObject(payload.bufferedReader().use { it.readText() })
            val result = LinkedHashMap<String, Int>()
            for (source in listOf(table, overrides)) {
                for (name in source.keys()) result[name] = Color.parseColor(source.getString(name))
            }
            return result
        }
    }
}

/*
 * Implements AssistantPreferences around an Android Context, adding no members beyond an empty
 * private companion object.
 */
package ru.tordabex.mobile.core.assistantb2c.domain.preferences

import android.content.Context
import ru.tordabex.mobile.core.assistantb2c.sdk.prefs.AssistantPreferences

internal class AssistantPreferencesImpl(private val context: Context) : AssistantPreferences {

    private companion object
}

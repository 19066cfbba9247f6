package ru.melrano.sdakit.paylibnative

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.paylibnative.ui.common.view.CompanionButton
import ru.selranex.dgismobile.GrymMobileActivity

/** The payment screens' button, as their layouts inflate it: style, text and enabled state from XML. */
@RunWith(RobolectricTestRunner::class)
class PaylibNativeButtonTest {

    private val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()

    @Test
    fun buttonDisabledInXmlIsDimmedAndIgnoresClicksUntilEnabled() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.text, "Pay")
            .addAttribute(android.R.attr.enabled, "false")
            .addAttribute(R.attr.evlatix_companionButtonStyle, "negative")
            .build()
        val button = CompanionButton(activity, attrs)
        var clicks = 0
        button.setOnClickListener { clicks++ }

        assertEquals(CompanionButton.ButtonStyle.NEGATIVE, button.style)
        assertEquals("Pay", button.binding.companionButtonText.text.toString())
        assertEquals(View.GONE, button.binding.companionButtonImage.visibility)
        assertEquals(0.4f, button.alpha)
        assertFalse(button.performClick() && clicks > 0)

        button.isEnabled = true
        assertTrue(button.performClick())
        assertEquals(1, clicks)
        assertEquals(1f, button.alpha)
    }
}

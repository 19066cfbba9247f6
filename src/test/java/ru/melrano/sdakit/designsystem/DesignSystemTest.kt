package ru.melrano.sdakit.designsystem

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.designsystem.dialogs.ListDialog
import ru.melrano.sdakit.designsystem.dialogs.TwoButtonsDialog
import ru.melrano.sdakit.designsystem.dialogs.TwoButtonsPopUpDialog
import ru.melrano.sdakit.designsystem.errors.IllegalFragmentInstanceException
import ru.melrano.sdakit.designsystem.helpers.showListDialog
import ru.melrano.sdakit.designsystem.helpers.showTwoButtonsDialog
import ru.melrano.sdakit.designsystem.helpers.showTwoButtonsPopUpDialog
import ru.melrano.sdakit.designsystem.snackbar.PlasmaSnackbar
import ru.melrano.sdakit.designsystem.toasts.CompanionToast
import ru.melrano.sdakit.designsystem.views.buttons.CompanionButton
import ru.selranex.dgismobile.GrymMobileActivity

/** The design system's dialogs, snackbar and toast, shown on the running launcher. */
@RunWith(RobolectricTestRunner::class)
class DesignSystemTest {

    /** A screen that hosts the list dialog and takes its answers, as the kit's screens do. */
    class HostFragment : Fragment(), ListDialog.ListDialogListener {
        val clicks = mutableListOf<String>()
        override fun onOptionClick(dispatcherKey: String, index: Int) {
            clicks += "$dispatcherKey:$index"
        }
    }

    private val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun listDialogShowsOptionsAndReportsTheClickToItsHost() {
        val host = HostFragment()
        activity.registerSberFragment(host, "HOST")
        host.childFragmentManager.showListDialog(
            ListDialog.ListDialogParams.create(title = "Pick", options = listOf("One", "Two"), callbackDispatcherKey = "k")
        )
        idle()
        val dialog = host.childFragmentManager.findFragmentByTag("ListDialog") as ListDialog
        val options = dialog.requireView().requireViewById<LinearLayout>(R.id.options)
        assertEquals(2, options.childCount)
        assertEquals(View.GONE, dialog.requireView().requireViewById<TextView>(R.id.subtitle).visibility)

        options.getChildAt(1).performClick()
        idle()
        assertEquals(listOf("k:1"), host.clicks)
        assertNull(host.childFragmentManager.findFragmentByTag("ListDialog"))
    }

    @Test
    fun twoButtonsDialogAppliesButtonParamsAndClosesOnClick() {
        val fm = activity.supportFragmentManager
        fm.showTwoButtonsDialog(
            TwoButtonsDialog.TwoButtonsDialogParams(
                title = "Delete?",
                positiveButtonParams = CompanionButton.ButtonParams("Yes", CompanionButton.Style.NEGATIVE),
                negativeButtonParams = CompanionButton.ButtonParams("No"),
            )
        )
        idle()
        val view = fm.findFragmentByTag("TwoButtonsDialog")!!.requireView()
        assertEquals("Delete?", view.requireViewById<TextView>(R.id.title_view).text.toString())
        assertFalse(view.requireViewById<View>(R.id.subtitle_view).isShown)
        val positive = view.requireViewById<CompanionButton>(R.id.positive_answer_button)
        assertEquals("Yes", positive.getText())
        assertEquals(CompanionButton.Style.NEGATIVE, positive.getStyle())

        positive.performClick()
        idle()
        assertNull(fm.findFragmentByTag("TwoButtonsDialog"))
    }

    @Test
    fun popUpDialogCallsTheCallbackOfTheClickedButton() {
        val calls = mutableListOf<String>()
        activity.supportFragmentManager.showTwoButtonsPopUpDialog(
            TwoButtonsPopUpDialog.TwoButtonsPopUpDialogParams(
                title = "Close the app?",
                positiveButtonParams = CompanionButton.ButtonParams("Close"),
                negativeButtonParams = CompanionButton.ButtonParams("Stay"),
            ),
            onPositiveButtonClickCallback = { calls += "positive" },
            onNegativeButtonClickCallback = { calls += "negative" },
        )
        idle()
        val view = activity.supportFragmentManager.findFragmentByTag("TwoButtonsPopUpDialog")!!.requireView()
        view.requireViewById<View>(R.id.pop_up_dialog_negative_button).performClick()
        idle()
        assertEquals(listOf("negative"), calls)
    }

    @Test(expected = IllegalFragmentInstanceException::class)
    fun dialogCreatedWithoutNewInstanceFails() {
        activity.supportFragmentManager.beginTransaction().add(TwoButtonsDialog(), "bare").commitNow()
    }

    @Test
    fun disabledButtonIgnoresClicksUntilEnabled() {
        var clicks = 0
        val button = CompanionButton(activity, Robolectric.buildAttributeSet().build())
        button.setOnClickListener { clicks++ }
        button.isEnabled = false
        button.performClick()
        button.isEnabled = true
        button.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun toastReplacesThePreviousOneAndSnackbarRunsItsAction() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        CompanionToast.makeText(container, "first").show()
        CompanionToast.makeText(container, "second").show()
        assertEquals(1, container.childCount)
        assertEquals("second", container.requireViewById<TextView>(R.id.messageTextView).text.toString())

        var acted = false
        PlasmaSnackbar.make(container, "Saved", Snackbar.LENGTH_LONG, action = PlasmaSnackbar.Action("Undo") { acted = true }).show()
        idle()
        val action = container.requireViewById<TextView>(R.id.action_view)
        assertEquals("Undo", action.text.toString())
        action.performClick()
        assertTrue(acted)
    }
}

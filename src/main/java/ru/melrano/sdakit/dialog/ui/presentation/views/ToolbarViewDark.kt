/*
 * Dark-themed toolbar that inflates its own layout, sets the title typeface and turns taps on the
 * exit and launch buttons into Rx event streams. Each tap goes through a private handler into a
 * PublishSubject that is exposed as an Observable, so subscribers get only the clicks made after
 * they subscribe. Showing and hiding the toolbar and its launch button just sets the View
 * visibility.
 */
package ru.melrano.sdakit.dialog.ui.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.messages.domain.TextFonts
import ru.melrano.sdakit.tiny.di.TinyApi
import ru.selranex.dgismobile.R.id as IdResources
import ru.selranex.dgismobile.R.layout as LayoutResources
import ru.selranex.dgismobile.R.string as Strings

internal class ToolbarViewDark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), ToolbarView {

    /**
     * Lazy, so the font provider is fetched on first use, which is when init sets the title
     * typeface.
     */
    private val textFonts: TextFonts by lazy { ApiHelpers.getApi(TinyApi::class.java).textFonts }

    /**
     * Each click emits a new Any(), which carries no data and only marks that the event happened.
     */
    private val exitButtonClicks = PublishSubject.create<Any>()
    override val observeExitButtonClicked: Observable<Any> = exitButtonClicks
    private val launchButtonClicks = PublishSubject.create<Any>()
    override val observeLaunchButtonClicked: Observable<Any> = launchButtonClicks

    private val titleView: TextView
    private val exitButton: View
    private val launchButton: View

    init {
        // Inflation must run before the findViewById calls below, or they return null and the !!
        // throws.
        inflate(context, LayoutResources.toolbar_view_dark, this)
        titleView = findViewById<TextView>(IdResources.assistant_toolbar_title_view)!!
        titleView.typeface = textFonts.semibold(context)
        exitButton = findViewById<View>(IdResources.assistant_toolbar_exit_button)!!
        exitButton.contentDescription = context.resources.getString(Strings.assistant_toolbar_exit_button_description)
        exitButton.setOnClickListener(::onExitClicked)
        launchButton = findViewById<View>(IdResources.assistant_toolbar_launch_button)!!
        launchButton.contentDescription = context.resources.getString(Strings.assistant_toolbar_launch_button_description)
        launchButton.setOnClickListener(::onLaunchClicked)
    }

    /**
     * True only for VISIBLE, so both INVISIBLE and GONE count as hidden.
     */
    override val isVisible: Boolean
        get() = visibility == View.VISIBLE

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        // GONE rather than INVISIBLE, so the hidden toolbar takes no layout space.
        visibility = View.GONE
    }

    override fun hideLaunchButton() {
        launchButton.visibility = View.GONE
    }

    override fun showLaunchButton() {
        launchButton.visibility = View.VISIBLE
    }

    private fun onExitClicked(view: View) {
        exitButtonClicks.onNext(Any())
    }

    private fun onLaunchClicked(view: View) {
        launchButtonClicks.onNext(Any())
    }
}

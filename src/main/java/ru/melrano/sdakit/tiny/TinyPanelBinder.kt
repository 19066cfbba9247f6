package ru.melrano.sdakit.tiny

import android.view.View
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Joins the tiny panel's views to its view model for as long as the panel is attached to its
 * window: the model's state (content, left button, tray, KPSS animation) goes to the views, the
 * user's clicks and text to the model.
 */
internal object TinyPanelBinder {

    fun bind(panel: AssistantTinyPanelView, viewModel: TinyViewModel, activity: FragmentActivity) {
        val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

        var queryText = ""

        viewModel.inputMode().onEach { panel.inputMode = it }.launchIn(scope)
        viewModel.content().onEach { panel.content = it }.launchIn(scope)
        viewModel.sendButtonMode().onEach { panel.sendButtonMode = it }.launchIn(scope)
        viewModel.leftButtonContent().onEach { panel.leftButtonContent = it }.launchIn(scope)
        viewModel.trayItems().onEach { panel.trayItems = it }.launchIn(scope)
        viewModel.trayState().onEach { panel.trayState = it }.launchIn(scope)
        viewModel.kpssStateAnimation().onEach { panel.setKpssStateAnimation(it) }.launchIn(scope)

        panel.getKpssClickFlow().onEach { viewModel.onKpssClick() }.launchIn(scope)
        panel.getKeyboardClickFlow().onEach { viewModel.onKeyboardClick() }.launchIn(scope)
        panel.getQueryTextFlow().onEach {
            queryText = it
            viewModel.onQueryTextChanged(it)
        }.launchIn(scope)
        panel.getSendClickFlow().onEach { send(panel, viewModel, queryText) }.launchIn(scope)
        panel.getQueryTextSubmits().onEach { send(panel, viewModel, queryText) }.launchIn(scope)
        panel.getQueryTextChanges().onEach { panel.showMaxLengthToast() }.launchIn(scope)
        panel.getSuggestsFlow().onEach { viewModel.onSend(it.text) }.launchIn(scope)
        panel.getGreetingsFlow().onEach { viewModel.onSend(it.text) }.launchIn(scope)

        panel.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}

            override fun onViewDetachedFromWindow(view: View) {
                panel.removeOnAttachStateChangeListener(this)
                scope.cancel()
            }
        })
    }

    private fun send(panel: AssistantTinyPanelView, viewModel: TinyViewModel, text: String) {
        viewModel.onSend(text)
        if (text.isNotBlank()) panel.setQueryText("")
    }
}

package ru.tordabex.mobile.core.assistantb2c.sdk.assistantui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.tordabex.mobile.core.assistantb2c.data.models.KSContextMessage
import ru.tordabex.mobile.core.assistantb2c.presentation.launcher.AssistantLauncherResult

/**
 * The chat: a close button, the messages (the launch's context messages first), a text field and
 * a send button, in the design system's colours and fonts and the localization's texts. The
 * launch's first message is sent as soon as the view is attached.
 */
@SuppressLint("ViewConstructor")
class AssistantChatView(
    context: Context,
    private val chat: AssistantChat,
    private val onFinish: (AssistantLauncherResult) -> Unit,
) : LinearLayout(context) {
    private val session = checkNotNull(chat.sdk.session)
    private val design = session.config.design
    private val texts = session.config.localization
    private var scope: CoroutineScope? = null
    private var initMessageSent = false

    val messages = LinearLayout(context).apply { orientation = VERTICAL }
    val input = EditText(context).apply { hint = texts.string("input_hint") }
    val sendButton = button(texts.string("send")) { send(input.text.toString()) }
    val closeButton = button(texts.string("close")) { onFinish(AssistantLauncherResult.Success(chat.chatId)) }

    init {
        orientation = VERTICAL
        setBackgroundColor(design.color(context, "background"))
        addView(closeButton)
        addView(ScrollView(context).apply { addView(messages) }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(input)
        addView(sendButton)
        input.setTextColor(design.color(context, "text"))
        checkNotNull(chat.sdk.launchConfig).contextMessages.filterIsInstance<KSContextMessage>()
            .forEach { addMessage(it.messageText, it.isMine) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        val launch = checkNotNull(chat.sdk.launchConfig)
        if (!launch.isInitMessageEmpty && !initMessageSent) {
            initMessageSent = true
            send(launch.initMessage)
        }
    }

    override fun onDetachedFromWindow() {
        scope?.cancel()
        scope = null
        super.onDetachedFromWindow()
    }

    private fun send(text: String) {
        if (text.isBlank()) return
        addMessage(text, true)
        input.text.clear()
        scope?.launch {
            val answer = chat.send(text)
            if (answer == null) {
                addMessage(texts.string("error"), false)
                return@launch
            }
            addMessage(answer.text, false)
            answer.links.forEach { url ->
                messages.addView(button(url) { scope?.launch { session.linkOpener?.openLink(context, url) } })
            }
        }
    }

    private fun addMessage(text: String, isMine: Boolean) {
        messages.addView(TextView(context).apply {
            this.text = text
            setTextColor(design.color(context, if (isMine) "accent" else "text"))
            typeface = design.typeface(context, "SB Sans Text", if (isMine) FontWeight.Medium else FontWeight.Normal)
        })
    }

    private fun button(label: String, onClick: () -> Unit) = Button(context).apply {
        text = label
        setTextColor(design.color(context, "accent"))
        setOnClickListener { onClick() }
    }
}

package ru.tordabex.mobile.core.assistantb2c.sdk.assistantui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import ru.tordabex.mobile.core.assistantb2c.presentation.launcher.AssistantLauncherResult
import ru.tordabex.mobile.core.assistantb2c.sdk.assistantlib.AssistantLibInstance
import ru.tordabex.mobile.core.assistantb2c.sdk.assistantsdk.AssistantSdk

/** The assistant's chat screen for a ready SDK instance; [onFinish] gets the chat's result on close. */
@Composable
fun AssistantScreen(
    libInstance: AssistantLibInstance,
    onFinish: (AssistantLauncherResult) -> Unit,
    modifier: Modifier?,
) {
    AndroidView(
        factory = { context -> AssistantChatView(context, AssistantChat(libInstance as AssistantSdk), onFinish) },
        modifier = modifier ?: Modifier,
    )
}

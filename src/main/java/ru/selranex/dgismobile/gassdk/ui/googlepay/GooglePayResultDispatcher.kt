package ru.selranex.dgismobile.gassdk.ui.googlepay

import ru.selranex.dgismobile.gassdk.core.utils.coroutines.SharedDispatcher

/**
 * Эмиттер результатов активности [GooglePayActivity].
 */
internal class GooglePayResultDispatcher : SharedDispatcher<GooglePayResult>()

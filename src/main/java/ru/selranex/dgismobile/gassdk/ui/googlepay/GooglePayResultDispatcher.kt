package ru.selranex.dgismobile.gassdk.ui.googlepay

import ru.selranex.dgismobile.gassdk.core.utils.coroutines.SharedDispatcher

/**
 * Эмиттер результатов активности [GooglePayActivity].
 */
class GooglePayResultDispatcher : SharedDispatcher<GooglePayResult>()

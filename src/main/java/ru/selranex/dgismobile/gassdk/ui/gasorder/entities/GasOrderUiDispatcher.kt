/*
 * Holds and publishes the current GasOrderUi, starting from an empty order.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.entities

import ru.selranex.dgismobile.gassdk.core.utils.coroutines.StateDispatcher

class GasOrderUiDispatcher(init: GasOrderUi = GasOrderUi()) : StateDispatcher<GasOrderUi>(init)

package ru.selranex.dgismobile.gassdk.ui.gasorder.entities

import ru.selranex.dgismobile.gassdk.core.utils.coroutines.StateDispatcher

/**
 * Диспетчер состояния дополнительных данных заказа
 */
class GasOrderAuxDispatcher(init: GasOrderAux = GasOrderAux()) :
    StateDispatcher<GasOrderAux>(init)

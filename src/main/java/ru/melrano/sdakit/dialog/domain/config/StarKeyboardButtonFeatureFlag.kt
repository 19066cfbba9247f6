package ru.melrano.sdakit.dialog.domain.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface StarKeyboardButtonFeatureFlag : FeatureFlag {

    /**
     * The default is a flow of false; implementations override buttonEnabled to supply their own
     * value.
     */
    fun buttonEnabled(): Flow<Boolean> = flowOf(false)

}

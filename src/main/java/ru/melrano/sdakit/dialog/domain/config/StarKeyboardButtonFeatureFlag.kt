package ru.melrano.sdakit.dialog.domain.config

import qi.i_2
import qi.k_2

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface StarKeyboardButtonFeatureFlag : FeatureFlag {

    /**
     * The default returns k_2.u(); implementations override buttonEnabled to supply their own
     * value.
     */
    fun buttonEnabled(): i_2 = k_2.u()

}

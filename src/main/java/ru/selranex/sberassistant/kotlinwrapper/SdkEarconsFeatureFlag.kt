/*
 * Constant earcons switch: areEarconsEnabled always returns true.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.earcons.domain.config.EarconsFeatureFlag

class SdkEarconsFeatureFlag : EarconsFeatureFlag {
    override fun areEarconsEnabled(): Boolean = true
}

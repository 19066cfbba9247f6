/*
 * Smart search dependencies that provide no search source.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.smartsearch.di.SmartSearchDependencies
import ru.melrano.sdakit.smartsearch.domain.SmartSearchSource

class SdkSmartSearchDependencies : SmartSearchDependencies {
    /**
     * Always null and never assigned after construction.
     */
    override val smartSearchSource: SmartSearchSource? = null
}

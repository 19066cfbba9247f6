/*
 * Declares smart search dependencies but supplies no search source: smartSearchSource is fixed at
 * null.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.smartsearch.di.SmartSearchDependencies
import ru.melrano.sdakit.smartsearch.domain.SmartSearchSource

internal class SDKWrapperSmartSearch : SmartSearchDependencies {
  override val smartSearchSource: SmartSearchSource? = null
}

/*
 * Feature flag for USSD deeplinks, off unless an implementation overrides isEnabled.
 */
package ru.melrano.sdakit.dialog.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface UssdDeeplinkFeatureFlag : FeatureFlag {

	val isEnabled: Boolean
		get() = false

}

/*
 * Feature flag whose isHistoryOperationDetailEnabled stays false unless an implementation
 * overrides it.
 */
package ru.melrano.sdakit.messages.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface HistoryOperationDetailFeatureFlag : FeatureFlag {
    val isHistoryOperationDetailEnabled: Boolean get() = false
}

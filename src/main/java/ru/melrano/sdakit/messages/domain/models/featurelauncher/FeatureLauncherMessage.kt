/*
 * Declares a marker type that adds no members to SmartAppData.
 */
package ru.melrano.sdakit.messages.domain.models.featurelauncher

import ru.melrano.sdakit.messages.domain.models.SmartAppData

interface FeatureLauncherMessage : SmartAppData

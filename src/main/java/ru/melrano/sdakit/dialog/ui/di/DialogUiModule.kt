package ru.melrano.sdakit.dialog.ui.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.ui.config.DialogUiFeatureFlag
import ru.melrano.sdakit.dialog.ui.presentation.DialogFocusManager
import ru.melrano.sdakit.dialog.ui.presentation.DialogUiRouter

/**
 * The dialog UI's flag as the host gives it (its defaults where it gives none), its router and its
 * focus.
 */
@Module
internal object DialogUiModule {

    @[Provides ProjectScope]
    fun dialogUiFeatureFlag(featureFlagManager: FeatureFlagManager): DialogUiFeatureFlag =
        featureFlagManager.getFeatureFlag(DialogUiFeatureFlag::class) ?: object : DialogUiFeatureFlag {}

    @[Provides ProjectScope]
    fun dialogUiRouter(): DialogUiRouter = DialogUiRouter()

    @[Provides ProjectScope]
    fun dialogFocusManager(): DialogFocusManager = DialogFocusManager()
}

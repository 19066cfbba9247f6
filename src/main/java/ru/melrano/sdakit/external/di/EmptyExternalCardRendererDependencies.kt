package ru.melrano.sdakit.external.di

import ru.melrano.sdakit.external.presentation.ExternalCardRendererFactories

/**
 * A host without external card renderers.
 */
internal class EmptyExternalCardRendererDependencies : ExternalCardRendererDependencies {
    override val externalCardRendererFactories: ExternalCardRendererFactories = ExternalCardRendererFactories()
}

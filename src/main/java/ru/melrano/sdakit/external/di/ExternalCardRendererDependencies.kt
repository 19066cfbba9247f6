/*
 * Exposes the renderer factories for external cards, with a companion object that provides one
 * shared fallback instance.
 */
package ru.melrano.sdakit.external.di

import androidx.annotation.Keep

import ru.melrano.sdakit.external.presentation.ExternalCardRendererFactories

@Keep
interface ExternalCardRendererDependencies {

    val externalCardRendererFactories: ExternalCardRendererFactories

    companion object {
        /**
         * The lazy holder creates the empty instance once, only when emptyRenderers is first read,
         * and reuses it afterwards.
         */
        private val emptyRenderersLazy = lazy { EmptyExternalCardRendererDependencies() }

        /**
         * Lazily created shared [ExternalCardRendererDependencies] with empty renderers.
         */
        @get:Keep
        public val emptyRenderers: ExternalCardRendererDependencies
            get() = emptyRenderersLazy.value
    }
}

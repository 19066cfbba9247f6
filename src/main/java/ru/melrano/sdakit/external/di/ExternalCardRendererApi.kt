/*
 * Api contract that exposes ExternalCardRendererFactory instances keyed by string, through the Api
 * marker interface.
 */
package ru.melrano.sdakit.external.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.external.presentation.ExternalCardRendererFactory

/**
 * External card renderer API
 */
public interface ExternalCardRendererApi : Api {
    public val externalCardRendererFactories: Map<String, ExternalCardRendererFactory>
}

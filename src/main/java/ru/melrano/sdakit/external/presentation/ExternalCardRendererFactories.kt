package ru.melrano.sdakit.external.presentation

/**
 * The host's card renderers by card type.
 */
public class ExternalCardRendererFactories(
    public val factories: Map<String, ExternalCardRendererFactory> = emptyMap()
)

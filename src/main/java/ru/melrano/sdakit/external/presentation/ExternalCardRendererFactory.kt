package ru.melrano.sdakit.external.presentation

/**
 * Renders cards of one external type in the assistant's messages; the host registers one per
 * card type.
 */
public interface ExternalCardRendererFactory

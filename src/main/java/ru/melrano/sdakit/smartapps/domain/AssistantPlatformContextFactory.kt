package ru.melrano.sdakit.smartapps.domain

/**
 * Makes the platform context of the assistant's own dialog. Nothing in the kit reads it beyond the smart apps' api.
 */
interface AssistantPlatformContextFactory

/*
 * Lists embedded smart app features; VoiceInput is the only value.
 */
package ru.melrano.sdakit.embeddedsmartapps.domain

public enum class EmbeddedSmartAppFeature {
    VoiceInput
}
